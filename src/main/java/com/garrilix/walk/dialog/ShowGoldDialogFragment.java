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
import com.garrilix.walk.R;
import com.garrilix.walk.utils.RewardDialogUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.HomeDataListener;

/**
 * Gold-reward popup: shows the gold a page just paid. When the reward has a did, its button plays
 * a reward video that doubles the reward on the server (type 2000 of the reward presenter). On
 * close it tells the host (close listener: 0 closed, 1 doubled), posts GoldCloseEvent(type,
 * doubled) and asks the page at showPosition to refresh.
 */
public class ShowGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /** Told how the popup closed: 0 closed as it was, 1 after the reward was doubled. */
    public interface OnCloseListener {
        void onClose(int op);
    }

    /**
     * Defaults to "0", so parse yields 0 when no gold was set.
     */
    private String gold = "0";
    private int showPosition;
    private String type = "";
    private String did = "";
    private String closeAd = "";
    private boolean doubled;
    private OnCloseListener closeListener;
    private TextView goldTv;
    private TextView userGoldTv;
    private TextView doubleBtn;

    public static ShowGoldDialogFragment newInstance() {
        ShowGoldDialogFragment fragment = new ShowGoldDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Null or empty gold becomes "0", and a null type or did becomes "", so the did check and
     * texts never see null. The type doubles as pageName.
     */
    public void setGoldData(String gold, int showPosition, boolean closeAble, String type, String did) {
        this.gold = TextUtils.isEmpty(gold) ? "0" : gold;
        this.showPosition = showPosition;
        this.type = type == null ? "" : type;
        this.did = did == null ? "" : did;
        this.pageName = this.type;
    }

    public void setParams(String gold, int showPosition, boolean closeAble, String type, String did) {
        setGoldData(gold, showPosition, closeAble, type, did);
    }

    /**
     * Sign-in gold has no did, so its popup never offers doubling.
     */
    public void setSignGoldData(String gold, int showPosition, boolean closeAble, String type) {
        setGoldData(gold, showPosition, closeAble, type, "");
    }

    /** A lucky red packet's gold; qpgg says whether a full-screen ad follows the close ("1"). */
    public void setShouQiData(String money, int showPosition, String type, String qpgg, String did) {
        setGoldData(money, showPosition, false, type, did);
        // Stays "" unless set here; a null qpgg is stored as "".
        this.closeAd = qpgg == null ? "" : qpgg;
    }

    public void setOnDismissCallback(OnCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Same field as setOnDismissCallback; whichever is called last wins.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public String getType() {
        return type;
    }

    public String getCloseAd() {
        return closeAd;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_gold;
    }

    @Override
    protected void initView(View view) {
        logTag = "ShowGoldDialogFragment";
        goldTv = view.findViewById(R.id.goldTv);
        userGoldTv = view.findViewById(R.id.userGoldTv);
        doubleBtn = view.findViewById(R.id.doubleBtn);
        closeButton = view.findViewById(R.id.closeIv);
        goldTv.setText(getString(R.string.dialog_gold_plus, gold));
        // Only a reward the server knows by its did can be doubled.
        doubleBtn.setVisibility(TextUtils.isEmpty(did) || doubled ? View.GONE : View.VISIBLE);
        // The video is preloaded only when the double button will actually show.
        if (!TextUtils.isEmpty(did) && !doubled) {
            loadRewardVideo();
        }
        doubleBtn.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv) {
            close();
        } else if (id == R.id.doubleBtn) {
            // Disabled while the video runs; only onLoadError enables it again.
            doubleBtn.setEnabled(false);
            RewardVideoParam param = new RewardVideoParam();
            param.setType(2000);
            param.setPosition(RewardPositionEvent.POSITION_1);
            param.setTaskId(type);
            param.setDid(did);
            startRewardVideo(param, new HomeDataListener() {
                @Override
                public void onGoldLoaded(@Nullable GoldBean goldBean, @Nullable String token) {
                    // A null goldBean or a detached popup leaves everything as it was.
                    if (goldBean == null || !isAdded()) {
                        return;
                    }
                    doubled = true;
                    // Adds the doubling's gold to the shown amount: "50" plus 50 shows "100". Gold
                    // that does not parse counts as 0.
                    gold = String.valueOf(parse(gold) + goldBean.getGold());
                    goldTv.setText(getString(R.string.dialog_gold_plus, gold));
                    if (goldBean.user_gold != null) {
                        userGoldTv.setText(getString(R.string.dialog_user_gold, goldBean.user_gold));
                    }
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

    private void close() {
        dismissInternal(true);
        if (closeListener != null) {
            // The host is told first, then the bus; 1 only after a doubling succeeded.
            closeListener.onClose(doubled ? 1 : 0);
        }
        EventBus.getDefault().post(new GoldCloseEvent(type, doubled));
        // Asks the page at showPosition, not always the home, to refresh.
        EventBus.getDefault().post(new RefreshHomeEvent(true, showPosition));
    }

    /**
     * Trims, then parses a whole number: " 30 " gives 30, while "1.5", text or a value beyond int
     * range gives 0.
     */
    private static int parse(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
