/*
 * Feeds the VIP rights pager a fixed four pages, each a VipRightsFragment built from its position.
 */
package com.galnovo.anytospoofer.ui.pay

import androidx.fragment.app.Fragment
import com.galnovo.anytospoofer.ui.VipRightsFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VipRightsPagerAdapter : FragmentStateAdapter {
    constructor(activity: PayActivity) : super(activity)
    constructor(fragment: Fragment) : super(fragment)

    override fun createFragment(position: Int): VipRightsFragment {
        return VipRightsFragment.newInstance(position)
    }

    override fun getItemCount(): Int {
        // The auto-scroll wraps using this count, so changing it moves the wrap point.
        return 4
    }
}
