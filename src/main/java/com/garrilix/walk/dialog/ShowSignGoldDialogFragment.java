/*
 * Shows the sign-in gold reward popup. initView adds the reward to the gold total in the key-value
 * store, shows the new total and its money value, and posts a delayed GoldUpdateEvent. Which
 * button appears depends on whether a calendar reminder is already set. Without one, the button
 * asks CalendarRemindUtils to add it and leaves the popup open. A CalendarRemindEvent, received
 * through EventBus between show and onDetach, then closes the popup, posting a RefreshSignEvent if
 * the reminder was added.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.event.RefreshSignEvent;
import com.garrilix.common.event.CalendarRemindEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.CalendarRemindUtils;
import com.garrilix.walk.utils.GoldUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.ImageLoader;
import unnamed.KeyValueStore;
import unnamed.RunnableTask;

public class ShowSignGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String goldValue;
    private String title;
    private int rewardType;
    /**
     * This is set only when a reminder request is made, so the 2000 ms click block applies only
     * after that.
     */
    private long lastClickTime = 0;

    private void dismissDialog() {
        super.dismissInternal(true);
    }

    public static ShowSignGoldDialogFragment newInstance() {
        ShowSignGoldDialogFragment fragment = new ShowSignGoldDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        long timeMillis = System.currentTimeMillis();
        // Clicks within two seconds of a reminder request are ignored. This stops repeated taps
        // from sending more requests, or from closing before the calendar result arrives.
        if (timeMillis - lastClickTime < 2000) {
            return;
        }
        if (id == R.id.closeIv || id == R.id.doubleBtnIv) {
            dismissDialog();
            // The close event is posted only when setData gave a non-empty page name.
            // RefreshHomeEvent always carries the reward type.
            if (!TextUtils.isEmpty(pageName))
                EventBus.getDefault().post(new GoldCloseEvent(pageName, true));
            EventBus.getDefault().post(new RefreshHomeEvent(true, rewardType));
        } else if (id == R.id.doubleBtnIv2 || id == R.id.doubleBtnIv2_iv) {
            Analytics.getInstance().commonEvent(CommonApp.getAppContext(), "homepg_signending_click");
            // Without an activity, or with a reminder already set, the click just closes the
            // popup. Otherwise it requests the reminder and returns, leaving the event handler to
            // close it.
            if (activity != null && !CalendarRemindUtils.isRemindEnabled(activity)) {
                lastClickTime = System.currentTimeMillis();
                CalendarRemindUtils utils = new CalendarRemindUtils();
                utils.setRemind(39321,
                        activity, null, true);
                return;
            }
            dismissDialog();
        }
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
        super.show(manager, tag);
        // Registration follows the base show; the guard prevents a duplicate register when show is
        // called more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_sign;
    }

    /**
     * Stores the gold value, the reward type and the page name that the close events use. The
     * value is parsed later in initView.
     */
    public void setData(String val, int type, boolean closeAble, String title) {
        this.goldValue = val;
        this.rewardType = type;
        this.pageName = title;
    }

    @Override
    protected void initView(View view) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A dim amount of 0.85 darkens what lies behind the popup.
            getDialog().getWindow().setDimAmount(0.85f);
        }
        logTag = "ShowGoldDialogFragment";
        TextView goldView = view.findViewById(R.id.goldTv);
        TextView doubleBtnIv = view.findViewById(R.id.doubleBtnIv);
        TextView userGoldTv = view.findViewById(R.id.userGoldTv);
        View doubleBtnIv2 = view.findViewById(R.id.doubleBtnIv2);
        View getDoubleBtnIv2Tv = view.findViewById(R.id.doubleBtnIv2_iv);
        closeButton = view.findViewById(R.id.closeIv);
        TextView money = view.findViewById(R.id.userMoneyTv);
        closeButton.setOnClickListener(this);
        doubleBtnIv.setOnClickListener(this);
        if (activity != null) {
            // 如果添加了日历，展示任务已完成
            if (CalendarRemindUtils.isRemindEnabled(activity)) {
                doubleBtnIv.setVisibility(View.VISIBLE);
                doubleBtnIv.setText("开心收下");
                getDoubleBtnIv2Tv.setVisibility(View.GONE);
                doubleBtnIv2.setVisibility(View.GONE);
                doubleBtnIv.setOnClickListener(this);
            } else {
                doubleBtnIv.setVisibility(View.INVISIBLE);
                getDoubleBtnIv2Tv.setVisibility(View.VISIBLE);
                doubleBtnIv2.setVisibility(View.VISIBLE);
                doubleBtnIv2.setOnClickListener(this);
            }
        }


        if (TextUtils.isEmpty(title)) {
            goldView.setText(Html.fromHtml(getString(R.string.dialog_gold, "" + goldValue)));
        } else
            goldView.setText(Html.fromHtml(title));
        // The stored total and the reward are added, saved and shown. Example: stored 1200 and
        // goldValue 300 give 1500, which is written back and displayed. The money line shows
        // GoldUtils' formatted value of the new total.
        int userGold = GoldUtils.parseGold(KeyValueStore.getString("KEY_USER_GOLD", "0"));
        int curGoldValue = GoldUtils.parseGold(goldValue);
        userGold += curGoldValue;
        KeyValueStore.putString("KEY_USER_GOLD", String.valueOf(userGold));
        userGoldTv.setText(String.valueOf(userGold));
        money.setText(getString(R.string.dialog_user_money, GoldUtils.formatMoney(userGold)));
        // The update event is posted 300 ms later, after the stored total has been written.
        ImageLoader.postDelayed(new RunnableTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300);
    }

    /**
     * 日历提醒变更结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCalendarRemindEvent(CalendarRemindEvent event) {
        if (event == null) {
            return;
        }
        // The result only acts while visible. The close button is made unclickable so it cannot
        // fire during the close, and a sign refresh is posted only when the reminder is now set; a
        // failed or removed reminder just closes the popup.
        if (visible) {
            if (closeButton != null) {
                closeButton.setClickable(false);
            }
            if (activity != null && CalendarRemindUtils.isRemindEnabled(activity)) {
                //签到事件
                EventBus.getDefault().post(new RefreshSignEvent());
            }
            dismissDialog();
        }
    }
}
