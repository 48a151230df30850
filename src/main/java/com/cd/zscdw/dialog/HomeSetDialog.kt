/*
 * Popup for editing one of three message texts chosen by type. Type 1 has no level, type 2 uses a
 * charged-to level and type 3 a used-to level. onCreate fills the text box from KeyValueStore or a
 * default, and for types 2 and 3 it presets the seek bar from the stored level or the current one.
 * Moving the bar rewrites the text. Confirm saves the text under the type's key and passes a level
 * to callback, while the voice icon passes -1 and the text and leaves the popup open.
 */
package com.cd.zscdw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.cd.zscdw.R
import com.cd.zscdw.databinding.DialogHomeSetBinding
import com.garrilix.common.app.CommonApp
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Function2Callback
import unnamed.KeyValueStore

@SuppressLint("ViewConstructor")
class HomeSetDialog(
    activity: Activity,
    private val type: Int,
    private val level: Int,
    private val callback: Function2Callback<in Int, in String, Unit>
): CenterPopupView(activity) {
    /**
     * Last value seen by the seek bar listener, at least 1 once the bar has moved and 0 until
     * then.
     */
    var progress = 0
    /**
     * Stored levels for types 2 and 3, where 0 means none is stored and level is used instead.
     */
    var second_num = 0
    var third_num = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_set
    }


    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(CommonApp.instance)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // Content height is the navigation bar height plus 100.
        layoutParams.height = ScreenUtils.getNavigationBarHeight(CommonApp.instance) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Dims the area behind the popup to 0.7 when a dialog window exists.
        if (dialog != null) {
            val params = dialog?.window?.attributes!!
            params.dimAmount = 0.7f
            dialog?.window?.attributes = params
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogHomeSetBinding>(popupImplView)

        second_num = KeyValueStore.getInt("second_num", 0)
        third_num = KeyValueStore.getInt("third_num", 0)
        if (binding != null) {
            binding.progressGroup.visibility =
                if (type == 1) View.GONE else View.VISIBLE
            when (type) {
                1 -> {
                    val fistVoice = KeyValueStore.getString("first_voice", "")
                    val str = if (TextUtils.isEmpty(fistVoice)) {
                        "电量已充满，请拔掉充电器"
                    } else {
                        fistVoice
                    }
                    binding.contentEdit.setText(str)
                    binding.contentEdit.setSelection(str.length)
                }

                2 -> {
                    val secondVoiceTemp = KeyValueStore.getString("second_voice", "")
                    // Example: with second_num 80, the default text and the bar both start at 80;
                    // with second_num 0 and level 65, both use 65.
                    val strContent = if (second_num > 0) "当前电量已充到$second_num"
                    else "当前电量已充到$level%"

                    val str = if (TextUtils.isEmpty(secondVoiceTemp)) {
                        strContent
                    } else {
                        secondVoiceTemp
                    }
                    binding.seekBar.progress = if (second_num > 0) second_num else level
                    binding.progressText.text = "${if (second_num > 0) second_num else level}%"
                    binding.contentEdit.setText(str)
                    binding.contentEdit.setSelection(str.length)
                }

                3 -> {
                    val thirdVoiceTemp = KeyValueStore.getString("third_voice", "")
                    val strContent = if (third_num > 0) "当前电量已使用到$third_num"
                    else "当前电量已使用到$level%"

                    val str = if (TextUtils.isEmpty(thirdVoiceTemp)) {
                        strContent
                    } else {
                        thirdVoiceTemp
                    }
                    binding.seekBar.progress = if (third_num > 0) third_num else level
                    binding.progressText.text = "${if (third_num > 0) third_num else level}%"
                    binding.contentEdit.setText(str)
                    binding.contentEdit.setSelection(str.length)
                }
            }
            // The listener is attached after the initial progress is set, so that setup does not
            // fire it. A stored custom text survives, and progress stays 0 until the bar moves.
            binding.seekBar.setOnSeekBarChangeListener(
                object :SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(seekBar: SeekBar?, p: Int, fromUser: Boolean) {
                        progress = p

                        // 0 is not allowed: the bar is pushed back to 1, which calls this listener
                        // again with p = 1, so dragging to the left end shows 1%.
                        if (progress == 0) {
                            progress = 1
                            seekBar?.progress = 1
                        }

                        Log.e("jdoe", "progress:$progress")
                        binding.progressText.text = "$progress%"
                        // For types 2 and 3, each move replaces whatever is in the text box,
                        // including a custom text.
                        when (type) {
                            2 -> {
                                binding.contentEdit.setText("当前电量已充到$progress%")
                                binding.contentEdit.setSelection(binding.contentEdit.text.toString().length)
                            }

                            3 -> {
                                binding.contentEdit.setText("当前电量已使用到$progress%")
                                binding.contentEdit.setSelection(binding.contentEdit.text.toString().length)
                            }
                        }
                    }

                    override fun onStartTrackingTouch(p0: SeekBar?){

                    }

                    override fun onStopTrackingTouch(p0: SeekBar?){

                    }
                }
            )
            binding.negativeButton.setOnClickListener {
                dismiss()
            }
            binding.positiveButton.setOnClickListener {
                // Closes first, then saves the trimmed text even if it is empty; an empty text
                // makes the next open fall back to the default.
                dismiss()
                val content = binding.contentEdit.text.toString().trim()
                when (type) {
                    1 -> KeyValueStore.putString("first_voice", content)
                    2 -> KeyValueStore.putString("second_voice", content)
                    3 -> KeyValueStore.putString("third_voice", content)
                }
                // If the bar never moved, progress is still 0, so the bar's current value is
                // reported instead; for example, a bar preset to 80 reports 80.
                var resultProgess = progress
                if (resultProgess <= 0) {
                    resultProgess = binding.seekBar.progress
                }
                progress = resultProgess
                callback.invoke(resultProgess, "")
            }

            binding.voiceIcon.setOnClickListener {
                val content = binding.contentEdit.text.toString().trim()
                // -1 sets this call apart from confirm, whose first argument comes from the bar.
                callback.invoke(-1, content)
            }
        }
    }
}
