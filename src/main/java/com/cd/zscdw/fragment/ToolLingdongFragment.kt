/*
 * Lets the user adjust four settings held in LingdongModel with sliders. initView binds the view
 * model to the layout and sets up the title bar and status bar spacing. It also gives each SeekBar
 * a listener that copies every progress change straight into one LiveData field of the model. The
 * pairing is firstSeekBar to resolution, secondSeekBar to quality, thirdSeekBar to frameRate and
 * fourthSeekBar to bitrate; this follows neither the slider order nor the names in the log
 * messages.
 */
package com.cd.zscdw.fragment

import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.cd.zscdw.R
import com.cd.zscdw.databinding.FragmentToolLingdongBinding
import com.cd.zscdw.viewmodel.LingdongModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.LogUtil
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolLingdongFragment : BaseDbFragment<LingdongModel, FragmentToolLingdongBinding>() {


    /**
     * Supplies the layout resource for this fragment's data binding.
     */
    override fun layoutId(): Int = R.layout.fragment_tool_lingdong


    override fun initData() {
    }

    inner class BackPresenter

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(BackPresenter())
        mDatabind.titleBar.setTitle("灵动岛")
        // Pressing the title bar's left button closes the host activity.
        mDatabind.titleBar.setOnTitleBarListener(object: OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        //透明状态栏
        StatusBarHelper.setTransparent(activity)
        //状态栏适配布局
        TranslucentLayoutHelper.setHeight(mDatabind.translucentLayout, StatusBarHelper.getStatusBarHeight(activity))

        // Only onProgressChanged does any work, and drag start and stop are ignored. The model
        // therefore updates continuously while the thumb moves, not just on release.
        mDatabind.firstSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

           }

            // The X-position slider is stored in resolution.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtil.info("ToolLingdongFragment-", "----sbXLocation progress=$progress")
                // Setting value needs the main thread, and SeekBar callbacks run there. fromUser
                // is not checked, so programmatic progress changes also reach the model.
                mViewModel.resolution.value = progress
            }
        })
        mDatabind.fourthSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtil.info("ToolLingdongFragment-", "----sbYLocation progress=$progress")
                // The slider logged as sbYLocation feeds bitrate.
                mViewModel.bitrate.value = progress
            }
        })
        mDatabind.secondSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtil.info("ToolLingdongFragment-", "----sbXWidth progress=$progress")
                // The slider logged as sbXWidth feeds quality.
                mViewModel.quality.value = progress
            }
        })
        mDatabind.thirdSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The height slider is stored in frameRate.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtil.info("ToolLingdongFragment-", "----sbYHeight progress=$progress")
                mViewModel.frameRate.value = progress
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed, not when the fragment is.
        mViewModel.resolution.observe(viewLifecycleOwner, Observer {
        })
    }

}
