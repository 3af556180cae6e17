/*
 * Menu row view that inflates its own layout and fills the left title, left icon and right icon
 * from XML attributes. Afterwards, setTitle and setSubTitle change the left and right texts.
 */
package com.rensalor.qushuiyin.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensalor.qushuiyin.R
import com.rensalor.qushuiyin.databinding.ViewMenuLayoutBinding

class MenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewMenuLayoutBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated unattached and then added, so inflate returns the layout's own
        // root, which is what bind needs.
        val view = inflater.inflate(R.layout.view_menu_layout, this, false)
        addView(view)

        binding = ViewMenuLayoutBinding.bind(view)  // 正确创建 binding 实例
        // This must run after binding is assigned, because setupAttributes writes into its views.
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val binding = this.binding
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MenuLayout,
            0, 0
        ).apply {
            try {
                // Indexes 0, 1 and 2 are positions in R.styleable.MenuLayout. A value of -1 marks
                // an icon attribute that was not set: it hides the left icon but leaves the right
                // icon as the layout defines it.
                val leftIconResId = getResourceId(0, -1)
                val titleText = getString(2)
                val rightIconResId = getResourceId(1, -1)

                // 使用 binding 访问视图
                binding.leftText.text = titleText
                if (leftIconResId != -1) binding.leftIcon.setImageResource(leftIconResId)
                else binding.leftIcon.visibility = View.GONE

                if (rightIconResId != -1) binding.rightIcon.setImageResource(rightIconResId)
            } finally {
                recycle()
            }
        }
    }

    fun setSubTitle(title:String){
        binding.rightText.text = title
    }

    fun setTitle(title:String){
        binding.leftText.text = title
    }
}
