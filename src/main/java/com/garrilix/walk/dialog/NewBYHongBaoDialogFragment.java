package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.BaiYuanListBean;
import com.garrilix.common.event.GuideEvent;
import com.garrilix.common.event.RewardPositionEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.home.adapter.BaiYuanTKAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * "百元现金天天领" popup: the scrolling list of users who got their cash, and a button that joins
 * through a reward video (type 5000 at POSITION_10, the presenter posts its ContinueEvent).
 * Closing hands back to the guide chain (GuideEvent).
 */
public class NewBYHongBaoDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String title = "";
    private int type;
    private BaiYuanListBean data;

    public static NewBYHongBaoDialogFragment newInstance() {
        NewBYHongBaoDialogFragment fragment = new NewBYHongBaoDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Must be set before show. A null data or list leaves the list empty.
     */
    public void setData(String title, int type, BaiYuanListBean data) {
        this.title = title == null ? "" : title;
        this.type = type;
        this.data = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_by_hongbao;
    }

    @Override
    protected void initView(View view) {
        logTag = "NewBYHongBaoDialogFragment";
        pageName = "百元红包弹窗";
        TextView titleTv = view.findViewById(R.id.titleTv);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        RecyclerView listRv = view.findViewById(R.id.listRv);
        listRv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        BaiYuanTKAdapter adapter = new BaiYuanTKAdapter();
        listRv.setAdapter(adapter);
        if (data != null && data.getList() != null) {
            adapter.setRollList(data.getList());
        }
        closeButton = view.findViewById(R.id.closeIv);
        closeButton.setOnClickListener(this);
        view.findViewById(R.id.joinBtn).setOnClickListener(this);
        // Preloaded so the join button can play the video at once.
        loadRewardVideo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.joinBtn) {
            RewardVideoParam param = new RewardVideoParam();
            param.setType(5000);
            param.setPosition(RewardPositionEvent.POSITION_10);
            // The popup's type travels as the task id, in text form.
            param.setTaskId(String.valueOf(type));
            // Started before dismissing, while the host is still attached. The join path posts no
            // GuideEvent.
            startRewardVideo(param);
            dismissInternal(true);
        } else if (id == R.id.closeIv) {
            dismissInternal(true);
            // Only the close path hands back to the guide chain.
            EventBus.getDefault().post(new GuideEvent(true));
        }
    }
}
