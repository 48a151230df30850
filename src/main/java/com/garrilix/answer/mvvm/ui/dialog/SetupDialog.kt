/*
 * Shows a settings popup with a music toggle and an entry to the activity rules page. The music
 * setting lives in KeyValueStore under KEY_OPEN_ANSWER_MUSIC and defaults to true. onCreate shows
 * the stored value, and each toggle flips the stored value, updates the binding and tells the
 * listener which way it went. The rules button closes the dialog and opens WebActivity with the
 * link from answerHome, or shows a toast when there is no link.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSetupBinding
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import unnamed.KeyValueStore

/**
 * 设置dialog：音乐开关与活动规则入口
 */
@SuppressLint("ViewConstructor")
class SetupDialog(
    context: Context,
    // The answer home's view model, whose data gives the rules link.
    private val viewModel: AnswerHomeViewModel,
    // Told when the music toggle turns the music on or off.
    private val listener: SetupMusicListener
) : BaseCenterPopupView(context) {

    // DataBinding 绑定
    private var binding: DialogSetupBinding? = null


    override fun getImplLayoutId(): Int = R.layout.dialog_setup


    override fun onCreate() {
        super.onCreate()
        // 通过 DataBinding 绑定布局
        binding = DataBindingUtil.bind(popupImplView)
        binding?.setClick(SetupClickHandler())

        // Defaults to true, so music shows as on until a value has been saved.
        binding?.musicOn = KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
    }


    /**
     * 定义接口用来通知音乐开启、关闭
     */
    abstract interface SetupMusicListener {
        abstract fun onMusicEnabled()
        abstract fun onMusicDisabled()
    }

    /**
     * 点击事件处理类
     */
    inner class SetupClickHandler {

        /**
         * 关闭弹窗
         */
        fun onCloseClick() {
            this@SetupDialog.dismiss()
        }

        /**
         * 音乐开关切换
         */
        fun onMusicToggleClick() {
            // Does nothing if the binding has not been set yet.
            val binding = this@SetupDialog.binding ?: return
            // The stored value, not the binding, decides the new state. E.g. stored true sets the
            // binding and the store to false and then calls onMusicDisabled.
            val isMusicOn = KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            binding.musicOn = !isMusicOn

            KeyValueStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", !isMusicOn)

            if (!isMusicOn) {
                listener.onMusicEnabled()
            } else {
                listener.onMusicDisabled()
            }
        }

        /**
         * 查看活动规则
         */
        fun onRulesClick() {
            // The dialog closes first, whether or not a link exists.
            this@SetupDialog.dismiss()
            if (!TextUtils.isEmpty(viewModel.answerHome.value?.data?.ctivity_rules_link)) {
                val intent = Intent(context, WebActivity::class.java)
                // Passes the URL under "web_url" and true under "web_titlebar_bg_is_alpha" as
                // extras for WebActivity.
                intent.putExtras(
                    bundleOf(
                        "web_url" to viewModel.answerHome.value?.data?.ctivity_rules_link,
                        "web_titlebar_bg_is_alpha" to true
                    )
                )
                context.startActivity(intent)
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }
    }
}
