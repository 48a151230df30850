/*
 * Composite LinearLayout, inflated from battery_view_layout, that shows the device battery level
 * in one of two presentations, charging or not charging. updateBatteryUI reads the level and
 * charging state through ActivityCheckUtils. It then sets texts, colors and backgrounds, and
 * drives the embedded BatteryProgressView: a looping sweep while charging below 100, or a static
 * level with a level-dependent gradient otherwise. The Lottie scan and run animations play only
 * while charging and are started again on attach. The charge text and the uncharge view post
 * EventTaskClick events to the default EventBus.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.bean.walk.EventTaskClick;
import com.garrilix.walk.R;
import com.garrilix.walk.home.presenter.NewHomeStepPresenter;
import com.garrilix.walk.utils.ActivityCheckUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfigHolder;
import unnamed.LogUtil;

/**
 * 电池充电视图，包含充电动画和状态显示
 */
public class BatteryView extends LinearLayout {
    private View rootView;
    private RelativeLayout rewardGoldLayout;
    private TextView batteryPercentageText;
    private TextView currentPowerText;
    private BatteryProgressView powerView;
    private LottieAnimationView chargingRunAnimation;
    /**
     * Stays null when initView received null; every method that needs it checks it first.
     */
    private Context context;
    private TextView chargeTextView;
    /**
     * Written by setBatteryStatus and updateBatteryUI (set to 2 while charging); in this class it
     * is only read in log messages.
     */
    private int batteryStatus;
    private LinearLayout chargeLayout;
    private LottieAnimationView scanAnimation;
    /**
     * Configured in initView as a full turn about the center every 800 ms, repeating indefinitely,
     * with a 10 ms start offset.
     */
    private RotateAnimation rotateAnimation;
    private LinearLayout unchargeLayout;
    private View unchargeView;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 启动Lottie动画
     */
    private void startLottieAnimations() {
        // Visibility changes at once, while playAnimation is posted so it runs on the UI thread
        // through the view's message queue, after the current pass.
        scanAnimation.setVisibility(VISIBLE);
        scanAnimation.post(new Runnable() {
            @Override
            public void run() {
                scanAnimation.playAnimation();
            }
        });

        chargingRunAnimation.setVisibility(VISIBLE);
        chargingRunAnimation.post(new Runnable() {
            @Override
            public void run() {
                chargingRunAnimation.playAnimation();
            }
        });
    }

    /**
     * 停止Lottie动画
     */
    private void stopLottieAnimations() {
        // The scan animation becomes INVISIBLE and keeps its layout space, while the run animation
        // becomes GONE and gives up its space. Cancelling is posted like starting, so the two keep
        // their order in the queue.
        scanAnimation.setVisibility(INVISIBLE);
        scanAnimation.post(new Runnable() {
            @Override
            public void run() {
                scanAnimation.cancelAnimation();
            }
        });

        chargingRunAnimation.setVisibility(GONE);
        chargingRunAnimation.post(new Runnable() {
            @Override
            public void run() {
                chargingRunAnimation.cancelAnimation();
            }
        });
    }

    /**
     * Estimates usage time as level × 12.2 minutes. Example: level 50 gives 610 minutes, formatted
     * as "10小时10分钟". A level of 0 yields an empty string, while a missing context yields "0分钟".
     */
    private String getUsedTimeText() {
        int scanTime = 0;
        StringBuilder str = new StringBuilder();

        if (context == null) {
            str.append(scanTime).append("分钟");
            return str.toString();
        }

        int level = ActivityCheckUtils.getBatteryLevel(context);
        double scanTimeD = (level * 12.2);

        int hours = (int) Math.floor(scanTimeD / 60);
        int min = ((int) scanTimeD) % 60;

        if (hours > 0) {
            str.append(hours).append("小时");
        }
        if (min > 0) {
            str.append(min).append("分钟");
        }
        LogUtil.d("BatteryView", "UsedRemainingTime  leftBattery = " + level + " BatteryStatus = " + batteryStatus);
        return str.toString();
    }

    /**
     * If the context is null or inflation fails, the child fields stay null and updateBatteryUI
     * returns early.
     */
    private void initView(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        // Inflating with this view as root and attachToRoot true adds the layout's children to
        // this LinearLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.battery_view_layout, this, true);
        if (rootView == null) {
            return;
        }

        rewardGoldLayout = rootView.findViewById(R.id.battery_bg_lay);
        chargingRunAnimation = rootView.findViewById(R.id.charging_run);
        powerView = rootView.findViewById(R.id.powerView);
        currentPowerText = rootView.findViewById(R.id.currentPowerText);
        batteryPercentageText = rootView.findViewById(R.id.battery_percentage_tv);
        chargeTextView = rootView.findViewById(R.id.chargeTextTv);
        scanAnimation = rootView.findViewById(R.id.ll_anmation_scan);
        chargeLayout = rootView.findViewById(R.id.chargeLay);
        unchargeLayout = rootView.findViewById(R.id.unchargeLay);
        unchargeView = rootView.findViewById(R.id.unchargeView);

        // Initial gradient colors, used until updateBatteryUI picks a pair based on the level.
        powerView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);

        // Shows the current battery state as soon as the view is built; the status argument is 0.
        updateBatteryUI(0);

        chargeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventTaskClick("yjsd"));
            }
        });

        unchargeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventTaskClick("power_reward_btn"));
            }
        });
        // Lets children, such as the Lottie animations, draw outside this layout's bounds.
        setClipChildren(false);
    }

    /**
     * Estimates charging time as (max level − current level) × 1.5 minutes. Example: max 100 and
     * level 60 give 60 minutes, formatted as "1小时" with no minutes part.
     */
    private String getChargingTimeText() {
        int scanTime = 0;
        StringBuilder str = new StringBuilder();
        if (context == null) {
            str.append(scanTime).append("分钟");
            return str.toString();
        }

        int result = ActivityCheckUtils.getMaxBatteryLevel(context) - ActivityCheckUtils.getBatteryLevel(context);
        double scanTimeD = (result * 1.5);

        int hours = (int) Math.floor(scanTimeD / 60);
        int min = ((int) scanTimeD) % 60;
        if (hours > 0) {
            str.append(hours).append("小时");
        }
        if (min > 0) {
            str.append(min).append("分钟");
        }
        LogUtil.d("BatteryView", "ChangingRemainingTime  leftBattery = " + result + " BatteryStatus = " + batteryStatus);
        return str.toString();
    }

    public View getRewardGoldLay() {
        return rewardGoldLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the Lottie animations when the view is attached while the device is charging.
        if (ActivityCheckUtils.isCharging(context)) {
            startLottieAnimations();
        }
    }

    /**
     * Only stores the value; the display changes only through updateBatteryUI.
     */
    public void setBatteryStatus(int status) {
        batteryStatus = status;
    }

    /**
     * The status argument is stored, but while charging it is overwritten with 2. The charging
     * state read below, not the argument, chooses the presentation.
     */
    public void updateBatteryUI(int status) {
        if (context == null || powerView == null || currentPowerText == null
                || batteryPercentageText == null || chargingRunAnimation == null
                || chargeTextView == null || chargeLayout == null) {
            return;
        }
        batteryStatus = status;
        int level = ActivityCheckUtils.getBatteryLevel(context);
        LogUtil.d("BatteryView", "updateBatteryUI  level = " + level + " BatteryStatus = " + batteryStatus);
        boolean isConnected = ActivityCheckUtils.isCharging(context);

        // The raw level is shown unclamped; clamping happens only in the not-charging branch
        // below.
        batteryPercentageText.setText(level + "%");
        if (isConnected) {
            chargeLayout.setVisibility(View.VISIBLE);
            unchargeLayout.setVisibility(View.INVISIBLE);
            currentPowerText.setVisibility(View.GONE);
            batteryPercentageText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.battery_charge, 0, 0, 0);
            batteryPercentageText.setTextColor(Color.parseColor("#008140"));

            // Disabled while charging, so the click listener set in initView does not fire then.
            chargeTextView.setEnabled(false);
            chargeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            chargeTextView.setTextColor(Color.parseColor("#56685B"));
            chargeTextView.setText("充电赚金币中...");
            chargeLayout.setBackgroundResource(R.drawable.bg_3da97c_radius_30);

            batteryStatus = 2;
            // 返回值未使用，仅输出日志
            getChargingTimeText();
        } else {
            batteryPercentageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            batteryPercentageText.setTextColor(context.getColor(R.color.textColor33));
            currentPowerText.setVisibility(View.VISIBLE);

            chargeTextView.setEnabled(true);
            chargeTextView.setTextColor(Color.WHITE);
            chargeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_battery_charge, 0, 0, 0);
            chargeTextView.setText("一键省电");
            stopLottieAnimations();

            chargeLayout.setBackgroundResource(R.drawable.bg_1ce9b2_radius_30_g);
            // 返回值未使用，仅输出日志
            getUsedTimeText();

            // Keeps the fill between 1 and 100, so 0 still shows a sliver and values above 100
            // show full.
            if (level > 100) level = 100;
            if (level <= 0) level = 1;
            // Stopping first clears the progress view's running flag, so a late animator tick
            // cannot overwrite the level set below.
            powerView.stopProgressAnimation();
            // A level of 20 or below selects a separate gradient pair; above 20 restores the
            // initial pair.
            if (level <= 20) {
                powerView.setGradientColors(Color.parseColor("#D63810"), Color.parseColor("#FF8975"));
            } else {
                powerView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
            }
            powerView.setProgress(level);
        }

        if (isConnected) {
            // When full, the bar jumps to 100. Otherwise the looping sweep starts, which does
            // nothing if it is already running.
            if (level >= 100) {
                powerView.completeProgress();
            } else {
                powerView.startProgressAnimation();
            }
        }

        if (!isConnected) {
            chargeLayout.setVisibility(View.INVISIBLE);
            unchargeLayout.setVisibility(View.VISIBLE);
            // The remote config flag and whether a charge reward is pending together choose one of
            // four button backgrounds.
            if (AppConfigHolder.instance.isCd_reward_ad()) {
                if (NewHomeStepPresenter.hasChargeReward()) {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_reward);
                } else {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se);
                }
            } else {
                if (NewHomeStepPresenter.hasChargeReward()) {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_reward_b);
                } else {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_b);
                }
            }
        }

        // Runs last, after both layouts have their visibility set.
        if (isConnected) {
            startLottieAnimations();
        } else {
            stopLottieAnimations();
        }
    }
}
