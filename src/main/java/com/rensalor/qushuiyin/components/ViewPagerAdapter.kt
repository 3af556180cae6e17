package com.rensalor.qushuiyin.components

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rensalor.qushuiyin.ui.video.CopyWritingFragment
import com.rensalor.qushuiyin.ui.video.PreviewImageFragment
import com.rensalor.qushuiyin.ui.video.PreviewVideoFragment

/**
 * A new fragment is made each time the pager asks for a position; tab order is video, images,
 * copy-writing.
 */
class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val fragments = listOf<() -> Fragment>(
        ::PreviewVideoFragment,  // 初始 Fragment
        ::PreviewImageFragment,  // 第二个 Fragment
        ::CopyWritingFragment    // 第三个 Fragment
    )

    /**
     * Position must be 0 to 2; anything else throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]()
    override fun getItemCount(): Int = fragments.size
}
