/*
 * Watches every activity's lifecycle to run app-wide behaviour: it counts started activities to
 * detect moves between background and foreground, and may relaunch the splash screen on return. It
 * also schedules an interstitial ad attempt one second after each resume and overlays a fading tip
 * view on ad video screens. The counter mActivityCount and the timestamps foregroundTime,
 * backgroundTime and skipSplash are shared between the lifecycle callbacks and shouldShowSplash.
 * onActivityStarted must set foregroundTime before calling shouldShowSplash, and onActivityStopped
 * sets backgroundTime for the next check. initComponents sets up the ad SDK when privacy has not
 * been agreed, and sets up the crash screen in debug builds.
 */
package com.pelletia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.cd.zscdw.R;
import com.garrilix.ad.msdk.presenter.InterstitialAdPresenter;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.utils.ConfigManager;
import com.garrilix.walk.guide.GuideHomeHelper;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.WeChatSignInActivity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.weldeza.home.health.activity.AgreementActivity;
import com.weldeza.home.health.activity.HomeSplashActivity;

import unnamed.AnswerSoundPlayer;
import unnamed.AppConfigHolder;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.KeyValueStore;
import unnamed.LogUtil;
import unnamed.RunnableTask;

public class App extends AppKT {
    /**
     * 插屏广告
     * */
    private InterstitialAdPresenter mInterstitialAd;
    /**
     * Returns true when the app stayed in the background more than 30000 ms. It measures the gap
     * from backgroundTime to foregroundTime, which the caller has just set. For example, a stop at
     * 100000 and a start at 140000 give 40000, so the result is true; a start at 120000 gives
     * 20000, so the result is false.
     */
    private boolean shouldShowSplash(){
        long currentTimeMillis = foregroundTime;
        // A backgroundTime of 0 means no stop has been recorded yet, so the first launch gives 0
        // and never shows the splash.
        long intervalTime = backgroundTime == 0 ? 0 : (currentTimeMillis - backgroundTime);
        // skipSplash suppresses exactly one check and then resets itself.
        if (skipSplash) {
            intervalTime = 0;
            skipSplash = false;
        }
        // Moving backgroundTime forward means a repeated call before the next stop yields a
        // near-zero gap, so the splash opens at most once per return.
        backgroundTime = currentTimeMillis;
        Log.d(TAG, "showSplash time = " + intervalTime);
        return intervalTime > 30 * 1000;
    }

