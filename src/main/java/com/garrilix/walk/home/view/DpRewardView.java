/*
 * Shows a floating reward button in its own window above an activity, with a circular progress bar
 * that fills as content is viewed. When the bar reports the task finished, the button plays reward
 * and guide animations, and a tap is forwarded to the click listener. Server fetch results set the
 * progress maximum (6 times the required count) and the daily-done state; when the day is done the
 * button is hidden or removed. initView must run first to inflate and attach the layout, and
 * showView re-attaches it when the activity changes. Releasing a drag slides the window to the
 * nearest side edge on a background thread, and an orientation listener counter-rotates the
 * button. Dialog choices launch video, double-reward or interstitial ads through presenter
 * singletons.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.ConfigManager;
import com.garrilix.common.utils.ScreenUtils;
import com.garrilix.common.utils.AdSwitchUtil;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.presenter.DpRewardPresenter;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import unnamed.AdLoadCallback;
import unnamed.AdRequestBuilder;
import unnamed.Analytics;
import unnamed.AppConfigHolder;
import unnamed.DisplayUtils;
import unnamed.DpRewardClickListener;
import unnamed.KeyValueStore;
import unnamed.LogUtil;
import unnamed.RewardDialogCallback;
import unnamed.RewardListener;

public class DpRewardView implements RewardListener, View.OnClickListener {

    /**
     * Replaced by the activity in showView. Its type decides which window manager and window type
     * addToWindow uses, and the ad methods do nothing unless it is an Activity.
     */
    private Context context;
    private OrientationEventListener orientationListener;

    private View rootView;
    private ImageView redPacketImage;
    private LottieAnimationView animationView;
    private RelativeLayout goldLayout;
    private LottieAnimationView guideAnimationView;
    private CustomCircleProgressBar progressBar;

    private String gold;
    private String redAmount;
    private FragmentActivity activity;

    /**
     * moveStep is the signed pixel step (-80 or 80) of an edge slide. windowX/windowY hold the
     * position saved after each slide and are reused when the window is added again. padding is
     * 4dp, applied around the gold layout while the guide animation shows.
     */
    private int moveStep, windowX, windowY, padding;

    /**
     * Raw screen coordinates of the press and of the latest move; comparing them against a 20px
     * threshold separates a tap from a drag.
     */
    private float downRawX, downRawY, lastRawX, lastRawY;

    /**
     * Volatile because the slide thread loops on it while hideView and removeView clear it from
     * the UI thread to stop the loop.
     */
    private volatile boolean moving;

    private Runnable moveRunnable;

    /**
     * Static value passed to progressBar.setProgress on each updateCircleProgress call.
     */
    public static int addProgress = 6;

    private DpRewardPresenter presenter;

    private DpRewardDialogFragment dialogFragment;

    private static final String TAG = "DpRewardView";


    /**
     * 奖励弹窗关闭的累计次数，点击翻倍或普通领取时清零
     */
    private int clickCount = 0;

    private DpRewardClickListener clickListener;
    /**
     * isTaskDone means the bar is full and a reward can be claimed; it gates clicks and further
     * progress updates. isTodayDone blocks showView entirely.
     */
    private boolean isTaskDone;
    private boolean isTodayDone;

    private WindowManager windowManager;
    private int screenWidth;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Last orientation bucket (0, 90, 180 or 270) applied by rotateView; starts at 0, so an
     * upright device causes no first animation.
     */
    private int currentRotation;
    private ObjectAnimator rotationAnimator;

    public DpRewardView(Context context, DpRewardPresenter presenter) {
        this.context = context;

        this.presenter = presenter;
    }


    /**
     * True until showView has set an activity, so fetch callbacks, dialogs and ads are ignored
     * before the first showView.
     */
    private boolean isActivityInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A null _activity makes equals throw; the catch block prints the NullPointerException and the
     * view stays as it was.
     */
    public void showView(FragmentActivity _activity) {
        Log.d(TAG, "showView isTodayDone = " + isTodayDone + " activity = " + _activity + " mPreActivity = " + activity);

        if (isTodayDone) {
            return;
        }

        try {
            if (!_activity.equals(activity)) {
                // hideView removes the view from the old activity's window and nulls
                // windowManager, which lets addToWindow run again. rootView is kept, so the same
                // view is re-added to the new activity.
                hideView();
                this.activity = _activity;
                this.context = _activity;
            }

            addToWindow();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addToWindow() {
        // A non-null windowManager means the view is already added, so a repeated call adds
        // nothing.
        if (windowManager != null) return;

        screenWidth = DisplayUtils.getScreenWidth(context);

        layoutParams = new WindowManager.LayoutParams();

        // An Activity context uses the activity's own window manager with an application window.
        // Any other context uses the system window service with an overlay type chosen by API
        // level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (currentapiVersion >= 24) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (currentapiVersion >= 19) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Default position: x is at least 0, and y falls back to two thirds of the screen height
        // when nothing was saved, e.g. 1920 tall gives y = 1280.
        layoutParams.x = Math.max(windowX, 0);
        layoutParams.y = windowY > 0 ? windowY : DisplayUtils.getScreenHeight(context) * 2 / 3;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Measuring with UNSPECIFIED specs fills getMeasuredWidth/Height before the first layout,
        // so the touch handler can centre the view under the finger.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        try {
            Log.e(TAG, "initView addView mRootLay mContext = " + context);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "initView addView Exception  e = " + e.getMessage());
            // Clearing windowManager after a failed add lets the next showView or initView try
            // again instead of hitting the early return.
            windowManager = null;
        }

        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final float x = event.getRawX();
                final float y = event.getRawY();

                // Centres the view on the finger and lifts it 25px. Finger at (500, 900) with a
                // 120x120 view gives x = 440, y = 815.
                layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = x;
                        lastRawY = y;
                        downRawX = x;
                        downRawY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The release counts as a drag when the last move was 20px or more from
                        // the press on either axis; only a drag snaps to an edge.
                        boolean isValidX = Math.abs(lastRawX - downRawX) < 20;
                        boolean isValidY = Math.abs(lastRawY - downRawY) < 20;
                        if (isValidX && isValidY) {

                        } else {
                            snapToEdge((int) x);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = x;
                        lastRawY = y;
                        // Moves within 20px on both axes return early without moving the window,
                        // so jitter during a tap leaves it in place.
                        if (Math.abs(lastRawX - downRawX) <= 20) {
                            if (Math.abs(lastRawY - downRawY) <= 20) return false;
                        }
                        // The view may have been detached by hideView, so it is added back before
                        // updating its layout.
                        if (!isViewAttached()) {
                            windowManager.addView(rootView, layoutParams);
                        }
                        windowManager.updateViewLayout(rootView, layoutParams);

                        break;
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs and can deliver onClick.
                return false;
            }
        });

        rootView.setOnClickListener(this);

        // When the view is re-attached with a reward already pending, both animations are
        // replayed.
        if (isTaskDone) {
            playRewardAnimation();
            playGuideAnimation();
        }
    }

    /**
     * Loads and shows a rewarded video for slot 1050 on the current activity.
     */
    private void showVideoAd() {
        if (isActivityInvalid()) return;
        if (context instanceof Activity) {
            RewardVideoPresenter.Companion.getInstance((Activity) context).loadAndShow(1050, (Activity) context);
        }
    }

    private void updateProgressMax() {
        if (progressBar == null) return;

        // Example: a required count of 5 gives a maximum of 30. A count of 0 or less falls back to
        // 6 below. Each call also clears isTaskDone, starting a new cycle.
        int maxProgress = 6 * AppConfigHolder.INSTANCE.getRed_need_news_num();

        LogUtil.d(TAG, "maxProgress = " + maxProgress);

        if (maxProgress <= 0) {
            maxProgress = 6;
        }

        isTaskDone = false;

        progressBar.setMaxProgress(maxProgress);

    }

    /**
     * Shows a single interstitial for slot 1069 with no extra listener.
     */
    private void showInterstitialAd() {
        if (isActivityInvalid()) return;
        if (context instanceof Activity) {
            InterFullSinglePresenter.Companion.getInstance((Activity) context).showAd(1069, null, (Activity) context);
        }
    }

    private void playGuideAnimation() {
        if (guideAnimationView == null) return;

        // Adds top and side padding around the gold layout while the guide shows; resetView sets
        // it back to zero.
        goldLayout.setPadding(padding, padding, padding, 0);
        guideAnimationView.setVisibility(View.VISIBLE);
        guideAnimationView.ࠚ(true);
        guideAnimationView.setImageAssetsFolder("rewardguide");
        guideAnimationView.setAnimation("reward_guide.json");
        guideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        guideAnimationView.ᜯ();
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "isTaskDone = " + isTaskDone + " isTodayDone = " + isTodayDone);

        // The daily-done check runs first, so the toast shows even though onFetchSuccess also sets
        // isTaskDone on a finished day.
        if (isTodayDone) {
            ToastUtils.show("今天的奖励任务已完成！");
            return;
        }
        if (!isTaskDone) return;

        // Only a full bar reaches here; the listener decides what follows, such as calling
        // showRewardDialog.
        if (clickListener != null) {
            clickListener.onRewardClick();
        }

        // Logged on every forwarded tap, whether or not a listener is set.
        Analytics.getInstance().onEvent(CommonApp.PAGE_ID,"vediopg_circle_click");
    }

    public void setClickListener(DpRewardClickListener _clickListener) {
        clickListener = _clickListener;
    }

    public void onFetchSuccess(DpRewardData dpRewardData, String type) {
        if (isActivityInvalid()) {
            return;
        }

        if (dpRewardData == null) {
            return;
        }

        // Asks the presenter for daily task results on every successful fetch that passes the two
        // checks.
        presenter.loadDailyTaskResult();

        gold = dpRewardData.getGold();
        redAmount = dpRewardData.getRedAmount();
        isTaskDone = false;

        KeyValueStore.getBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);

        int redNeedNewsNum = dpRewardData.getRedNeedNewsNum();

        // Stored globally before updateProgressMax, which reads the count back from
        // AppConfigHolder.
        AppConfigHolder.INSTANCE.setRed_need_news_num(redNeedNewsNum);

        updateProgressMax();

        // A finished day sets both flags and removes the view, nulling rootView. Later showView
        // calls then return early on isTodayDone.
        if (dpRewardData.isFinish()) {
            isTaskDone = true;
            isTodayDone = true;
            ToastUtils.show("今天的奖励任务已完成！");
            removeView();
        } else {
            isTodayDone = false;
        }

        Log.e(TAG, "onFetchSuccess money = " + redAmount + " msg = " + gold + " isTodayDone = " + isTodayDone +" data.getRedNeedNewsNum() = "+redNeedNewsNum );
    }


    /**
     * A "done" message hides the view without removing it, marks the task done and stores today's
     * date under KEY_DP_REWARD. Any other message is only logged.
     */
    public void onFetchFail(final String msg) {
        if (isActivityInvalid()) return;

        if ("done".equals(msg)) {
            if (rootView != null) rootView.setVisibility(View.GONE);
            isTaskDone = true;

            KeyValueStore.putString("KEY_DP_REWARD", AdSwitchUtil.getTodayDate());

            ToastUtils.show("今天的奖励任务已完成！");

        }

        Log.e(TAG, "onFetchFail " + msg);
    }

    @Override
    public void onTaskFinished() {
        LogUtil.d(TAG, " isTaskDone = " + isTaskDone);
        // Called through RewardListener, which initView registers on the progress bar. It marks
        // the reward ready and starts both animations.
        isTaskDone = true;
        playGuideAnimation();
        playRewardAnimation();
    }

    private void playRewardAnimation() {
        // While the reward animation plays, the red packet image is hidden. At the end the image
        // returns, the animation view hides and the bar goes back to 0.
        if (animationView == null) return;

        animationView.setVisibility(View.VISIBLE);
        animationView.ࠚ(true);
        animationView.setImageAssetsFolder("dpreward");
        animationView.setAnimation("dp_reward.json");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.VISIBLE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animationView.ᜯ();

    }

    public void showWithdrawTip(DailyTaskResultBean.Result data) {
        if (data == null) return;
        // Shows the tip only when the task's finish count is positive, equals its need count and
        // is_tx is false. Example: 3 of 3 with is_tx false shows it; 0 of 0 does not.
        DailyTaskResultBean.Result.Task task = data.getZqrwtx();

        if (task != null) {
            int finishNum = task.getFinish_num();
            if (finishNum > 0 && finishNum == task.getNeed_num()) {
                if (!task.is_tx()) {
                    ToastHelper.show("恭喜完成提现任务！\n返回每日任务可领取提现奖励", false, true);
                }
            }
        }
    }


    public void updateCircleProgress() {

        LogUtil.i(TAG, "setCircleProgress  isTaskDone = " + isTaskDone + " addProgress = " + addProgress);

        if (progressBar == null) return;

        // Once the reward is ready, progress is frozen until resetView or updateProgressMax clears
        // isTaskDone.
        if (isTaskDone) return;

        progressBar.setProgress(addProgress);
    }

    public void removeView() {
        moving = false;
        if (windowManager != null && rootView != null) {
            // Unlike hideView, this also nulls rootView, so only a new initView can show the
            // button again.
            windowManager.removeViewImmediate(rootView);
            windowManager = null;
            rootView = null;
        }
    }

    private void snapToEdge(int directionX) {
        // The release x picks the side. With a screen width of 1080, a release at 300 slides left
        // in -80 steps, and one at 700 slides right.
        if (directionX < screenWidth / 2) {
            moveStep = -80;

        } else {
            moveStep = 80;
        }

        moving = true;
        // The runnable is created once and reused, but each call starts a new thread. The step is
        // read from moveStep when that thread starts.
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                public void run() {
                    int x = layoutParams.x;
                    final int step = moveStep;
                    while (moving) {
                        x += step;
                        // Clamps at 0 or screenWidth and ends the loop. Starting from x = 100 with
                        // step -80 gives 20, then 0, then stops.
                        if (x <= 0) {
                            x = 0;
                            moving = false;
                        } else if (x >= screenWidth) {
                            x = screenWidth;
                            moving = false;
                        }
                        final int targetX = x;
                        final View view = rootView;
                        if (view == null || windowManager == null) {
                            return;
                        } else {
                            // Window updates are posted to the view's UI thread. Each tick posts
                            // one update and then sleeps 10ms, moving about 80px per 10ms.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips updates that land after the view was replaced or its
                                    // window manager cleared.
                                    if (rootView != view || windowManager == null) return;
                                    layoutParams.x = targetX;
                                    if (!isViewAttached()) {
                                        windowManager.addView(rootView, layoutParams);
                                    }
                                    windowManager.updateViewLayout(rootView, layoutParams);
                                    // Saved so addToWindow re-adds the window at its snapped
                                    // position.
                                    windowX = layoutParams.x;
                                    windowY = layoutParams.y;
                                }
                            });
                        }
                        // 移动之间休眠10毫秒
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        new Thread(moveRunnable).start();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isViewAttached() {
        return rootView != null && rootView.isAttachedToWindow();
    }

    /**
     * Stops orientation events and any running rotation before removing the window. Exceptions
     * from removal are only printed.
     */
    public void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        try {
            removeView();
            LogUtil.d(TAG, "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRewardDialog(String gold) {

        if (isActivityInvalid()) {
            return;
        }

        // Acts only when ClickUtils.isFastClick() returns true. The dialog is created once and
        // reused; a dialog that is already showing is not shown again.
        if (ClickUtils.isFastClick()) {
            if (dialogFragment == null) {
                dialogFragment = DpRewardDialogFragment.newInstance();
                dialogFragment.show(activity.getSupportFragmentManager(), "RewardDialog", gold);
            } else {
                if (!dialogFragment.isShowing()) {
                    dialogFragment.show(activity.getSupportFragmentManager(), "RewardDialog", gold);
                }
            }

            // The callback is replaced on every call, so only the latest one receives dialog
            // events.
            dialogFragment.setCallback(new RewardDialogCallback() {
                @Override
                public void onDismiss() {

                    // Closing the dialog resets the button, counts the close and shows an
                    // interstitial when the "sspgbhbcp" switch is on. updateProgressMax then
                    // starts the next cycle before the listener is told.
                    resetView();

                    clickCount++;

                    if (ConfigManager.INSTANCE.isEnabled("sspgbhbcp")) {
                        showInterstitialAd();
                    }

                    updateProgressMax();

                    if (clickListener != null) clickListener.onRewardDismissed();
                }

                @Override
                public void onDoubleClick() {
                    // Choosing double or normal clears the close count before launching its ad.
                    clickCount = 0;
                    showDoubleRewardAd();
                    Analytics.getInstance().onEvent(CommonApp.PAGE_ID,"spzqjl_double_click");
                }

                @Override
                public void onNormalClick() {
                    clickCount = 0;
                    showVideoAd();
                    Analytics.getInstance().onEvent(CommonApp.PAGE_ID,"spzqjl_normal_click");
                }
            });

        }
    }

    private void showDoubleRewardAd() {
        if (isActivityInvalid()) return;
        if (context instanceof Activity) {
            BestInterFullRewardAdPresenter presenter = BestInterFullRewardAdPresenter.Companion.getInstance((Activity) context);

            // Builds the request on the current activity for the reward slot from AdConstants,
            // with no listener. The builder itself goes into the AdLoadCallback.
            AdRequestBuilder builder = new AdRequestBuilder(((Activity) context), 16000);

            builder.setParams(AdConstants.REWARD_AD_SLOT,"","");

            builder.setListener(null);
            presenter.showAd(((Activity) context), builder.build(), new AdLoadCallback(builder));
        }

    }


    public void hideView() {
        try {
            // Keeps rootView so a later addToWindow can add the same view back. Failures are
            // logged and swallowed.
            Log.e(TAG, "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            moving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "hideView Exception = " + e.getMessage());
        }
    }

    public void resetView() {
        // Returns the button to its idle look: no reward pending, bar at 0, red packet visible,
        // both animations hidden, and the gold layout padding cleared.
        isTaskDone = false;

        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) progressBar.setProgress(0);

        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.ࠚ(false);
            animationView.ಋ();
        }


        if (guideAnimationView != null) {
            goldLayout.setPadding(0, 0, 0, 0);
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.ࠚ(false);
            guideAnimationView.ಋ();
        }
    }


    public void initView(Bundle savedInstanceState) {
        // Without a context nothing is inflated, and the later steps would find no views.
        if (context == null) return;

        rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);

        animationView = rootView.findViewById(R.id.animation_view);
        guideAnimationView = rootView.findViewById(R.id.animation_guide);
        goldLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);

        padding = ScreenUtils.dp2px(context, 4);

        updateProgressMax();
        // Registers this object so the progress bar can call onTaskFinished.
        progressBar.setRewardListener(this);

        isTaskDone = false;

        addToWindow();

        // 这个监听器将处理转屏
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            // 在屏幕方向变化的时候执行
            @Override
            public void onOrientationChanged(int rotation) {
                // 当参数rotation等于ORIENTATION_UNKNOWN的时候，手机的方向是水平放置的
                if (rotation == ORIENTATION_UNKNOWN) rotation = 0;

                int newRotation;

                // Angle ranges map to buckets, and exact boundaries fall to 0. For example, 100
                // gives 90, 200 gives 180, 300 gives 270, and 135 or 350 give 0.
                if (rotation > 45 && rotation < 135) {
                    newRotation = 90;
                }
                else if (rotation > 135 && rotation < 225) {
                    newRotation = 180;
                }
                else if (rotation > 225 && rotation < 315) {
                    newRotation = 270;
                }
                else {
                    newRotation = 0;
                }

                rotateView(newRotation);
            }
        };

        // 验证设备上是否可以检测到方向
        if (orientationListener.canDetectOrientation()) {
            LogUtil.i(TAG, "canDetectOrientation");
            // 启用监听器
            orientationListener.enable();
        } else {
            LogUtil.i(TAG, "Cannot detect orientation");
            // 禁用监听器
            orientationListener.disable();
        }

    }

    private void rotateView(int newRotation) {
        if (rootView == null) return;
        // Only a change of bucket starts an animation, so steady readings cause no work.
        if (currentRotation == newRotation) return;

        currentRotation = newRotation;

        // The view is counter-rotated: bucket 90 animates to -90 degrees, 270 to 90, and 180 to
        // 180, each to an absolute angle over 300ms.
        if (newRotation == 90) {
            rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90);
            rotationAnimator.setDuration(300);
            rotationAnimator.start();
        } else if (newRotation == 180) {
            rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180);
            rotationAnimator.setDuration(300);
            rotationAnimator.start();
        } else if (newRotation == 270) {
            rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90);
            rotationAnimator.setDuration(300);
            rotationAnimator.start();
        } else {
            rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0);
            rotationAnimator.setDuration(300);
            rotationAnimator.start();
        }
    }
}
