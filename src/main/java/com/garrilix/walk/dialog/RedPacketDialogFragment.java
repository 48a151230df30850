package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.walk.RedPacketBean;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.network.RequestClient;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.RewardDialogUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserManager;

/**
 * The new user's red packet: "开" opens it on the server (Gold/homeReward with its did), which pays
 * its gold; the popup then shows the gold got. Closing refreshes the home.
 */
public class RedPacketDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private RedPacketBean bean;
    /**
     * Kept on the fragment, so a rebuilt view still hides the open button and the packet cannot be
     * opened twice.
     */
    private boolean opened;
    private final RequestClient client = new RequestClient();
    private TextView goldTv;
    private View openBtn;

    public static RedPacketDialogFragment newInstance() {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Set bean before showing. Without one, the gold text keeps the layout's default and no open
     * button shows, since open reads bean.did.
     */
    public void show(FragmentManager manager, String tag, RedPacketBean bean) {
        this.bean = bean;
        show(manager, tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_packet;
    }

    @Override
    protected void initView(View view) {
        logTag = "RedPacketDialogFragment";
        pageName = "新人红包结果弹窗";
        goldTv = view.findViewById(R.id.goldTv);
        openBtn = view.findViewById(R.id.openBtn);
        closeButton = view.findViewById(R.id.closeIv);
        if (bean != null) {
            goldTv.setText(getString(R.string.dialog_gold_plus, bean.hongbao_gold));
        }
        openBtn.setVisibility(opened || bean == null ? View.GONE : View.VISIBLE);
        openBtn.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.openBtn) {
            // Disabled before the request so a second tap cannot send a second open; only a
            // failure enables it again.
            openBtn.setEnabled(false);
            open();
        } else if (id == R.id.closeIv) {
            dismissInternal(true);
            EventBus.getDefault().post(new RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN));
        }
    }

    private void open() {
        client.requestHomeReward(UserManager.getInstance().getUserId(), bean.did,
                new RequestClient.RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, int status, String msg) {
                        // The answer can arrive after the popup is gone; views and activity are
                        // then left alone.
                        if (!isAdded()) {
                            return;
                        }
                        opened = true;
                        openBtn.setVisibility(View.GONE);
                        // Shows the bean's hongbao_gold, not an amount from the answer, which is
                        // ignored.
                        RewardDialogUtils.INSTANCE.showReward(activity,
                                getString(R.string.dialog_gold_plus, bean.hongbao_gold));
                    }

                    @Override
                    public void onFailed(boolean serverError, int code, String msg) {
                        if (!isAdded()) {
                            return;
                        }
                        openBtn.setEnabled(true);
                        RewardDialogUtils.INSTANCE.showToast(activity, msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending open request so no callback outlives the popup.
        client.cancel();
    }
}
