package com.galnovo.anytospoofer.ui.pay

import androidx.fragment.app.t_2
import com.galnovo.anytospoofer.ui.VipRightsFragment
import v4.a_2

class VipRightsPagerAdapter : a_2 {
    constructor(activity: PayActivity) : super(activity)
    constructor(fragmentManager: t_2) : super(fragmentManager)

    override fun e(position: Int): VipRightsFragment {
        return VipRightsFragment.newInstance(position)
    }

    override fun getItemCount(): Int {
        // Fixed page count, so VipRightsFragment.newInstance only receives positions 0 to 3.
        return 4
    }
}
