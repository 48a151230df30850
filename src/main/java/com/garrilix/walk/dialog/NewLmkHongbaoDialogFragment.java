package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Zero-threshold red packet: its button plays a reward video for the task (type 21000 at the
 * position given), whose reward the reward presenter hands on as a YunDongEvent for the home to
 * claim; closing without it posts GoldCloseEvent("零门槛红包领取", false).
 */
public class NewLmkHongbaoDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Stays "" and 0 unless showDialog sets them; a plain show() sends those in the video request.
     */
    private String taskId = "";
    private int position;

    public static NewLmkHongbaoDialogFragment newInstance() {
        NewLmkHongbaoDialogFragment fragment = new NewLmkHongbaoDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void showDialog(FragmentManager manager, String tag, String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
        pageName = "零门槛红包弹窗";
        show(manager, tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lmk_hongbao;
    }

    @Override
    protected void initView(View view) {
        logTag = "NewLmkHongbaoDialogFragment";
        closeButton = view.findViewById(R.id.closeIv);
        closeButton.setOnClickListener(this);
        view.findViewById(R.id.btnIv).setOnClickListener(this);
        // The video starts loading as soon as the view is built, before the button is pressed.
        loadRewardVideo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.closeIv) {
            dismissInternal(true);
            // Only closing posts this event; the video button posts nothing here and leaves the
            // reward to the video's flow.
            EventBus.getDefault().post(new GoldCloseEvent("零门槛红包领取", false));
        } else if (id == R.id.btnIv) {
            RewardVideoParam param = new RewardVideoParam();
            param.setType(21000);
            param.setTaskId(taskId);
            param.setPosition(position);
            // The video is started while the fragment is still attached, and the popup is
            // dismissed only afterwards.
            startRewardVideo(param);
            dismissInternal(true);
        }
    }
}
