/*
 * Builds the UnifyUiConfig for the NetEase quick-login SDK, shown as a centered dialog rather than
 * a full page. Dialog size comes from the screen size. Everything below the navigation bar is
 * stacked by a step called gap, one tenth of the height left after the bar: masked number, slogan,
 * login button, then the custom alternative-phone button. Two TextViews are attached as custom
 * views: a tip text with no listener, and an "other phone" link. Taps on the link reach the
 * caller's listener.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.utils.LoginUiHelper

/**
 * 创建客户端交互自定义内容，包含：自定义按钮，自定义标题等
 * Customized content of client interaction.
 */
object LoginUiConfigProvider {

    fun createConfig(context: Context, listener: LoginUiHelper.CustomViewListener): UnifyUiConfig {
        val dialogWidth = (getScreenWidth(context) * 0.8).toInt()
        // Example: a screen height of 2000 gives a dialog height of 1200 and a gap of (1200 - 48)
        // / 10 = 115 after integer division.
        val dialogHeight = (getScreenHeight(context) * 0.6).toInt()
        // 48 is the navigation bar height set below
        val gap: Int = (dialogHeight - 48) / 10

        val tipsView = TextView(context)
        tipsView.setText("为了保证您的资金安全性，现为您做如下手机真实性验证，以确保安全。如号码存在问题，请选择其他手机号验证")
        // Adds 3dp of extra spacing between lines and keeps the multiplier at 1.
        tipsView.setLineSpacing(dpToPx(3f, context).toFloat(), 1f)
        tipsView.setTextColor(Color.parseColor("#666666"))
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val tipsParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        tipsParams.setMargins(
            dpToPx(15f, context), dpToPx(5f, context),
            dpToPx(15f, context),
            0
        )
        // Centered horizontally in its parent, with 15dp side margins so long text wraps inside
        // the dialog.
        tipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tipsView.setLayoutParams(tipsParams)


        // A plain TextView acting as a button. Its clicks are delivered only because it is
        // registered with the listener in the addCustomView call below.
        val otherBtn = TextView(context)
        otherBtn.setText("其他手机认证")
        otherBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        otherBtn.setTextColor(Color.parseColor("#3882FF"))
        val otherBtnParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // This margin goes through dpToPx, while the SDK offsets below are passed as raw numbers.
        // With gap 115 the value is dpToPx(715f), below the login button offset of 4 × 115 + 35 =
        // 495.
        otherBtnParams.setMargins(
            0, dpToPx(gap * 6 + 25f, context),
            0,
            0
        )
        otherBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherBtn.setLayoutParams(otherBtnParams)

        // The offsets rise with gap as number (2 × gap + 25), slogan (3 × gap + 35) and login
        // button (4 × gap + 35). The privacy box starts unchecked. Dialog mode uses the computed
        // width and height. Only other_btn gets the listener; tipsTv is added with null.
        return UnifyUiConfig.Builder()
            .setStatusBarColor(Color.parseColor("#ffffff"))
            .setStatusBarDarkColor(true)
            .setNavigationHeight(48)
            .setNavTitleSize(19)
            .setNavigationTitle("温馨提示")
            .setNavigationIcon("yidun_dialog_close")
            .setNavigationIconGravity(Gravity.RIGHT)
            .setNavigationTitleColor(Color.parseColor("#333333"))
            .setNavTitleBold(false)
            .setNavigationIconMargin(dpToPx(16f, context))
            .setHideLogo(true)
            .setMaskNumberColor(Color.parseColor("#333333"))
            .setMaskNumberSize(26)
            .setMaskNumberTypeface(Typeface.SERIF)
            .setMaskNumberTopYOffset(gap * 2 + 25)
            .setSloganSize(12)
            .setSloganColor(Color.parseColor("#999999"))
            .setSloganTopYOffset(gap * 3 + 35)
            .setLoginBtnText("一键认证")
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("yidun_dialog_auth_bt")
            .setLoginBtnWidth(200)
            .setLoginBtnHeight(42)
            .setLoginBtnTextSize(15)
            .setLoginBtnTopYOffset(gap * 4 + 35)
            .setPrivacyTextStart("我已阅读并同意")
            .setProtocolText("《用户协议》")
            .setProtocolLink("https://app-legal.example/xieyi/sdyonghu/index.html?id=185")
            .setProtocol2Text("《隐私政策》")
            .setProtocol2Link("https://app-legal.example/xieyi/yinsi/index.html?id=185")
            .setPrivacyTextEnd("")
            .setPrivacyTextColor(Color.parseColor("#999999"))
            .setPrivacyProtocolColor(Color.parseColor("#3882FF"))
            .setPrivacySize(13)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginLeft(30)
            .setPrivacyMarginRight(30)
            .setPrivacyTextMarginLeft(3)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(20)
            .setPrivacyCheckBoxHeight(20)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyState(false)
            .setHidePrivacySmh(false)
            .setCheckedImageName("yidun_dialog_check_cus")
            .setUnCheckedImageName("yidun_dialog_uncheck_cus")
            .setProtocolPageNavTitle(
                "移动服务及隐私协议",
                "联通服务及隐私协议",
                "电信服务及隐私协议"
            )
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            .setDialogMode(true, dialogWidth, dialogHeight, 0, 0, false)
            .setProtocolDialogMode(true)
            .setBackgroundImage("yidun_dialog_bg")
            .setProtocolBackgroundImage("yidun_dialog_bg")
            .setActivityTranslateAnimation("yd_dialog_fade_in", "yd_dialog_fade_out")
            .addCustomView(tipsView, "tipsTv", 0, null)
            .addCustomView(otherBtn, "other_btn", 0, listener)
            .build(context)
    }
}
