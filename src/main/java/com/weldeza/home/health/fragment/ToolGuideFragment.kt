/*
 * Shows one of three guide images chosen by the TYPE argument, and gives data binding a navigator
 * that opens the tool main screen. newInstance stores the type, and initView reads it back with 1
 * as the default. initView then sets the view model's getGuide() value to true only for type 3 and
 * loads the matching drawable.
 */
package com.weldeza.home.health.fragment

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.weldeza.home.R
import com.weldeza.home.databinding.ToolFragmentGuideBinding
import com.weldeza.home.health.viewmodel.ToolGuideViewModel
import unnamed.ImageLoader
import unnamed.RouterUtils

class ToolGuideFragment : BaseDbFragment<ToolGuideViewModel, ToolFragmentGuideBinding>() {

    companion object {
        fun newInstance(type: Int): ToolGuideFragment {
            val args = Bundle()
            val fragment = ToolGuideFragment()
            args.putInt("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 1 when the fragment has no arguments.
     */
    private var type: Int = 1

    override fun layoutId(): Int {
        return R.layout.tool_fragment_guide
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxy = MainNavigator()
        arguments?.let {
            type = it.getInt("TYPE", 1)
        }
        mViewModel.getGuide().value = type == 3
        // Any type other than 1, 2 or 3 loads no image, leaving the image view as the layout
        // defines it.
        when (type) {
            1 -> ImageLoader.loadResource(mActivity, R.drawable.pic_tool_guide_1, mDatabind.ivToolGuide)
            2 -> ImageLoader.loadResource(mActivity, R.drawable.pic_tool_guide_2, mDatabind.ivToolGuide)
            3 -> ImageLoader.loadResource(mActivity, R.drawable.pic_tool_guide_3, mDatabind.ivToolGuide)
        }
    }

    inner class MainNavigator {

        fun navigateToMainActivity() {
            RouterUtils.navigation("/library_mvvm/ToolMainActivity")
            // Finishing after routing closes the hosting activity; if the fragment is detached,
            // activity is null and nothing is finished.
            activity?.finish()
        }

    }

}