    /**
     * 插屏广告
     */
    private void showInterstitialAd(Activity activity) {
        // The gates run in order: a config with a positive cooldown in seconds, then
        // isAdTimeAllowed, then the "everytimecp" flag, then the screen exclusions, and finally
        // the cooldown timer itself.
        AppConfigBean appConfig = AppConfigHolder.appConfig;
        if (appConfig == null || appConfig.getApp_cp_cd_time() <= 0) {
            return;
        }
        if (!isAdTimeAllowed()) {
            return;
        }
        if (!ConfigManager.INSTANCE.isEnabled("everytimecp")){
            //初始化\显示插屏，如果需要每次都加载
            return;
        }
        // Skips ad SDK video and portrait screens so interstitials do not stack on another ad, and
        // skips the splash, agreement, sign-in and answer screens. It also skips while either
        // guide overlay is visible.
        if (activity instanceof Stub_Standard_Portrait_Activity ||
                activity instanceof PortraitADActivity ||
                activity instanceof KsRewardVideoActivity ||
                activity instanceof RewardvideoPortraitADActivity || activity instanceof FeedDownloadActivity || activity instanceof MobRewardVideoActivity
                || activity instanceof AnswerQYActivity || activity instanceof HomeSplashActivity
                || activity instanceof AgreementActivity || activity instanceof WeChatSignInActivity || GuideMainUtils.INSTANCE.isGuideShowing()
                || GuideHomeHelper.Companion.isGuideVisible()
        ){
            return;
        }
        // Seeding the timestamp on the first eligible resume makes the first interstitial wait a
        // full cooldown instead of appearing at once.
        if (KeyValueStore.getLong("KEY_CP_LAST_SHOW_TIME", 0L) == 0) {
            KeyValueStore.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis());
        }
        // The cooldown is in seconds, so it is converted to milliseconds. For example, with a
        // cooldown of 120, a last show at 1000000 and now at 1130000, the gap is 130000, which is
        // more than 120000, so the ad shows. The timestamp is stored before show(), so the
        // cooldown restarts even if the ad does not appear.
        if (System.currentTimeMillis() - KeyValueStore.getLong("KEY_CP_LAST_SHOW_TIME", 0L) > AppConfigHolder.appConfig.getApp_cp_cd_time() * 1000L) {
            //可以展示插屏
            KeyValueStore.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis());
            Log.e(TAG, "显示插屏广告 time==" + System.currentTimeMillis());
            // The presenter is built lazily with the first qualifying activity and reused
            // afterwards; each show() call receives the current activity.
            if (mInterstitialAd == null) {
                mInterstitialAd = new InterstitialAdPresenter(activity);
            }
            mInterstitialAd.setAdListener(null);
            mInterstitialAd.show(activity, 0);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the lifecycle callbacks after super.onCreate, so that setup runs first.
        registerActivityCallbacks();
    }

    private void initCrashReport() {
        Log.i(TAG, "initBugReport isDebug = " + isDebug);
        // In release builds nothing is configured here. In debug, crashes open the library's error
        // screen, whose restart returns to HomeSplashActivity, and crashes less than 3000 ms apart
        // are grouped.
        if (isDebug) {
            CaocConfig.Builder.create()
                    .backgroundMode(0)
                    .enabled(true)
                    .showErrorDetails(true)
                    .showRestartButton(true)
                    .logErrorOnRestart(true)
                    .trackActivities(true)
                    .minTimeBetweenCrashesMs(3000)
                    .errorDrawable(R.drawable.customactivityoncrash_error_image)
                    .restartActivity(HomeSplashActivity.class)
                    .errorActivity(DefaultErrorActivity.class)
                    .eventListener(null)
                    .apply();
        }
    }

    private void registerActivityCallbacks() {
        // Used only to log how long the registration took.
        long time = System.currentTimeMillis();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull final Activity activity, @Nullable Bundle savedInstanceState) {

                // The activity is tracked from creation and removed in onActivityDestroyed, so the
                // registry mirrors live activities.
                AppManager.getInstance().addActivity(activity);
                if (activity instanceof Stub_Standard_Portrait_Activity ||
                        activity instanceof PortraitADActivity ||
                        activity instanceof KsRewardVideoActivity ||
                        activity instanceof RewardvideoPortraitADActivity ||
                        activity instanceof FeedDownloadActivity ||
                        activity instanceof MobRewardVideoActivity
                ) {
                    showVideoTipsView(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull final Activity activity) {

                if (activity instanceof HomeActivity) {
                    setHomeForeground(true);
                }
                // Starts and stops are paired, so a count of 1 after incrementing means the app
                // has just come from having no started activity.
                mActivityCount++;
                if (mActivityCount == 1) {
                    //说明是由后台转回了前台
                    foregroundTime = System.currentTimeMillis();
                    if (shouldShowSplash()){
                        Log.d(TAG, " 从后台到前台  HomeSplashActivity ");
                        // The splash is launched from the activity coming forward, so it opens on
                        // top of it.
                        activity.startActivity(new Intent(activity, HomeSplashActivity.class));
                    }

                    Log.d(TAG, " 从后台到前台  ");

                }
                Log.d(TAG, " onActivityStarted  mActivityCount = " + mActivityCount);
            }

            @Override
            public void onActivityResumed(@NonNull final Activity activity) {

                Log.d(TAG, " onActivityResumed  activity = " + activity);
                // Each resume schedules one attempt 1000 ms later. The activity may finish within
                // that delay, so it is checked again before showing. The cooldown in
                // showInterstitialAd limits how often an ad actually appears.
                ImageLoader.postDelayed(new RunnableTask() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            showInterstitialAd(activity);
                        }
                    }
                }, 1000L);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

                // Reaching 0 means no activity is started, so the app is in the background. The
                // home flag is cleared only if the last activity to stop is HomeActivity.
                mActivityCount--;
                if (mActivityCount == 0) {
                    if (activity instanceof HomeActivity) {
                        setHomeForeground(false);
                    }
                    // Recorded for the gap check in shouldShowSplash on the next return.
                    backgroundTime = System.currentTimeMillis();
                    Log.d(TAG, " 前台回到了后台 ");
                    AnswerSoundPlayer.pauseMusic();

                }
                Log.d(TAG, " onActivityStopped  mActivityCount = " + mActivityCount);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

                AppManager.getInstance().removeActivity(activity);
            }
        });
        Log.e(TAG, "registerActivity init time  = " + (System.currentTimeMillis() - time));
    }

    @Override
    public void initComponents() {
        super.initComponents();

        if (!CommonApp.INSTANCE.isPrivacyAgreed()) {
            //没同意隐私协议,自己初始化
            LogUtil.i("App", "initMSdkModule App initSDK ");

            initMSdkModule();
        }

       // Runs whether or not the privacy branch above ran.
       initCrashReport();
    }

    @Override
    public void initMSdkModule() {
        LogUtil.i("App", "App initMSdkModule");

        // Passes the debug flag through to the ad SDK helper.
        com.garrilix.ad.msdk.MSdkHelper.init(this, isDebug);
    }

    /**
     * Called from onActivityCreated for ad video screens. It returns early when the activity is
     * null or videoTipsEnabled is false, and it pauses the answer music before adding the overlay.
     */
    public void showVideoTipsView(Activity targetActivity) {
        if (targetActivity == null){
            return;
        }
        if (!videoTipsEnabled) {
            return;
        }

        AnswerSoundPlayer.pauseMusic();
        final Window window = targetActivity.getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        if (decorView == null) return;
        // Posting to the decor view defers the work until the window has laid out, so the content
        // container exists.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (targetActivity == null) return;
                    // The cast and the rest of this block run inside the outer try, so any
                    // exception here is printed instead of crashing the ad screen.
                    FrameLayout container = (FrameLayout) targetActivity.findViewById(android.R.id.content);
                    if (container == null) return;

                    // The tip is added only when the config switch equals exactly 1.
                    if (AppConfigHolder.appConfig.getVideoTextTipsSwitch() ==1) {
                        View view = View.inflate(targetActivity, com.weldeza.home.R.layout.video_tips_view, null);
                        if (null == view || null == container || null == targetActivity) {
                            return;
                        }

                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        lp.gravity= Gravity.CENTER;
                        // Centred, then pushed 100 dp down by the top margin.
                        lp.topMargin= DensityUtil.dp2px(targetActivity,100f);
                        view.setLayoutParams(lp);
                        container.addView(view);
                        try {
                            // Fades from 1 to 0 over 3000 ms with 4 reverse repeats, giving five
                            // passes and 15000 ms in total. The passes go out, in, out, in, out,
                            // so the view ends fully transparent just before it is removed.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setDuration(3000);
                            alphaAnimation.setRepeatCount(4);
                            alphaAnimation.setRepeatMode(Animation.REVERSE);
                            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Hides and detaches the tip once the last pass ends, so it
                                    // does not stay in the activity's content view.
                                    try {
                                        if (view != null){
                                            view.setVisibility(View.GONE);
                                        }
                                        if (container != null && view != null){
                                            container.removeView(view);
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });

                            view.startAnimation(alphaAnimation);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
