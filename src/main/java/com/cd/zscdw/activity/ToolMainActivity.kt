/*
 * Hosts a bottom navigation bar whose tabs come from a TabManager. initView first builds the bar
 * from an empty default config, then asks the view model for the real one. The tabConfigList
 * observer sends that config back through setupNavigationBar, where isFirstLoad and the manager's
 * shouldUpdate check decide whether to rebuild. Page events from EventBus select the matching tab;
 * the registration in initView is paired with unregistration in onDestroy. Back presses open the
 * shared exit dialog and skip the default back handling.
 */
package com.cd.zscdw.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.cd.zscdw.databinding.ActivityToolMain1Binding
import com.cd.zscdw.receiver.BatteryChangingReceiver
import com.cd.zscdw.viewmodel.ToolMainViewModel
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabConfigList
import com.next.easynavigation.view.EasyNavigationBar
import com.next.easynavigation.view.ࢭ
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.TabManager

class ToolMainActivity : BaseVmDbActivity<ToolMainViewModel, ActivityToolMain1Binding>(),
    EasyNavigationBar.ueaa {

    /**
     * Null until initTabs runs; while it is null, setupNavigationBar and onHomeViewPageEvent do
     * nothing.
     */
    private var tabManager: TabManager? = null
    /**
     * The first build skips the shouldUpdate check, so the bar always gets built once, even from
     * the empty default config.
     */
    private var isFirstLoad = true

    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

    override fun ኃ(view: View?, position: Int): Boolean = false

    override fun ᐡ(view: View?, position: Int): Boolean = false

    override fun createObserver() {
        mViewModel.tabConfigList.observe(this) { tabConfigList ->
            setupNavigationBar(tabConfigList)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTabs()
        registerBatteryReceiver()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A page asks for one of the home's pages (the task list's "dati" link): its tab is selected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        // A missing manager yields -1, and any negative position from positionOf is ignored, so
        // unknown pages change nothing.
        val position = tabManager?.positionOf(event.page) ?: -1
        if (position >= 0) mDatabind.navigationBar.selectTab(position, false)
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    private fun initTabs() {
        tabManager = TabManager()
        val defaultList = TabConfigList()
        // With no list, the first build uses an empty config until requestTabConfigList delivers
        // the real one through the observer.
        defaultList.list = null
        setupNavigationBar(defaultList)
        mViewModel.requestTabConfigList()
    }

    private fun registerBatteryReceiver() {
        BatteryChangingReceiver().register(this)
    }

    private fun setupNavigationBar(tabConfigList: TabConfigList) {
        val manager = tabManager ?: return
        // After the first build, the bar is only rebuilt when the tab config requires it
        if (!isFirstLoad && !manager.shouldUpdate(tabConfigList)) return

        isFirstLoad = false
        // The manager takes the new config before the calls below read its fragments, titles and
        // icons, so the bar shows the new list.
        manager.setList(tabConfigList)

        Log.e("chenming", "navigationBar:" + mDatabind.navigationBar)

        // The bar is filled from the manager's fragments, titles and icons and a fixed set of
        // sizes and colors; the call before the data comes first and the call after all settings
        // comes last.
        mDatabind.navigationBar.apply {
            ݷ()
            ᛇ(manager.fragments)
            خ(manager.titles)
            ᗏ(manager.selectedIcons)
            ᐊ(manager.normalIcons)
            ዲ(supportFragmentManager)
            `֏`(30)
            ದ(13)
            ཇ(2)
            ຟ(Color.parseColor("#B9BABA"))
            ກ(Color.parseColor("#4083FF"))
            ᄹ(ImageView.ScaleType.CENTER_INSIDE)
            খ(Color.parseColor("#ffffff"))
            // The activity itself is passed as the bar's listener, which is why it implements
            // EasyNavigationBar.ueaa.
            ജ(this@ToolMainActivity)
            ᔳ(false)
            ᗧ(true)
            ጃ(0)
            ஞ(60)
            ږ(2)
            ݘ(Color.parseColor("#F7F7F7"))
            ᒉ(true)
            ە(-3)
            ڡ(-3)
            ኆ(6)
            ኬ(-10)
            ף(-10)
            థ(9)
            ഖ(18)
            ᇭ(Color.parseColor("#F75758"))
            ރ(5)
            ז(50f)
            ଈ(40f)
            ঋ(1)
            // The bar's callback asks the manager to refresh through reloadTabs.
            ዜ { reloadTabs(this@ToolMainActivity) }
            ࢭ()
        }
    }

    private fun showExitDialog() {
        // The exit dialog is delegated to the shared AppManager instance.
        AppManager.getInstance().showExitDialog(this)
    }

    private fun reloadTabs(activity: ToolMainActivity) {
        // Does nothing if initTabs has not yet created the manager.
        activity.tabManager?.refresh()
    }
}
