package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.event.RewardPositionEvent;
import com.garrilix.common.network.RequestClient;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.RewardDialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import unnamed.HomeDataListener;
import unnamed.UserManager;

/**
 * Red-packet popup of a finished home task: its button claims the task's gold from the server
 * (Gold/addGold by task type); the answer offers a red packet (did) that a reward video then
 * doubles. Closing posts GoldCloseEvent("金币领取", claimed) and refreshes the page at
 * showPosition.
 */
public class GoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String type = "";
    private String gold = "";
    private String taskId = "";
    private String pkgName = "";
    private int showPosition;
    private String did = "";
    /**
     * Set once the server accepted the claim. initView reads it, so a rebuilt view shows the
     * buttons for after the claim.
     */
    private boolean claimed;
    private final RequestClient client = new RequestClient();
    private TextView goldTv;
    private TextView getBtn;
    private TextView doubleBtn;

    public static GoldDialogFragment newInstance() {
        GoldDialogFragment fragment = new GoldDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Must be called before show, because initView reads these fields. Nulls become empty strings,
     * and pageName is taken as given.
     */
    public void setData(String type, String gold, int goldPosition, String taskId, String pkgName,
                        int showPosition, String pageName) {
        this.type = type == null ? "" : type;
        this.gold = gold == null ? "" : gold;
        this.taskId = taskId == null ? "" : taskId;
        this.pkgName = pkgName == null ? "" : pkgName;
        this.showPosition = showPosition;
        this.pageName = pageName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_red;
    }

    @Override
    protected void initView(View view) {
        logTag = "GoldDialogFragment";
        goldTv = view.findViewById(R.id.goldTv);
        getBtn = view.findViewById(R.id.getBtn);
        doubleBtn = view.findViewById(R.id.doubleBtn);
        closeButton = view.findViewById(R.id.closeIv);
        if (!TextUtils.isEmpty(gold)) {
            goldTv.setText(getString(R.string.dialog_gold_plus, gold));
        }
        // Before a claim only the get button shows. After it, the double button shows only when
        // the server gave a did.
        getBtn.setVisibility(claimed ? View.GONE : View.VISIBLE);
        doubleBtn.setVisibility(claimed && !TextUtils.isEmpty(did) ? View.VISIBLE : View.GONE);
        getBtn.setOnClickListener(this);
        doubleBtn.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Preloaded so a tap on the double button can play the video at once.
        loadRewardVideo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv) {
            dismissInternal(true);
            // Posted after dismissing. claimed tells listeners whether this popup's claim
            // succeeded.
            EventBus.getDefault().post(new GoldCloseEvent("金币领取", claimed));
            EventBus.getDefault().post(new RefreshHomeEvent(true, showPosition));
        } else if (id == R.id.getBtn) {
            // Disabled until the request answers, so repeated taps send one claim. It is enabled
            // again only on failure.
            getBtn.setEnabled(false);
            requestGold();
        } else if (id == R.id.doubleBtn) {
            // Disabled while the video runs. Success hides it, and an error enables it again.
            doubleBtn.setEnabled(false);
            RewardVideoParam param = new RewardVideoParam();
            param.setType(2000);
            param.setPosition(RewardPositionEvent.POSITION_1);
            param.setTaskId(taskId);
            param.setDid(did);
            startRewardVideo(param, new HomeDataListener() {
                @Override
                public void onGoldLoaded(@Nullable GoldBean goldBean, @Nullable String token) {
                    // With no gold or a detached popup, nothing changes and the button stays
                    // disabled.
                    if (goldBean == null || !isAdded()) {
                        return;
                    }
                    // Replaces the first amount with the gold from the video's answer.
                    goldTv.setText(getString(R.string.dialog_gold_plus, String.valueOf(goldBean.getGold())));
                    doubleBtn.setVisibility(View.GONE);
                }

                @Override
                public void onLoadError(@Nullable String errMsg) {
                    if (!isAdded()) {
                        return;
                    }
                    doubleBtn.setEnabled(true);
                    RewardDialogUtils.INSTANCE.showToast(activity, errMsg);
                }
            });
        }
    }

    /** Claims the task's gold; the server pays it once a day per task type. */
    private void requestGold() {
        // The answer may arrive after the popup closed, so each branch checks isAdded before
        // touching views.
        client.requestAddGold(UserManager.getInstance().getUserId(), gold, "", type, taskId, pkgName,
                new RequestClient.RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, int status, String msg) {
                        if (!isAdded()) {
                            return;
                        }
                        claimed = true;
                        // A did comes only from a map answer. Any other data keeps the previous
                        // did, which is empty at first.
                        if (data instanceof Map) {
                            Object packet = ((Map<?, ?>) data).get("did");
                            did = packet == null ? "" : String.valueOf(packet);
                        }
                        getBtn.setVisibility(View.GONE);
                        doubleBtn.setVisibility(TextUtils.isEmpty(did) ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailed(boolean serverError, int code, String msg) {
                        if (!isAdded()) {
                            return;
                        }
                        getBtn.setEnabled(true);
                        RewardDialogUtils.INSTANCE.showToast(activity, msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled with the fragment. Answers between view teardown and here
        // are stopped by the isAdded checks.
        client.cancel();
    }
}
