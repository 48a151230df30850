/*
 * Settings screen for three battery voice alerts. Each alert is a SwitchButtonLayout whose checked
 * state, threshold and custom text live in KeyValueStore. initView attaches the listeners, fills
 * each switch's texts from stored values, then reconciles the three switches against
 * "broadcast_total_switch" and saves the result back. Toggling a switch saves its state at once.
 * Tapping a switch's bottom text opens HomeSetDialog, and the dialog's callback stores the new
 * threshold and redraws that switch's texts.
 */
package com.cd.zscdw.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.cd.zscdw.databinding.FragmentToolBroadcastSetBinding
import com.cd.zscdw.dialog.HomeSetDialog
import com.cd.zscdw.widget.SwitchButtonLayout
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.KeyValueStore
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolBroadcastSetFragment : BaseVmDbFragment<BaseViewModel, FragmentToolBroadcastSetBinding>() {

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparent(requireActivity())
        // 沉浸式状态栏下，为顶部容器留出状态栏高度
        TranslucentLayoutHelper.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(requireContext()))
        mDatabind.btnBack.setOnClickListener { onBackClick() }

        setSwitchListeners()
        // A threshold of 0, which is also what an absent key returns, is shown as the default: 80
        // for the second switch and 20 for the third. For example, if third_num was never saved,
        // the bottom text reads 20%.
        val second = KeyValueStore.getInt("second_num", 0)
        val third = KeyValueStore.getInt("third_num", 0)
        mDatabind.secondSwitch.setBottomText("语音播报设置（当前设置电量${if (second > 0) second else 80}%）")
        mDatabind.thirdSwitch.setBottomText("语音播报设置（当前设置电量${if (third > 0) third else 20}%）")

        // 初始化中心文本（优先使用保存的文本，否则显示默认占位文本）
        updateVoiceTexts(second, third)

        // 同步开关初始状态
        // 根据总开关设定初始状态：
        // - 若总开关为开：如果三个独立开关均未开，则统一置为开
        // - 若总开关为关：强制三个开关为关
        val totalEnabled = KeyValueStore.getBoolean("broadcast_total_switch", false)
        mDatabind.firstSwitch.setChecked(KeyValueStore.getBoolean("switch_first", false))
        mDatabind.secondSwitch.setChecked(KeyValueStore.getBoolean("switch_second", false))
        mDatabind.thirdSwitch.setChecked(KeyValueStore.getBoolean("switch_third", false))
        // With the total switch on, all three are turned on only when none was stored as on:
        // stored false/true/false stays as it is, while false/false/false becomes true/true/true.
        if (totalEnabled) {
            if (!mDatabind.firstSwitch.isChecked && !mDatabind.secondSwitch.isChecked && !mDatabind.thirdSwitch.isChecked) {
                mDatabind.firstSwitch.setChecked(true)
                mDatabind.secondSwitch.setChecked(true)
                mDatabind.thirdSwitch.setChecked(true)
            }
        } else {
            // 总开关关闭时，独立开关强制为关
            mDatabind.firstSwitch.setChecked(false)
            mDatabind.secondSwitch.setChecked(false)
            mDatabind.thirdSwitch.setChecked(false)
        }
        // 同步保存到本地
        KeyValueStore.putBoolean("switch_first", mDatabind.firstSwitch.isChecked)
        KeyValueStore.putBoolean("switch_second", mDatabind.secondSwitch.isChecked)
        KeyValueStore.putBoolean("switch_third", mDatabind.thirdSwitch.isChecked)
    }

    override fun lazyLoadData() {
    }

    /**
     * For each switch, a non-empty saved voice text wins. Otherwise a default message is built,
     * and for the second and third switches it embeds the threshold, with 0 mapped to 80 and 20.
     */
    private fun updateVoiceTexts(second: Int, third: Int) {
        val saved1 = KeyValueStore.getString("first_voice", "")
        mDatabind.firstSwitch.setCenterText(if (TextUtils.isEmpty(saved1)) "电量已充满，请拔掉充电器" else saved1)

        val saved2 = KeyValueStore.getString("second_voice", "")
        val eff2 = if (second == 0) 80 else second
        mDatabind.secondSwitch.setCenterText(if (TextUtils.isEmpty(saved2)) "当前电量已充到${eff2}%" else saved2)

        val saved3 = KeyValueStore.getString("third_voice", "")
        val eff3 = if (third == 0) 20 else third
        mDatabind.thirdSwitch.setCenterText(if (TextUtils.isEmpty(saved3)) "当前电量已使用到${eff3}%" else saved3)
    }

    private fun onBackClick() {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each listener saves only its own switch's key. The dialog types 1, 2 and 3 are paired with
     * the default values 100, 80 and 20.
     */
    private fun setSwitchListeners() {
        mDatabind.firstSwitch.setOnButtonSwitchChangeListener(object : SwitchButtonLayout.OnButtonSwitchChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                Log.e("gaohua", "onButtonSwitchChange---:${checked}")
                KeyValueStore.putBoolean("switch_first", checked)
            }

            override fun onBottomTextClick() {
                showHomeSetDialog(1, 100)
            }
        })
        mDatabind.secondSwitch.setOnButtonSwitchChangeListener(object : SwitchButtonLayout.OnButtonSwitchChangeListener {
            override fun onCheckedChanged(checked: Boolean) { KeyValueStore.putBoolean("switch_second", checked) }
            override fun onBottomTextClick() {
                showHomeSetDialog(2, 80)
            }
        })
        mDatabind.thirdSwitch.setOnButtonSwitchChangeListener(object : SwitchButtonLayout.OnButtonSwitchChangeListener {
            override fun onCheckedChanged(checked: Boolean) { KeyValueStore.putBoolean("switch_third", checked) }
            override fun onBottomTextClick() {
                showHomeSetDialog(3, 20)
            }
        })
    }

    /**
     * The callback's first argument is the result. -1 only logs and stores nothing. Any other
     * value updates the switch chosen by type. If the fragment is detached, activity is null and
     * no popup is shown.
     */
    private fun showHomeSetDialog(type: Int, default: Int) {
        activity?.let { ctx ->
            val popup = XPopup.Builder(ctx)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asCustom(HomeSetDialog(ctx, type, default) { result, _ ->
                    if (result == -1) {
                        Log.e("gaohua", "应该播报了..")
                    } else {
                        // Type 1 saves no threshold. Its center text is just re-read from
                        // first_voice, with the fixed full-charge message as the fallback.
                        if (type == 1) {
                            val saved = KeyValueStore.getString("first_voice", "")
                            mDatabind.firstSwitch.setCenterText(if (TextUtils.isEmpty(saved)) "电量已充满，请拔掉充电器" else saved)
                        } else if (type == 2) {
                            // The saved value is the one initView reads on the next visit. The
                            // bottom text uses the raw result, and the center text maps 0 to the
                            // default.
                            KeyValueStore.putInt("second_num", result)
                            mDatabind.secondSwitch.setBottomText("语音播报设置（当前设置电量${result}%）")
                            val saved = KeyValueStore.getString("second_voice", "")
                            mDatabind.secondSwitch.setCenterText(if (TextUtils.isEmpty(saved)) "当前电量已充到${if (result == 0) 80 else result}%" else saved)
                        } else if (type == 3) {
                            KeyValueStore.putInt("third_num", result)
                            mDatabind.thirdSwitch.setBottomText("语音播报设置（当前设置电量${result}%）")
                            val saved = KeyValueStore.getString("third_voice", "")
                            mDatabind.thirdSwitch.setCenterText(if (TextUtils.isEmpty(saved)) "当前电量已使用到${if (result == 0) 20 else result}%" else saved)
                        }
                    }
                })
            popup.show()
        }
    }
}
