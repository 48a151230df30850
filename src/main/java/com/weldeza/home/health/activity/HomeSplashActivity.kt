package com.weldeza.home.health.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.RequestClient
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.weldeza.home.R
import com.weldeza.home.health.fragment.ToolGuideFragment
import unnamed.AppConfigHolder
import unnamed.KeyValueStore
import unnamed.UserManager

/**
 * The launcher: until the privacy agreement is accepted it hands over to [AgreementActivity];
 * afterwards it opens the guide, whose button leads to the main page.
 */
class HomeSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity_home)
        // Checked on every start. No request is made before the user agrees.
        if (CommonApp.isPrivacyAgreed) {
            // The server's app config, loaded once at the start; its switches go to the key-value store.
            RequestClient().requestAppConfig(UserManager.getInstance().userId, object : RequestClient.RequestCallback<AppConfigBean> {
                override fun onSuccess(data: AppConfigBean?, status: Int, msg: String?) {
                    // A success without data changes nothing. A failed request is ignored, and the
                    // guide opens either way.
                    data ?: return
                    data.ad_switch?.forEach { (key, on) -> KeyValueStore.putInt(key, on) }
                    // The config is held only after its switches have been stored.
                    AppConfigHolder.appConfig = data
                }

                override fun onFailed(serverError: Boolean, code: Int, msg: String?) {}
            })
            // The last guide page (type 3) carries the button to the main page.
            BaseReplaceFragmentActivity.start(ToolGuideFragment.newInstance(3), this)
        } else {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
        // Both branches finish the splash, so Back never returns to it.
        finish()
    }
}
