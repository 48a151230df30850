/*
 * Shows the daily sign-in popup for a NewHomeMainUserInfo set before showing. The popup offers two
 * sign options and a calendar reminder switch. Each button click is turned into a numeric result
 * for a WithdrawResultListener and then closes the popup. The switch does not flip itself: it asks
 * CalendarRemindUtils to change the reminder and then resets to the stored state. A
 * CalendarRemindEvent, received while the fragment is registered with EventBus, later moves it to
 * the actual result. Registration happens in show and is undone in onDetach.
 */
package com.garrilix.walk.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.event.CalendarRemindEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.CalendarRemindUtils;
import com.garrilix.walk.utils.RewardDialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.WithdrawResultListener;

public class NewRedPackSignInDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private WithdrawResultListener listener;
    private NewHomeMainUserInfo userInfo;
    private Switch reminderSwitch;

    public void setListener(WithdrawResultListener listener) {
        this.listener = listener;
    }

    public void setUserInfo(NewHomeMainUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // Result codes are 0 for close, 1 for the high sign option, 2 for the normal one and -1
        // for any other view. The popup closes after every click, whether or not a listener is
        // set.
        int resultCode;
        int i = v.getId();
        if (i == R.id.closeIv) {
            resultCode = 0;
        } else if (i == R.id.highSignTv) {
            resultCode = 1;
        } else if (i == R.id.normalSignTv) {
            resultCode = 2;
        } else {
            resultCode = -1;
        }

        if (listener != null) {
            listener.onResult(resultCode);
        }
        dismissInternal(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Registering before the base show means a reminder result can be received as soon as the
        // popup exists. The isRegistered guard avoids a duplicate-register error when show is
        // called again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pageName = "签到弹框";
        super.show(manager, tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_pack_sign_in;
    }

    @Override
    protected void initView(View view) {
        // Without user info nothing is bound, not even the click listeners, so the popup shows its
        // layout defaults and its buttons do nothing.
        if (userInfo == null) {
            return;
        }
        Analytics.getInstance().commonEvent(CommonApp.getAppContext(), "count_show_qd");
        closeButton = view.findViewById(R.id.closeIv);
        TextView signDayText = view.findViewById(R.id.signDayTv);
        TextView goldText = view.findViewById(R.id.signGoldTv);
        TextView desTv = view.findViewById(R.id.singInDesTv);
        TextView highSignText = view.findViewById(R.id.highSignTv);
        TextView normalSignText = view.findViewById(R.id.normalSignTv);
        TextView maxRewardText = view.findViewById(R.id.highSignMaxRewardTv);
        FrameLayout signLay = view.findViewById(R.id.highSignLay);
        highSignText.setOnClickListener(this);
        normalSignText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Each server text replaces the layout default only when non-empty. The first three are
        // rendered as HTML, while the max reward is set as plain text.
        if (!TextUtils.isEmpty(
                userInfo.getData().getSign_day_text())) {
            signDayText.setText(Html.
                    fromHtml(userInfo.
                            getData().
                            getSign_day_text()));

        }
        if (!TextUtils.isEmpty(userInfo.
                getData().
                getSign_reward_text())) {
            goldText.setText(Html.fromHtml(userInfo.
                    getData().getSign_reward_text()));

        }
        if (!TextUtils.isEmpty(userInfo
                .getData()
                .getTask_reward_text())) {
            desTv.setText(Html.fromHtml(userInfo
                    .getData()
                    .getTask_reward_text()));

        }
        if (!TextUtils.isEmpty(userInfo
                .getData()
                .getSign_max_reward())) {
            maxRewardText.setText(userInfo
                    .getData()
                    .getSign_max_reward());

        }
        Animation shakeAnimation = AnimationUtils.
                loadAnimation(activity, R.anim.dialog_double_btn_anim);
        // The repeating shake animation from the shared double-button resource is applied to the
        // high sign container.
        signLay.setAnimation(shakeAnimation);
        reminderSwitch = view.findViewById(R.id.reminder_sign_switch);
        if (reminderSwitch != null) {
            reminderSwitch.setShowText(false);
            // The initial position comes from the stored reminder state, not from user info.
            reminderSwitch.setChecked(CalendarRemindUtils
                    .isRemindEnabled(activity));
            reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This guard stops the loop caused by the reset below. Example: reminder off,
                    // user turns it on, so isChecked is true and differs from false; the reminder
                    // is requested and the switch is set back to false. That nested callback sees
                    // false equal to false and returns.
                    if (isChecked == CalendarRemindUtils
                            .isRemindEnabled(activity)) {
                        return;
                    }
                    if (isChecked){
                        Analytics.getInstance().
                                commonEvent(CommonApp.getAppContext(), "homepg_signbegin_click");
                    }
                    CalendarRemindUtils utils = new CalendarRemindUtils();
                    // A null third argument and the fixed id 39321 are passed unchanged; the last
                    // argument says whether to add or remove the reminder.
                    utils.setRemind(39321,
                            activity, null, isChecked);
                    // The switch reverts until the calendar change is confirmed by a
                    // CalendarRemindEvent.
                    reminderSwitch.setChecked(!isChecked);
                }
            });
        }
    }

    /**
     * 日历提醒变更结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCalendarRemindEvent(CalendarRemindEvent event) {
        if (event == null) {
            return;
        }
        // The toast and switch sync happen only while the popup is visible. Otherwise the switch
        // keeps the reverted position from the change listener. Setting it to the stored state
        // hits the equality guard, so no new request is made.
        if (visible) {
            if (event.isAdded()) {
                RewardDialogUtils.INSTANCE.showToast(activity, "已成功添加至日历");
            } else {
                RewardDialogUtils.INSTANCE.showToast(activity, "删除成功！");
            }
            Switch rSwitch = reminderSwitch;
            if (rSwitch != null) {
                rSwitch.setChecked(CalendarRemindUtils
                        .isRemindEnabled(activity));
            }
        }
    }
}
