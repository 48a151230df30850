/*
 * Shows a reward popup whose main button starts a rewarded video for the task id and position
 * given to showDialog, and then closes. Closing instead posts EventBus events that depend on the
 * position and on whether the main guide should still show. A key-value flag controls a one-time
 * pointing animation, which is cleared the first time the reward button is used. A bottom banner
 * ad is loaded into the popup unless the app is ad-free.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BannerAdPresenter;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.BottomSmallADParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.GuideCloseEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfigHolder;
import com.garrilix.common.utils.ClickUtils;
import unnamed.ImageLoader;
import unnamed.KeyValueStore;
import unnamed.RunnableTask;
import unnamed.Analytics;
import unnamed.LogUtil;

public class NewYunDongRedDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String taskId;
    private int position;
    private LottieAnimationView lottieView;
    /**
     * Storage key for the pointing-animation flag; it defaults to true, and a reward click writes
     * false.
     */
    private String guideViewKey = "new_yun_dong_red_dialog_guide_view_key";

    private void dismissDialog(){
        // Dismissal goes through the base helper with true, and both buttons use this path.
        super.dismissInternal(true);
    }

    /**
     * 请求激励视频广告
     */
    private void requestRewardVideo() {
        RewardVideoParam mRewardParam = new RewardVideoParam();
        // The taskId and position come from showDialog and are empty/0 if the popup was shown
        // another way.
        mRewardParam.setType(21000);
        mRewardParam.setTaskId(taskId);
        mRewardParam.setPosition(position);
        startRewardVideo(mRewardParam);
    }

    /**
     * 加载底部广告
     */
    private void loadAd(FrameLayout adContainer, BottomSmallADParam adParam) {
        // In ad-free mode the container is hidden so it takes no space, and no presenter is
        // created.
        if (CommonApp.isAdFree()) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        BannerAdPresenter adPresenter = new BannerAdPresenter(activity);
        // The slot uses index 1 and the module type from the passed parameter.
        adPresenter.setSlot(1, adParam.getModule_type());
        adPresenter.showInto(adContainer, activity);
    }

    public static NewYunDongRedDialogFragment newInstance() {
        NewYunDongRedDialogFragment fragment = new NewYunDongRedDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.closeIv) {
            // When the config switch is 1 and the click count equals 111, dismissal waits 1500 ms;
            // otherwise it happens at once. The close events below are posted immediately in both
            // cases.
            if (AppConfigHolder.appConfig.getXxlWrongClickSwitch() == 1 &&
                    ClickUtils.getClickCount() == 111) {
                ImageLoader.postDelayed(new RunnableTask() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 1500);
            } else {
                dismissDialog();
            }
            // A close event is posted only for the red and step positions; any other position
            // posts none.
            if (YunDongEvent.POSITION_RED == position) {
                EventBus.getDefault().post(new GoldCloseEvent("金币领取", false));
            } else if (YunDongEvent.POSITION_STEP == position) {
                EventBus.getDefault().post(new GoldCloseEvent("计步领取", false));
            }
            // GuideCloseEvent is posted only when the main guide is not going to be shown.
            if (!GuideMainUtils.shouldShowMainGuide()){
                EventBus.getDefault().post(new GuideCloseEvent(true));
            }
        } else if (id == R.id.btnIv) {
            // The flag is cleared before the video request, so later popups skip the pointing
            // animation.
            KeyValueStore.putBoolean(guideViewKey, false);
            Analytics.getInstance().commonEvent(CommonApp.getAppContext(), "26_cdyb_mdsj");
            requestRewardVideo();
            dismissDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_yun_dong_red;
    }

    @Override
    protected void initView(View view) {
        Dialog dialog = getDialog();
        if (null != dialog) {
            // The no-title feature is requested on the dialog before its content is used.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        logTag = "YunDongRedDialogFragment";
        ImageView btnIv = view.findViewById(R.id.btnIv);
        closeButton = view.findViewById(R.id.closeIv);
        FrameLayout adContainer = view.findViewById(R.id.fl_ad_container);
        lottieView = view.findViewById(R.id.clickGetGoldShouZhiTv);
        closeButton.setOnClickListener(this);
        btnIv.setOnClickListener(this);
        btnIv.setVisibility(View.VISIBLE);
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim);
        btnIv.setAnimation(shakeAnimation);

        // The pointing animation stays in its layout state unless the stored flag is still true.
        boolean shouldGuide = KeyValueStore.getBoolean(guideViewKey, true);
        if (shouldGuide){
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
        }
        // The banner parameter is built here with fixed values, and only its module type is read
        // in loadAd.
        loadAd(adContainer, new BottomSmallADParam(true, "领金币弹窗底部广告", "", 150));
    }

    /**
     * 显示弹窗
     *
     * @param manager  manager
     * @param tag      弹窗tag
     * @param taskId   任务id
     * @param position 位置
     */
    public void showDialog(FragmentManager manager, String tag, String taskId, int position) {
        // Task id and position are stored before showing, so they are in place for the reward
        // request and the close-event choice.
        this.taskId = taskId;
        this.position = position;
        LogUtil.d(logTag, "taskId = " + taskId);
        super.show(manager, tag);
        pageName = "运动红包弹窗";
    }
}
