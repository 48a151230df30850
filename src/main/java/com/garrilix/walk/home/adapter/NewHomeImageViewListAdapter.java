/*
 * Shows home-page task tiles in a RecyclerView and routes a tap on a tile to an in-app screen, the
 * red-envelope-rain fragment or a web page, depending on the row's url and bean. setDataList
 * supplies the beans, and onBindViewHolder copies one bean's url, icon and tag icon into a
 * ViewHolder. It then hands the bean to bindData, which starts a per-holder tick loop run by
 * handleMsg. Each tick decrements the bean's own countdown field, so the bean object is state
 * shared by the list and the holder. When the countdown reaches zero, an event asks the main home
 * page to refresh.
 */
package com.garrilix.walk.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.NewHomeSingleTask;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.RedEnvelopesActivity;
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment;
import com.garrilix.walk.utils.TimeUtils;
import com.garrilix.walk.utils.UrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import unnamed.Analytics;
import unnamed.LogUtil;
import unnamed.WeakHandler;

public class NewHomeImageViewListAdapter extends RecyclerView.Adapter<NewHomeImageViewListAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing binds until setDataList is
     * called.
     */
    private List<NewHomeSingleTask.Data.NewHomeSingleTaskDataBean> dataList = Collections.emptyList();

    /**
     * The holder is its own handler callback, so ticks for a row run handleMsg against whichever
     * bean the holder last received in bindData.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, WeakHandler.HandlerCallback{
        private ImageView iconView, tagIconView;
        private TextView titleView, countdownView;
        private String url;
        private NewHomeSingleTask.Data.NewHomeSingleTaskDataBean bean;

        /**
         * There is one handler per holder, and its pending messages are cleared on every bind so a
         * recycled holder stops ticking the bean it showed before.
         */
        private WeakHandler countdownHandler = new WeakHandler(this);

        ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_new_single_list_iv);
            tagIconView = itemView.findViewById(R.id.item_new_single_list_top_iv);
            titleView = itemView.findViewById(R.id.item_new_single_list_tv);
            countdownView = itemView.findViewById(R.id.item_new_single_list_top_tv);
            itemView.setOnClickListener(this);

        }

        @Override
        public void handleMsg(Message msg) {
            // Decrements before checking. With a countdown of 3: the first tick shows 2, the tick
            // a second later shows 1, and the third tick reaches 0 and posts the refresh, about 2
            // seconds after binding.
            bean.setCountdown(bean.getCountdown() - 1);

            if (bean.getCountdown() > 0) {
                countdownView.setVisibility(View.VISIBLE);
                tagIconView.setVisibility(View.INVISIBLE);

                // The countdown is kept in seconds, so it is multiplied by 1000 to give
                // TimeUtils.formatTime milliseconds.
                countdownView.setText(TimeUtils.formatTime(bean.getCountdown() * 1000L));
                // Pending ticks are cleared before queueing the next one, so at most one tick is
                // waiting at a time.
                countdownHandler.removeCallbacksAndMessages(null);
                countdownHandler.sendEmptyMessageDelayed(10086, 1000);
            } else {
                // At zero, ticking stops and the home page is asked to refresh; the countdown view
                // keeps the last text it was given.
                EventBus.getDefault().post(new RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN));
                countdownHandler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onClick(View view) {
            if (itemView == null) return;
            Context context = itemView.getContext();
            if (context == null) return;
            // A skipped row keeps no url, so a tap on it opens nothing.
            if (TextUtils.isEmpty(url)) return;

                // App urls are dispatched by page name, and a name matching none of the branches
                // makes the tap do nothing.
                if (UrlUtils.isAppUrl(url)) {
                    String type = UrlUtils.getPageName(url);
                    if ("flop".equals(type)) {
                        Intent scIntent = new Intent(context, InnerSplashActivity.class);
                        scIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                        context.startActivity(scIntent);
                    } else if ("idionsPuzzle".equals(type)) { //成语
                        // This branch starts no activity; it posts an event that asks the home
                        // pager to switch to its idiom page.
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    } else if ("chouhongbao".equals(type)) {
                        Intent xyIntent = new Intent(context, InnerSplashActivity.class);
                        xyIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                        ((Activity) context).startActivity(xyIntent);
                        Analytics.getInstance().onEvent(CommonApp.PAGE_ID, "homepg_hbttc_click");
                    } else if ("index_guideLottery".equals(type)) { //大转盘
                        Intent dzIntent = new Intent(context, InnerSplashActivity.class);
                        dzIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                        context.startActivity(dzIntent);
                        Analytics.getInstance().onEvent(CommonApp.PAGE_ID, "homepg_dzp_click");
                    } else if ("qunhongbao".equals(type)) {
                        context.startActivity(new Intent(context,RedEnvelopesActivity.class));
                        Analytics.getInstance().onEvent(CommonApp.PAGE_ID,"32_cdyb_mdsj");
                    }
                } else if (bean != null && "限时红包雨".equals(bean.getTitle() + "")) {
                    // The fragment opens only once the shared countdown has run down to 0 or
                    // below; while it is still positive, the tap shows a cooling-down toast
                    // instead.
                    if (bean != null && bean.getCountdown()<=0) {
                        BaseReplaceFragmentActivity.Companion.start(new RedHomeFragment(), (Activity) context);
                        Analytics.getInstance().onEvent(CommonApp.PAGE_ID, "36_cdyb_mdsj");
                    }else {
                        ToastUtils.show("红包雨冷却中，请稍后再来!");
                    }
                } else {
                    // Every other url opens in WebViewActivity under the "Url" key, with an empty
                    // "Title".
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", url);
                    bundle.putString("Title", "");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
        }

        /**
         * Passing null clears any running ticks and leaves no bean, which is how skipped rows stop
         * an old countdown.
         */
        public void bindData(NewHomeSingleTask.Data.NewHomeSingleTaskDataBean bean) {
            this.bean = bean;

            countdownHandler.removeCallbacksAndMessages(null);
            if (bean != null && bean.getCountdown() > 0){
                // A delay of 0 makes the first tick happen straight away, so the displayed value
                // is already one less than the countdown the bean arrived with.
                countdownHandler.sendEmptyMessageDelayed(10086,0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewHomeSingleTask.Data.NewHomeSingleTaskDataBean bean = dataList.get(position);

        // Rows without a URL, or with missing views, are skipped, and the holder drops the url,
        // bean, icon and countdown from its earlier binding.
        if (bean == null || TextUtils.isEmpty(bean.getUrl())
                || holder.iconView == null || holder.titleView == null || holder.tagIconView == null) {
            holder.bindData(null);
            holder.url = null;
            if (holder.iconView != null) Glide.with(holder.iconView).clear(holder.iconView);
            if (holder.tagIconView != null) holder.tagIconView.setVisibility(View.INVISIBLE);
            if (holder.countdownView != null) holder.countdownView.setVisibility(View.INVISIBLE);
            return;
        }

        // bindData runs first so that ticks from the holder's previous row are cancelled before
        // the new row's fields are written.
        holder.bindData(bean);

        holder.url = bean.getUrl();

        String iconUrl = bean.getIcon();
        String tagUrl = bean.getTag_icon();

        holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The icon is loaded and made visible only when its url is non-empty.
        if (!TextUtils.isEmpty(iconUrl)) {
            LogUtil.d("HomeImageTaskAdapter", "icon image url = " + iconUrl);
            Glide.with(holder.iconView).load(iconUrl).into(holder.iconView);
            holder.iconView.setVisibility(View.VISIBLE);
        }

        // The tag icon's visibility is decided here and then read again below to choose whether
        // the countdown view is shown.
        if (!TextUtils.isEmpty(tagUrl)) {
            LogUtil.d("HomeImageTaskAdapter", "tag icon image url = " + tagUrl);
            Glide.with(holder.tagIconView).load(tagUrl).into(holder.tagIconView);
            holder.tagIconView.setVisibility(View.VISIBLE);
        } else {
            holder.tagIconView.setVisibility(View.INVISIBLE);
        }

        // For a bean whose countdown is positive, each tick of handleMsg later overwrites this
        // text and forces the view visible.
        holder.countdownView.setText(""+bean.getRemain_num());
        // The remaining number shows only when there is no tag icon and it is positive. For
        // example, remain 5 with no tag shows "5"; remain 0, or any tag icon, hides it.
        if (holder.tagIconView.getVisibility() == View.VISIBLE || bean.getRemain_num()<= 0){
            holder.countdownView.setVisibility(View.INVISIBLE);
        }else {
            holder.countdownView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear at the next bind; no
     * notify call is made here.
     */
    public void setDataList(@NonNull List<NewHomeSingleTask.Data.NewHomeSingleTaskDataBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_single_list, parent, false);

        return new ViewHolder(itemView);
    }

}
