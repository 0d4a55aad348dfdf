/*
 * Shows one of five benefit pages, chosen by an integer position. newInstance stores the position
 * in the fragment arguments, and initView reads it back before binding the matching animation
 * resource and title string. Keeping the position in arguments lets it survive fragment
 * recreation.
 */
package com.galnovo.anytospoofer.ui

import android.os.Bundle

import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseFragment
import com.galnovo.anytospoofer.databinding.FragmentVipRightsBinding

class VipRightsFragment : BaseFragment<FragmentVipRightsBinding>() {

    /**
     * Defaults to 0, so a fragment created without arguments shows the first page.
     */
    var position = 0

    override fun initView() {
        readArguments()
        bindContent()
    }

    override fun createBinding(): FragmentVipRightsBinding = FragmentVipRightsBinding.inflate(layoutInflater)

    fun readArguments() {
        // A missing Bundle gives 0 through the elvis operator, and a missing key also makes getInt
        // return 0.
        position = arguments?.getInt(ARG_POSITION_KEY) ?: 0
    }

    fun bindContent() {
        // Only positions 0 to 4 are handled. Any other value, such as newInstance(5), sets no
        // animation and no title, so the view stays as inflated.
        when (position) {
            0 -> {
                binding.ivVipRights.setAnimation(R.raw.animation_position0)
                binding.tvTitle.setText(R.string.titlePosition0)
            }

            1 -> {
                binding.ivVipRights.setAnimation(R.raw.animation_position1)
                binding.tvTitle.setText(R.string.titlePosition1)
            }

            2 -> {
                binding.ivVipRights.setAnimation(R.raw.animation_position2)
                binding.tvTitle.setText(R.string.titlePosition2)
            }

            3 -> {
                binding.ivVipRights.setAnimation(R.raw.animation_position3)
                binding.tvTitle.setText(R.string.titlePosition3)
            }

            4 -> {
                binding.ivVipRights.setAnimation(R.raw.animation_position4)
                binding.tvTitle.setText(R.string.titlePosition4)
            }
        }
    }

    companion object {
        const val ARG_POSITION_KEY = "ARGUMENT_EXTRA_POSITION"

        /**
         * Use this factory instead of the constructor, because readArguments reads the position
         * only from the arguments Bundle.
         */
        fun newInstance(position: Int) = VipRightsFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_POSITION_KEY, position)
            }
        }
    }
}
