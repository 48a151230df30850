/*
 * Shows a four-row list of charging tools (charging prompt sound, charging animation, voice
 * broadcast, notification flash), keeps each row's switch in KeyValueStore, and opens a settings
 * screen when a row is tapped. initView sets up the list, binds the music service, starts the
 * charge and light-notification services, subscribes to EventBus and registers the result
 * launcher. initData builds the rows. onResume and the settings result copy stored flags back into
 * the rows through refreshSwitches. Battery events play a stored voice URL when the matching
 * switches are on. Row positions 0–3 are fixed and shared by the click handler, the switch handler
 * and refreshSwitches.
 */
package com.cd.zscdw.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cd.zscdw.R
import com.cd.zscdw.adapter.ToolFindAdapter
import com.cd.zscdw.charge.ChargeService
import com.cd.zscdw.databinding.FragmentToolFindBinding
import com.cd.zscdw.service.LightNotificationService
import com.cd.zscdw.utils.LightCacheUtil
import com.cd.zscdw.utils.LightNotificationCacheUtil
import com.common.setting.utils.NotificationAccess
import com.garrilix.common.bean.ToolFindItemBean
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.music.MusicServiceManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.KeyValueStore
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolFindFragment : BaseVmDbFragment<BaseViewModel, FragmentToolFindBinding>() {
    override fun lazyLoadData() {
    }

    /**
     * Cached copies of stored flags; refreshSwitches and setLightListData re-read them, and
     * initData folds them into the broadcast row.
     */
    private var switchFirst: Boolean = false
    private var switchThird: Boolean = false
    private var batteryVideoSwitch: Boolean = false
    private val findAdapter by lazy {
        ToolFindAdapter()
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    /**
     * MAIN_ORDERED delivers each event on the main thread, queued behind the poster. Nothing
     * happens unless BATTERY_SOUND_MAIN_SWITCH is true, and status values other than 2, 4, 5 and 7
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        //提示音总开关
        if (!KeyValueStore.getBoolean("BATTERY_SOUND_MAIN_SWITCH")) {
           return
        }
        event?.let {
            when (event.status) {
                2 -> {
                    // Status 2 is silenced whenever switch_first is set, before any pause or play.
                    if (KeyValueStore.getBoolean("switch_first", false)){
                       return
                    }
                    // Each branch pauses current playback before checking its switch. For example,
                    // status 4 with BATTERY_CHARGING_CONNECT_SWITCH false pauses the music and
                    // plays nothing.
                    MusicServiceManager.binder?.pause()
                    val url = KeyValueStore.getString("BATTERY_CHARGING_FULL_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    val isChecked = KeyValueStore.getBoolean("BATTERY_CHARGING_FULL_SWITCH")
                    // Playback needs both a non-empty stored URL and that status's own switch; the
                    // main switch alone is not enough.
                    if (!TextUtils.isEmpty(url) && isChecked) {
                        MusicServiceManager.binder?.play(url)
                    }
                }

                4 -> {
                    MusicServiceManager.binder?.pause()
                    val url = KeyValueStore.getString("BATTERY_CHARGING_CONNECT_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    val isChecked = KeyValueStore.getBoolean("BATTERY_CHARGING_CONNECT_SWITCH")
                    if (!TextUtils.isEmpty(url) && isChecked) {
                        MusicServiceManager.binder?.play(url)
                    }
                }

                5 -> {
                    //断开充电
                    MusicServiceManager.binder?.pause()
                    val url = KeyValueStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    val isChecked = KeyValueStore.getBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH")
                    if (!TextUtils.isEmpty(url) && isChecked) {
                        MusicServiceManager.binder?.play(url)
                    }
                }

                7 -> {
                    //低电量
                    MusicServiceManager.binder?.pause()
                    val url = KeyValueStore.getString("BATTERY_CHARGING_LOW_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    val isChecked = KeyValueStore.getBoolean("BATTERY_CHARGING_LOW_SWITCH")
                    if (!TextUtils.isEmpty(url) && isChecked) {
                        MusicServiceManager.binder?.play(url)
                    }
                }
            }
        }
    }
    /**
     * 处理 Activity 返回的数据
     */
    private var settingLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 启动 Activity 的回调
     */
    private fun onSettingResult(result: ActivityResult) {
        // After the broadcast settings screen returns, the total switch is recomputed as
        // switch_first OR switch_third, so it turns off only when both are off.
        KeyValueStore.putBoolean("broadcast_total_switch", KeyValueStore.getBoolean("switch_first", false) || KeyValueStore.getBoolean("switch_third", false))
        refreshSwitches()
    }
    /**
     * Indexes rows 0–2 directly, so the adapter must already hold the rows from initData. Row 3 is
     * not refreshed here.
     */
    private fun refreshSwitches() {
        switchFirst = KeyValueStore.getBoolean("switch_first", false)
        batteryVideoSwitch = KeyValueStore.getBoolean("BATTERY_VIDEO_MAIN_SWITCH", false)
        switchThird = KeyValueStore.getBoolean("switch_third", false)
        findAdapter.data[0].isChecked = KeyValueStore.getBoolean("BATTERY_SOUND_MAIN_SWITCH")
        findAdapter.data[1].isChecked = KeyValueStore.getBoolean("BATTERY_VIDEO_MAIN_SWITCH")
        // The fallback switchFirst || switchThird applies only when broadcast_total_switch has
        // never been stored.
        findAdapter.data[2].isChecked = KeyValueStore.getBoolean("broadcast_total_switch", switchFirst || switchThird)
        // Stores the state of item 2 under "broadcast_total_switch" so other readers see
        // the same value.
        KeyValueStore.putBoolean("broadcast_total_switch", findAdapter.data[2].isChecked)
        findAdapter.notifyDataSetChanged()
    }
    private  fun setupRecycler() {

        // Sets a vertical LinearLayoutManager with the shared adapter.
        mDatabind.recycler.setup(LinearLayoutManager(context), findAdapter, false)


        // A tap is handled only when ClickUtils.isFastClick() returns true. Position selects the
        // screen to open.
        findAdapter.setOnItemClickListener { _, _, position ->
            if (!ClickUtils.isFastClick()) return@setOnItemClickListener
            when (position) {
                0 -> {
                    BaseReplaceFragmentActivity.start(ToolMainSoundFragment(), activity)
                }
                1 -> {
                    BaseReplaceFragmentActivity.start(ToolVideoTypeFragment(), activity)
                }

                // Uses the launcher so onSettingResult runs on return. settingLauncher is non-null
                // only after setLightListData has run in initView.
                2 -> {
                    // 播报类型
                    BaseReplaceFragmentActivity.startForResult(ToolBroadcastSetFragment(),
                        activity,settingLauncher!!)
                }

                // The flash screen opens only once LightNotificationCacheUtil.lightApps holds
                // data; otherwise a "please wait" toast is shown.
                3 -> {
                    val cacheLightApps = LightNotificationCacheUtil.lightApps
                    if (cacheLightApps.isNullOrEmpty()) {
                        ToastUtils.showShort("正在初始化数据，请稍候")
                    } else {
                        BaseReplaceFragmentActivity.start(ToolLightFragment(), activity)
                    }
                }
            }
        }


        //开关监听
        findAdapter.setOnSwitchChangeListener(object :
            ToolFindAdapter.OnSwitchChangeListener {
            override fun onSwitchChanged(isChecked: Boolean, pos: Int) {
                when (pos) {
                    // The master sound switch writes the same value to all four per-event sound
                    // switches, then refreshes the rows from storage.
                    0 -> {
                        KeyValueStore.putBoolean("BATTERY_SOUND_MAIN_SWITCH", isChecked)
                        KeyValueStore.putBoolean("BATTERY_CHARGING_CONNECT_SWITCH", isChecked)
                        KeyValueStore.putBoolean(
                            "BATTERY_CHARGING_DISCONNECT_SWITCH",
                            isChecked
                        )
                        KeyValueStore.putBoolean("BATTERY_CHARGING_FULL_SWITCH", isChecked)
                        KeyValueStore.putBoolean("BATTERY_CHARGING_LOW_SWITCH", isChecked)
                       refreshSwitches()
                    }
                    1 -> {
                        KeyValueStore.putBoolean("BATTERY_VIDEO_MAIN_SWITCH", isChecked)
                        refreshSwitches()
                    }

                    // Turning on without notification-listener access shows the permission dialog,
                    // but the row and LightCacheUtil.isNotificationCheck are still set to true.
                    3 -> {
                        if (isChecked && !NotificationAccess.isListenerEnabled(mActivity)) {
                            LightCacheUtil.getPermissionDialog(mActivity).show()
                        }
                        LightCacheUtil.isNotificationCheck = isChecked
                        // Finds the row by its title, not by position, and returns quietly if no
                        // row has that title. No notifyDataSetChanged follows.
                        val currentItem =
                            findAdapter.data.firstOrNull { it.title == "通知闪光" } ?: return
                        currentItem.isChecked = isChecked
                    }

                    // Only stores the flag; switch_first and switch_third are left unchanged and
                    // the rows are not refreshed.
                    2 -> {
                        KeyValueStore.putBoolean("broadcast_total_switch", isChecked)
                    }
                }
            }
        })
    }

    private fun setLightListData(){
        // The cache fill runs in a coroutine tied to the fragment lifecycle, so the following
        // lines do not wait for it. Tapping row 3 before it finishes gives the toast.
        lifecycleScope.launch {
            LightNotificationCacheUtil.setListData(context) // 仅更新缓存
        }
        switchFirst = KeyValueStore.getBoolean("switch_first", false)
        batteryVideoSwitch = KeyValueStore.getBoolean("BATTERY_VIDEO_MAIN_SWITCH", false)
        switchThird = KeyValueStore.getBoolean("switch_third", false)
        // Registers the launcher for the broadcast settings result. Row position 2 relies on this
        // having run first.
        settingLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onSettingResult(result)
            }
    }
    /**
     * Order matters: setupRecycler attaches the listeners, and setLightListData creates the
     * launcher that row 2 needs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparent(requireActivity())
        TranslucentLayoutHelper.setHeight(
            mDatabind.flTranslucent,
            StatusBarHelper.getStatusBarHeight(
                requireContext()
            )
        )
        setupRecycler()
        // Binding here lets onBatteryChangeEvent reach MusicServiceManager.binder. Calls are
        // skipped through ?. while binder is null.
        MusicServiceManager.bindMusicService(mActivity)
        ChargeService.startService(mActivity)

        // The isRegistered guard keeps repeated initView calls from registering twice.
        // onDestroyView undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setLightListData()
        val intent = Intent(mActivity, LightNotificationService::class.java)
        mActivity.startService(intent)
    }

    override fun createObserver() {
    }

    /**
     * Builds rows in the fixed order sound, animation, broadcast, flash; these positions must
     * match the handlers in setupRecycler.
     */
    override fun initData() {
        super.initData()
        val arrayList = ArrayList<ToolFindItemBean>()
        val tsyBean = ToolFindItemBean(
            R.mipmap.icon_tsy, "充电提示音", """在这里，你可以在百万铃声中选择你喜欢的铃声来设置充电器连接提示音、充电器拔出提示音、电量充满提示音、低电量提示音等等，快来体验吧！""",
            KeyValueStore.getBoolean("BATTERY_SOUND_MAIN_SWITCH")
        )
        val dhBean = ToolFindItemBean(
            R.mipmap.icon_dh, "充电动画", """在这里，你可以在精美短视频中选择你喜欢的视频来设置充电动画，让你的充电不再单调，快来体验吧！""",
            KeyValueStore.getBoolean("BATTERY_VIDEO_MAIN_SWITCH")
        )

        // Unlike onSettingResult, this initial value also counts BATTERY_VIDEO_MAIN_SWITCH. With
        // only the video switch on, the broadcast row starts checked.
        val bbBean = ToolFindItemBean(
            R.mipmap.icon_bb,
            "语音播报",
            """在这里，你可以设置电量语音播报，实时掌握手机电池电量信息。""",
            switchFirst || batteryVideoSwitch || switchThird
        )

        // Stores the same OR so refreshSwitches reads this value instead of its fallback.
        KeyValueStore.putBoolean("broadcast_total_switch",switchFirst || batteryVideoSwitch || switchThird )

        val sgBean = ToolFindItemBean(
            R.mipmap.icon_sg, "通知闪光", """在这里，你可以针对特定应用设置通知闪光，一但该应用有消息发来手机立刻发出设置好的闪光频率通知你。""",
            KeyValueStore.getBoolean("IS_LIGHT_NOTIFICATION_CHECK")
        )


        arrayList.add(tsyBean)
        arrayList.add(dhBean)
        arrayList.add(bbBean)
        arrayList.add(sgBean)


        // Replaces the adapter's list; refreshSwitches then indexes these rows.
        findAdapter.setList(arrayList)
    }
    /**
     * Unsubscribes together with the view, so events stop reaching a fragment that has no view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Re-reads stored flags on every return to the screen, picking up changes made on the settings
     * screens opened with start, which give no result callback.
     */
    override fun onResume() {
        super.onResume()
        refreshSwitches() // 重新从缓存读取 switchThird
    }
}
