/*
 * Binds HomeTask list entries into task rows of a multitype RecyclerView and routes taps on those
 * rows. onBindViewHolder copies the item's url, title, reward, claim state, task id, view time,
 * the binder's index and style into the holder, picks a background from the first/last flags,
 * loads icons with Glide, and switches the button, countdown and tip views. TaskViewHolder.onClick
 * reads those cached holder fields, so a value it needs must be copied during binding. A tap is
 * ignored while the countdown time view is visible. Otherwise the url picks the target: a
 * custom-scheme url by its type, certain app-scheme prefixes through an installed-app check with a
 * reward-ad fallback, and the rest through HbyActivity or WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.event.AdTaskEvent;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.utils.TimeUtils;
import com.garrilix.walk.utils.AppInstallUtils;
import com.garrilix.walk.utils.UrlUtils;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyValueStore;
import unnamed.AdRequestBuilder;
import unnamed.Analytics;
import unnamed.AdLoadCallback;
import unnamed.LogUtil;

public class HomeTaskBinder extends ItemViewBinder<HomeTask.DataBean.ListBean, HomeTaskBinder.TaskViewHolder> {
    /**
     * Copied into holder.position for every row this binder binds; onClick compares it with
     * AdConstants.PERSONAL_PAGE_TYPE and forwards it to WebViewActivity.
     */
    private int index;
    /**
     * Copied into each holder; on click a nonzero style posts AdTaskEvent code 10 and zero posts
     * 6.
     */
    private int style;

    /**
     * Static, so it is shared by every binder instance and is not reset here; it keeps the adapter
     * position of the first row bound while it was still -1.
     */
    public static int firstAdapterPosition = -1;

    public HomeTaskBinder(int index, int style) {
        this.index = index;
        this.style = style;
    }

    @NonNull
    @Override
    protected TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TaskViewHolder(inflater.inflate(R.layout.home_task_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean item) {
        if (item == null) {
            return;
        }
        // If getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1), the field stays -1
        // and a later bind tries again.
        if (firstAdapterPosition == -1) {
            firstAdapterPosition = holder.getAbsoluteAdapterPosition();
        }

        //广点通appSdk
        if ("tencentDownload".equals(UrlUtils.getUrlType(item.getUrl()))) {
            // Every bind of a row with this url type overwrites the stored count, so the last such
            // row bound decides the value; the next block does the same for the video type under
            // its own key.
            KeyValueStore.putInt("key_sdk_app_times", item.getTimes());
        }

        //广点通videoSdk
        if ("tencentVideo".equals(UrlUtils.getUrlType(item.getUrl()))) {
            KeyValueStore.putInt("key_sdk_video_times", item.getTimes());
        }

        // Holders are recycled, so each of these fields must be reassigned on every bind or a tap
        // would use the previous item's data.
        holder.url = item.getUrl();

        // A row that is both first and last gets the 8 shape, a first row the top shape, a last
        // row the bottom shape, and middle rows a plain white color.
        if (item.isFirst() && item.isLast()) {
            holder.rootLay.setBackgroundResource(R.drawable.bg_shape_white_8);
        } else if (item.isFirst()) {
            holder.rootLay.setBackgroundResource(R.drawable.bg_shape_white_top);
        } else if (item.isLast()) {
            holder.rootLay.setBackgroundResource(R.drawable.bg_shape_white_bottom);
        } else {
            holder.rootLay.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.position = index;

        holder.bean = item;

        holder.taskId = item.getTask_id();

        holder.viewTime = item.getViewTime();

        // An empty reward becomes "0" so DispatchActivity always receives a non-empty string.
        holder.rewardGold = TextUtils.isEmpty(item.getRewardGold()) ? "0" : item.getRewardGold();

        holder.title = item.getTitle();

        holder.todaySteps = item.getTodaySteps();

        holder.hasGotStepRed = item.isHasGotStepRed();

        holder.style = style;

        String iconUrl = item.getIcon();
        // A null icon url skips the GIF branch and goes to the plain Glide load.
        if (iconUrl != null && iconUrl.endsWith(".gif")) {
            LogUtil.i("iconUrl", "gif iconUrl = " + iconUrl);
            Glide.with(CommonApp.appContext)
                    .asGif()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(item.getIcon())
                    .into(holder.icon);
        } else {
            Glide.with(CommonApp.appContext)
                    .load(item.getIcon())
                    .into(holder.icon);
        }
        holder.titleText.setText(item.getTitle());
        holder.detailContent.setText(Html.fromHtml(item.getContent()));
        // The size is set on every bind because a recycled holder keeps whatever size it had
        // before.
        holder.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.button.setText(item.getBtnContent());
        // An empty or "0" reward hides the reward icon and clears the amount; otherwise the amount
        // and reward icon are shown.
        if (TextUtils.isEmpty(item.getRewardGold()) || "0".equals(item.getRewardGold())) {
            holder.taskGoldNumber.setText("");
            holder.rewardIcon.setVisibility(View.GONE);
        } else {
            holder.rewardIcon.setVisibility(View.VISIBLE);
            holder.taskGoldNumber.setText(item.getRewardGold());
            Glide.with(holder.itemView.getContext()).load(item.getRewardIcon()).into(holder.rewardIcon);
        }
        if (TextUtils.isEmpty(item.getTagIcon())) {
            holder.tagIcon.setVisibility(View.GONE);
        } else {
            holder.tagIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(item.getTagIcon()).into(holder.tagIcon);
        }
        if (item.isHideDivider()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // A row is claimable when times or maxTimes is 0 (no cap) or times is below maxTimes, and
        // the step reward is not yet taken. For example, times 2 and max 3 leaves it claimable,
        // while times 3 and max 3 shows the fixed done label with the disabled button background.
        if ((item.getTimes() == 0 || item.getMaxTimes() == 0 || item.getTimes() < item.getMaxTimes())
                && !item.isHasGotStepRed()) {
            holder.buttonIcon.setVisibility(View.VISIBLE);
            holder.button.setBackgroundResource(R.drawable.selector_home_app_task);
        } else {
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
            holder.buttonLay.setVisibility(View.VISIBLE);
            holder.button.setText("已领取");
            holder.buttonIcon.setVisibility(View.GONE);
            holder.button.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
        }

        // This block runs after the claim block and overrides its time, tip and button visibility.
        // The countdown is in seconds and is multiplied by 1000 for formatCountdown, so 90 becomes
        // 90000. While it is shown, onClick ignores taps because timeView is visible.
        if (item.getCountdown() > 0 && !item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.countDownTips.setVisibility(View.VISIBLE);
            holder.buttonLay.setVisibility(View.GONE);
            String text = TimeUtils.formatCountdown(item.getCountdown() * 1000);
            holder.timeView.setText(text);
        } else {
            holder.buttonLay.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getContent2())) {
            holder.buttonTips.setVisibility(View.VISIBLE);
            holder.buttonTips.setText(item.getContent2());
        } else {
            holder.buttonTips.setVisibility(View.GONE);
        }

    }


    /**
     * Caches the bound item's fields and handles the tap on the whole row.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView titleText;
        private TextView detailContent;
        private TextView taskGoldNumber;
        private ImageView rewardIcon;
        private TextView button;
        private TextView buttonTips;
        private RelativeLayout buttonLay;
        private View divider;
        private View rootLay;
        private ImageView tagIcon;
        private String rewardGold;
        private String title;
        private int todaySteps;
        private boolean hasGotStepRed;
        private HomeTask.DataBean.ListBean bean;
        /**
         * Its visibility is the gate in onClick: a visible countdown blocks every tap.
         */
        public TextView timeView;
        private TextView countDownTips;
        /**
         * Holds the binder's index, not the adapter position.
         */
        private int position;
        private int viewTime;
        private int style;
        private ImageView buttonIcon;
        private String taskId;
        private String url;

        TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            button = itemView.findViewById(R.id.button);
            buttonTips = itemView.findViewById(R.id.button_tips);
            buttonLay = itemView.findViewById(R.id.button_lay);
            divider = itemView.findViewById(R.id.divider);

            detailContent = itemView.findViewById(R.id.detail_content);
            titleText = itemView.findViewById(R.id.title);
            rewardIcon = itemView.findViewById(R.id.rewardIconIV);
            tagIcon = itemView.findViewById(R.id.tagIcon);
            countDownTips = itemView.findViewById(R.id.count_down_view_tips);
            taskGoldNumber = itemView.findViewById(R.id.taskGoldNumberTV);
            timeView = itemView.findViewById(R.id.tv_time);
            rootLay = itemView.findViewById(R.id.root_lay);
            buttonIcon = itemView.findViewById(R.id.button_icon);
            // The whole item view is clickable, not just the button.
            itemView.setOnClickListener(this);
        }


        // Returns the value of the "url=" parameter from the decoded url, or "" if absent
        private String extractUrlParam(String url) {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            String params = URLDecoder.decode(url);
            if (TextUtils.isEmpty(params)) {
                return "";
            }
            // String.split never returns null, so this branch is never taken.
            String[] paramsGroup = params.split("&");
            if (paramsGroup == null) {
                return "";
            }
            for (int i = 0; i < paramsGroup.length; i++) {
                String p = paramsGroup[i];
                if (!TextUtils.isEmpty(p) && p.startsWith("url=")) {
                    return p.substring(4);
                }
            }
            return "";

        }

        /**
         * Requests a reward ad through the shared presenter, with AD_TASK_ID as the task parameter
         * and no listener on the builder. Callers cast the item view's context to Activity, so
         * these rows must be hosted in an Activity context.
         */
        private void showRewardAd(Activity activity) {
            BestInterFullRewardAdPresenter rewardPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
            AdRequestBuilder builder = new AdRequestBuilder(activity, 9000);
            builder.setParams(AdConstants.AD_TASK_ID, "", "");
            builder.setListener(null);
            rewardPresenter.showAd(activity, builder.build(), new AdLoadCallback(builder));

        }

        @Override
        public void onClick(View v) {
            if (itemView == null) {
                return;
            }
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            // Taps do nothing while the countdown is showing.
            if (null == timeView || timeView.getVisibility() == View.VISIBLE) {
                return;
            }
            String mUrl = url;
            // Only rows bound with the personal-page index log this analytics event; the tap still
            // goes on to the url routing below.
            if (position == AdConstants.PERSONAL_PAGE_TYPE) {
                Analytics.getInstance().onEvent(CommonApp.appContext, "personalpg_banner_click");
            }
            // Custom-scheme urls are routed by the type string that UrlUtils extracts from them.
            if (UrlUtils.isCustomScheme(mUrl)) {
                String urlType = UrlUtils.getUrlType(mUrl);
                LogUtil.d("HomeTaskItemViewBinder", "-----" + urlType + "-----");
                // This prefix opens the matching installed app package with the url. If the
                // package is missing, a reward ad is shown instead.
                if (!TextUtils.isEmpty(mUrl) && mUrl.startsWith("openapp.jdmobile:")) {
                    if (AppInstallUtils.isInstalled(context, "com.jingdong.app.mall")) {
                        AppInstallUtils.openApp(context, "com.jingdong.app.mall", mUrl);
                        LogUtil.i("HomeTaskItemViewBinder", "JD mUrl = " + mUrl);
                    } else {
                        showRewardAd((Activity) context);
                        LogUtil.i("HomeTaskItemViewBinder", "is not install JD app");
                    }
                } else {
                    // The page types post HomeViewPageEvent so that a subscriber can switch the
                    // home page. The splash-routed types start InnerSplashActivity with EXTRA_TYPE
                    // 3, 0 or 2.
                    if ("rewardVideo".equals(urlType)) {
                        showRewardAd((Activity) context);
                    } else if ("qwccy".equals(urlType)) {
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    } else if ("dati".equals(urlType)) {
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
                    } else if ("qunhongbao".equals(urlType)) {
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                    } else if ("chouhongbao".equals(urlType)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                        context.startActivity(intent);
                    } else if ("flop".equals(urlType)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                        context.startActivity(intent);
                    } else if ("byxjhb".equals(urlType)) {
                        Intent intent = new Intent(context, CashRedEnvelopeActivity.class);
                        context.startActivity(intent);
                    } else if ("index_guideLottery".equals(urlType)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                        context.startActivity(intent);
                    } else if ("index_guideLottery".equals(urlType)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                        context.startActivity(intent);

                    } else if (urlType.contains("appInstall")) {
                        if (TextUtils.isEmpty(mUrl)) {
                            return;
                        }
                        if (hasGotStepRed) {
                            ToastUtils.showToast("任务已经领取");
                        }
                        // A task with no reward amount is marked claimed on both the bean and the
                        // holder, and the button is updated at once, so a later rebind of the same
                        // bean also shows the done state.
                        if (bean != null && TextUtils.isEmpty(bean.getRewardGold())) {
                            bean.setBtnContent("已领取");
                            bean.setHasGotStepRed(true);
                            hasGotStepRed = true;
                            button.setText("已领取");
                            button.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
                        }
                        // The inner "url=" value replaces the tapped url. When none is present
                        // this becomes "". Any exception from launching the view intent, such as
                        // no handling activity, is caught and printed.
                        mUrl = extractUrlParam(mUrl);

                        LogUtil.i("HomeTaskItemViewBinder", "url =" + mUrl);
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(mUrl));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other custom type goes to DispatchActivity, with the reward
                        // defaulted to "0" during bind.
                        DispatchActivity.start(context, urlType, rewardGold, AdConstants.AD_TASK_ID);
                    }

                }
            } else if (!TextUtils.isEmpty(mUrl) && (mUrl.startsWith("tbopen://") || mUrl.startsWith("tmall://")
                    || mUrl.startsWith("taobao://") || mUrl.startsWith("m.taobao.com"))) {
                // Same install check and reward-ad fallback as the other app-scheme branch, but
                // with these url prefixes and a different package.
                if (AppInstallUtils.isInstalled(context, "com.taobao.taobao")) {
                    AppInstallUtils.openApp(context, "com.taobao.taobao", mUrl);
                    LogUtil.i("HomeTaskItemViewBinder", "taobao mUrl = " + mUrl);
                } else {
                    showRewardAd((Activity) context);
                    LogUtil.i("HomeTaskItemViewBinder", "is not install taobao app");
                }
            } else {
                // A title containing this fixed text opens HbyActivity, passing the url under the
                // lowercase key "url".
                if (title != null && title.contains("红包雨")) {
                    Intent intent = new Intent(context, HbyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mUrl);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {

                    if (!TextUtils.isEmpty(mUrl) && mUrl.startsWith("alipays:")) {//支付宝的URL特殊处理
                        // The task event is posted before the launch attempt, so it is sent even
                        // when no app handles the scheme and the install dialog appears.
                        EventBus.getDefault().post(new AdTaskEvent(style != 0 ? 10 : 6, 1));
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mUrl)));
                        } catch (Exception e) {
                            new AlertDialog.Builder(context).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Uri uri = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                                }

                            }).setNegativeButton("取消", null).show();
                        }
                    } else {
                        // Urls containing "hpfx" post code 11; all others post 10 or 6 depending
                        // on style.
                        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("hpfx")) {
                            EventBus.getDefault().post(new AdTaskEvent(11, 1));
                        } else {
                            EventBus.getDefault().post(new AdTaskEvent(style != 0 ? 10 : 6, 1));
                        }
                        //进入原生webview
                        Intent intent = new Intent(context, WebViewActivity.class);
                        // These capitalised keys differ from the "url" key used for HbyActivity;
                        // the receiving activity has to read them by exactly these names. "Task"
                        // is always "cashRed", and "position" carries the binder index.
                        Bundle bundle = new Bundle();
                        bundle.putString("Url", mUrl);
                        bundle.putString("Title", title);
                        bundle.putString("TaskId", taskId);
                        bundle.putString("Task", "cashRed");
                        bundle.putInt("ViewTime", viewTime);
                        bundle.putBoolean("HasGot", hasGotStepRed);
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }

            }
        }
    }
}
