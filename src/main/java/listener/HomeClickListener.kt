/*
 * Handles a tap by the action fixed at construction. The context is read at tap time, so the
 * fragment must be attached when the tap arrives. Any action above 2, not only 3, shows the
 * no-history toast.
 */
package listener

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.rensalor.qushuiyin.ui.description.WebpageActivity
import com.rensalor.qushuiyin.ui.home.HomeFragment
import com.rensalor.qushuiyin.ui.kefu.KefuActivity

/**
 * The home tab's rows: 0 paste the clipboard into the link field, 1 tutorial page, 2 customer
 * service, 3 parse history.
 */
class HomeClickListener(
    private val fragment: HomeFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        when (action) {
            0 -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Takes the first clip item as text; a missing clip, zero items or empty text all
                // lead to the empty-clipboard toast.
                val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)
                if (text.isNullOrEmpty()) {
                    Toast.makeText(context, "剪贴板为空", Toast.LENGTH_SHORT).show()
                } else {
                    // The !! throws if the fragment has no binding at this moment.
                    fragment.binding!!.etLink.setText(text)
                }
            }
            1 -> fragment.startActivity(Intent(context, WebpageActivity::class.java).apply {
                putExtra("title", "使用教程")
                putExtra("link", "https://h5.appsite.example/watermark/appPage/jiaocheng.html")
            })
            2 -> fragment.startActivity(Intent(context, KefuActivity::class.java))
            // The app keeps no parse history yet.
            else -> Toast.makeText(context, "暂无解析记录功能", Toast.LENGTH_SHORT).show()
        }
    }
}
