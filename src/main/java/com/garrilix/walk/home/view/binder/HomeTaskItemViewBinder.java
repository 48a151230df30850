/*
 * Binds home task list items to rows and lets each row's holder handle its own taps.
 * onBindViewHolder copies the item's fields into the holder, loads icons through Glide, and picks
 * which of the button, countdown and claimed label to show. It then calls updateProgress, which
 * has the final say on the button versus the progress bar. A tap on the row's shape layout runs
 * onClick, which routes by rule_id, by url key or by url scheme to EventBus events, activities or
 * a reward ad. A holder subscribes itself to EventBus only while its button is attached, and only
 * for certain urls.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.event.GuideEvent;
import com.garrilix.common.event.WithdrawEvent;
import com.garrilix.common.event.TaskClickEvent;
import com.garrilix.common.event.AdTaskEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.utils.TimeUtils;
import com.garrilix.walk.utils.AppInstallUtils;
import com.garrilix.walk.utils.UrlUtils;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import unnamed.KeyValueStore;
import unnamed.AdRequestBuilder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import unnamed.Analytics;
import unnamed.AdLoadCallback;
import unnamed.LogUtil;

/**
 * Built with one fixed position and source, which every row bound by this instance shares.
 */
public class HomeTaskItemViewBinder extends ItemViewBinder<HomeTask.DataBean.ListBean, HomeTaskItemViewBinder.HomeTaskViewHolder> {

        /**
         * Copied into each holder; in onClick a nonzero value makes AdTaskEvent start with 10, and
         * zero makes it start with 6.
         */
        private int source;
        /**
         * Not the adapter position: every item bound here gets this same value, and onClick
         * forwards it to WebViewActivity as "position".
         */
        private int position;


        public HomeTaskItemViewBinder(int position, int source) {
            this.position = position;
            this.source = source;
        }

        @NonNull
        @Override
        protected HomeTaskItemViewBinder.HomeTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return new HomeTaskItemViewBinder.HomeTaskViewHolder(inflater.inflate(R.layout.new_home_task_layout, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull HomeTaskItemViewBinder.HomeTaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean item) {
            // Keeps RecyclerView from putting this holder in its recycled pool, so its bean, click
            // handler and EventBus registration stay tied to one item.
            holder.setIsRecyclable(false);
            if (item == null) return;

            // Each bind overwrites the stored count, so when several rows share a key, the last
            // one bound sets the value.
            if ("tencentDownload".equals(UrlUtils.getUrlKey(item.getUrl()))) {
                KeyValueStore.putInt("key_sdk_app_times", item.getTimes());
            }

            if ("tencentVideo".equals(UrlUtils.getUrlKey(item.getUrl()))) {
                KeyValueStore.putInt("key_sdk_video_times", item.getTimes());
            }
            holder.url = item.getUrl();
            holder.rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.position = position;
            holder.bean = item;
            holder.taskId = item.getTask_id();
            holder.viewTime = item.getViewTime();
            // An empty reward becomes "0" here; this is the value later passed to
            // DispatchActivity.start.
            holder.rewardGold = TextUtils.isEmpty(item.getRewardGold()) ? "0" : item.getRewardGold();
            holder.title = item.getTitle();
            holder.todaySteps = item.getTodaySteps();
            holder.hasGotStepRed = item.isHasGotStepRed();
            holder.source = source;
            String iconUrl = item.getIcon();
            // The gif check is only by suffix; a null icon takes the plain branch. The gif branch
            // decodes to ARGB_8888 and caches the decoded resource on disk.
            if (iconUrl != null && iconUrl.endsWith(".gif")) {
                LogUtil.i("iconUrl", "gif iconUrl = " + iconUrl);
                // Loads with the application context, so Glide ties the request to the app's
                // lifecycle rather than to the screen's.
                Glide.with(CommonApp.getAppContext()).asGif().format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(item.getIcon()).into(holder.iconView);
            } else {
                Glide.with(CommonApp.getAppContext()).load(item.getIcon()).into(holder.iconView);
            }

            holder.titleView.setText(item.getTitle());
            // The content is parsed as HTML, so tags in it are rendered rather than shown as text.
            holder.detailContentView.setText(Html.fromHtml(item.getContent()));
            holder.buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            holder.buttonView.setText(item.getBtnContent());
            // The amount is shown only when the reward is non-empty and not "0". For example, "0"
            // and "" both clear the text.
            if (!TextUtils.isEmpty(item.getRewardGold()) && !"0".equals(item.getRewardGold())) {
                holder.rewardIconView.setVisibility(View.GONE);
                holder.goldNumberView.setText(item.getRewardGold());
                Glide.with(holder.itemView.getContext()).load(item.getRewardIcon()).into(holder.rewardIconView);
            } else {
                holder.goldNumberView.setText("");
                holder.rewardIconView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(item.getTagIcon())) {
                holder.tagIconView.setVisibility(View.GONE);
            } else {
                holder.tagIconView.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(item.getTagIcon()).into(holder.tagIconView);
            }

            if (item.isHideDivider()) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }
            // Claimed when both counters are nonzero and times has reached maxTimes, or when the
            // step reward was already taken. For example, times 3 with maxTimes 3 shows the
            // claimed label, while times 0 with maxTimes 5 does not. The label is set after
            // btnContent, so it replaces that text.
            if ((item.getTimes() != 0 && item.getMaxTimes() != 0 && item.getTimes() >= item.getMaxTimes()) || item.isHasGotStepRed()) {
                holder.timeView.setVisibility(View.GONE);
                holder.countDownTipsView.setVisibility(View.GONE);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.buttonView.setText("已领取");
                holder.buttonIconView.setVisibility(View.GONE);
            } else {
                holder.buttonIconView.setVisibility(View.GONE);
            }
            // Countdown is in seconds and is scaled by 1000 for formatCountdown. This block runs
            // after the claimed block, so its buttonLayout visibility wins over that one.
            if (item.getCountdown() > 0 && !item.isHasGotStepRed()) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.countDownTipsView.setVisibility(View.VISIBLE);
                holder.buttonLayout.setVisibility(View.GONE);
                holder.timeView.setText(TimeUtils.formatCountdown(item.getCountdown() * 1000));
            } else {
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.timeView.setVisibility(View.GONE);
                holder.countDownTipsView.setVisibility(View.GONE);
            }

            // The second content line, when present, is shown under the button as tips text.
            if (!TextUtils.isEmpty(item.getContent2())) {
                holder.tipsView.setVisibility(View.VISIBLE);
                holder.tipsView.setText(item.getContent2());
            } else {
                holder.tipsView.setVisibility(View.GONE);
            }
            // Must run after holder.bean is set, because updateProgress reads it. It runs last, so
            // its buttonLayout visibility overrides the countdown block's.
            holder.updateProgress();
        }

        /**
         * One row's views plus a snapshot of the bound item's fields; all click routing and
         * EventBus subscription live here.
         */
        public static class HomeTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnAttachStateChangeListener {

            private ImageView iconView;
            private ShapeTextView buttonView;
            private TextView tipsView;
            private RelativeLayout buttonLayout;
            private View dividerView;
            private TextView detailContentView;
            private TextView titleView;
            private ImageView rewardIconView;
            private ImageView tagIconView;
            private TextView goldNumberView;
            private TextView countDownTipsView;
            private View rootView;
            private ImageView buttonIconView;
            /**
             * In onClick, a visible timeView (a running countdown) blocks the tap.
             */
            public TextView timeView;
            private int position;
            private String taskId;
            private String rewardGold;
            private String title;
            private int todaySteps;
            private boolean hasGotStepRed;
            private int source;
            private int viewTime;
            private String url;

            /**
             * Set on every bind and read by updateProgress, onClick and the attach listeners,
             * which all expect a bind to have happened first.
             */
            private HomeTask.DataBean.ListBean bean;

            /**
             * Only the shape layout gets the click listener, so taps elsewhere in the row do
             * nothing. The attach listener on the button drives EventBus registration.
             */
            HomeTaskViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.icon);
                buttonView = (ShapeTextView) itemView.findViewById(R.id.button);
                tipsView = (TextView) itemView.findViewById(R.id.button_tips);
                buttonLayout = (RelativeLayout) itemView.findViewById(R.id.button_lay);
                dividerView = itemView.findViewById(R.id.divider);
                detailContentView = (TextView) itemView.findViewById(R.id.detail_content);
                titleView = (TextView) itemView.findViewById(R.id.title);
                rewardIconView = (ImageView) itemView.findViewById(R.id.rewardIconIV);
                tagIconView = (ImageView) itemView.findViewById(R.id.tagIcon);
                countDownTipsView = (TextView) itemView.findViewById(R.id.count_down_view_tips);
                goldNumberView = (TextView) itemView.findViewById(R.id.taskGoldNumberTV);
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                rootView = itemView.findViewById(R.id.root_lay);
                buttonIconView = itemView.findViewById(R.id.button_icon);
                finishProgressView = itemView.findViewById(R.id.tv_finish_progress);
                finishProgressBar = itemView.findViewById(R.id.pb_finish_progress);
                finishProgressLayout = itemView.findViewById(R.id.cl_finish_progress);
                shapeLayout = itemView.findViewById(R.id.shape_rl);
                shapeLayout.setOnClickListener(this);
                buttonView.addOnAttachStateChangeListener(this);
            }

                /**
                 * Progress views, shown in place of the button while a counted task is unfinished.
                 */
                private final TextView finishProgressView;
                private final ProgressBar finishProgressBar;
                private ConstraintLayout finishProgressLayout;
                private ShapeRelativeLayout shapeLayout;

                /**
                 * 更新进度
                 */
                private void updateProgress() {
                    // finish_num is parsed as an int, so a non-numeric or null value throws. -1
                    // shows the button with an orange gradient and hides the progress bar. A count
                    // of zero or less, or one below need_num, hides the button and shows the bar
                    // with a "done x/need" text. Otherwise the button is shown, grey when is_tx is
                    // set and green when it is not.
                    Context context = itemView.getContext();

                    int needNum = bean.getNeed_num();
                    String answerNum = bean.getFinish_num();
                    int int_answerNum = Integer.parseInt(answerNum);
                    Log.d("每日任务信息", getLayoutPosition() + "" + "   " + needNum + "   " + int_answerNum);

                    // Checked before the range test: -1 means a plain button, while other
                    // negatives such as -2 fall into the progress branch.
                    if (int_answerNum == -1) {
                        ShapeDrawableBuilder builder = buttonView.getShapeDrawableBuilder();
                        builder.setGradientColor(context.getColor(R.color.color_FF603B), context.getColor(R.color.color_FFBB3C));
                        builder.intoBackground();
                        buttonLayout.setVisibility(View.VISIBLE);
                        finishProgressLayout.setVisibility(View.GONE);
                    } else {
                        // For example, need 5 and finish 2 sets the bar max to 5 and progress to 2
                        // and shows "2/5". With need 0 and finish 0 the count is still not above
                        // zero, so the bar shows "0/0".
                        if (int_answerNum <= 0 || int_answerNum < needNum) {
                            buttonLayout.setVisibility(View.GONE);
                            finishProgressLayout.setVisibility(View.VISIBLE);
                            finishProgressBar.setMax(needNum);
                            finishProgressBar.setProgress(int_answerNum);
                            finishProgressView.setText(Html.fromHtml("已完成<font color='#FA6134'>" + int_answerNum
                                    + "/" + needNum + "</font>"));
                        } else if (int_answerNum >= needNum) {
                            boolean isTx = bean.isIs_tx();
                            // For rule 1 with is_tx set, the idiom-task withdrawn flag is stored
                            // as true as soon as the row is bound.
                            if (bean.rule_id == 1 && isTx) {
                                KeyValueStore.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true);
                            }

                            ShapeDrawableBuilder builder = buttonView.getShapeDrawableBuilder();
                            // The first color pair is the gradient start and the second is its
                            // end; is_tx picks grey over green for both.
                            builder.setGradientColor(context.getColor(isTx ? R.color.color_8E8E8E : R.color.color_11B41E),
                                    context.getColor(isTx ? R.color.color_C3C3C3 : R.color.color_1EE234));
                            builder.intoBackground();
                            buttonLayout.setVisibility(View.VISIBLE);
                            finishProgressLayout.setVisibility(View.GONE);
                        }
                    }
                }

                private String extractUrlParam(String mUrl) {
                    if (TextUtils.isEmpty(mUrl)) {
                        return "";
                    }

                    String decode = URLDecoder.decode(mUrl);
                    if (TextUtils.isEmpty(decode)) {
                        return "";
                    }
                    String[] split = decode.split("&");
                    if (split == null) {
                        return "";
                    }
                    for (int i = 0; i < split.length; i++) {
                        String param = split[i];
                        if (!TextUtils.isEmpty(param) && param.startsWith("url=")) {
                            return param.substring("url=".length());
                        }
                    }
                    return "";
                }

                /**
                 * Shows a reward ad for the home placement with empty extra params and no builder
                 * listener; the AdLoadCallback wraps the same builder. Callers cast the row's
                 * context to Activity, so that context must be an Activity.
                 */
                private void showRewardAd(Activity activity) {
                    BestInterFullRewardAdPresenter presenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
                    AdRequestBuilder builder = new AdRequestBuilder(activity, 9000);
                    builder.setParams(AdConstants.AD_PLACEMENT_HOME, "", "");
                    builder.setListener(null);
                    presenter.showAd(activity, builder.build(), new AdLoadCallback(builder));
                }

                /**
                 * Handles every row with a positive rule_id. An unfinished task logs a click event
                 * named by rule_id, with a default name for other rules. It then either shows a
                 * cooldown toast, for rule 3 with a running countdown, or posts
                 * TaskClickEvent(data, false, finish<0). A finished task without is_tx posts
                 * TaskClickEvent(data, true, false). For rule 1 it also stores the withdrawn flag.
                 * With is_tx set, only rule 1 acts, posting WithdrawEvent when the main guide
                 * should show.
                 */
                private void handleTaskClick(@NonNull HomeTask.DataBean.ListBean data) {
                    int int_answerNum = Integer.parseInt(data.getFinish_num());
                    int needNum = data.getNeed_num();
                    // For example, finish -1 with need 3 takes this branch and posts a
                    // TaskClickEvent whose third argument is true.
                    if (int_answerNum < needNum) {
                        String eventName = "homepg_tchbtask_click";
                        final int rule_id = data.rule_id;
                        if (rule_id == 1) {
                            eventName = "homepg_cgtask_click";
                        } else if (rule_id == 2) {
                            eventName = "homepg_zqhbtask_click";
                        } else if (rule_id == 3) {
                            eventName = "homepg_hbytask_click";
                        }

                        Analytics.getInstance().commonEvent(CommonApp.getAppContext(), eventName);
                        if (rule_id == 3 && data.getCountdown() > 0) {
                            ToastHelper.show("红包雨冷却中，请稍后再来!", false, false);
                        } else {
                            EventBus.getDefault().post(new TaskClickEvent(data, false,
                                    int_answerNum < 0));
                        }
                    } else if (int_answerNum >= needNum) {
                        boolean isTx = data.isIs_tx();
                        if (!isTx) {
                            if (data.rule_id == 1) {
                                KeyValueStore.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true);
                            }

                            EventBus.getDefault().post(new TaskClickEvent(data, true, false));
                        } else if (data.rule_id == 1 && data.isIs_tx() && GuideMainUtils.shouldShowMainGuide()) {
                            EventBus.getDefault().post(new WithdrawEvent(true));
                        }
                    }
                }

            /**
             * Goes on only when ClickUtils.isFastClick returns true. Rows with a positive rule_id
             * go to handleTaskClick; all other rows are routed by their url.
             */
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (itemView == null) {
                    return;
                }

                Context context = itemView.getContext();

                // Rule 3 rows hide the countdown first, so they pass the visibility check below;
                // handleTaskClick then does their cooldown check from the bean instead.
                if (bean.rule_id == 3) {
                    timeView.setVisibility(View.GONE);
                }

                if (null != context) {
                    // A running countdown swallows the tap, and a null timeView does too.
                    if (timeView == null || timeView.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    if (bean.rule_id > 0) {
                        handleTaskClick(bean);
                        return;
                    }

                    // Key urls are matched first by scheme, then by exact key, then by a substring
                    // of the key.
                    if (UrlUtils.isKeyUrl(url)) {
                        String key = UrlUtils.getUrlKey(url);
                        LogUtil.d("HomeTaskItemViewBinder", "-----" + key + "-----");

                        // If the app for this scheme's package is installed it opens the url;
                        // otherwise a reward ad is shown in its place.
                        if (!TextUtils.isEmpty(url) && url.startsWith("openapp.jdmobile:")) {
                            if (AppInstallUtils.isInstalled(context, "com.jingdong.app.mall")) {
                                AppInstallUtils.openApp(context, "com.jingdong.app.mall", url);
                                LogUtil.i("HomeTaskItemViewBinder", "JD mUrl = " + url);
                            } else {
                                showRewardAd((Activity) context);
                                LogUtil.i("HomeTaskItemViewBinder", "is not install JD app");
                            }
                        } else if ("rewardVideo".equals(key)) {
                            showRewardAd((Activity) context);
                        } else if ("qwccy".equals(key)) {
                            EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));

                        } else if ("dati".equals(key)) {
                            EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));

                        } else if ("qunhongbao".equals(key)) {
                            EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));

                        } else if ("chouhongbao".equals(key)) {
                            // InnerSplashActivity is started with an EXTRA_TYPE that depends on
                            // the key.
                            Intent intent = new Intent(context, InnerSplashActivity.class);
                            intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                            context.startActivity(intent);
                        } else if ("flop".equals(key)) {
                            Intent intent = new Intent(context, InnerSplashActivity.class);
                            intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                            context.startActivity(intent);
                            Analytics.getInstance().commonEvent(CommonApp.getAppContext(), "homepg_luckycard_click");
                        } else if ("byxjhb".equals(key)) {
                            Intent intent = new Intent(context, CashRedEnvelopeActivity.class);
                            context.startActivity(intent);
                        } else if ("index_guideLottery".equals(key)) {
                            Intent intent = new Intent(context, InnerSplashActivity.class);
                            intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                            context.startActivity(intent);
                        } else if ("index_guideLottery".equals(key)) {
                            Intent intent = new Intent(context, InnerSplashActivity.class);
                            intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                            context.startActivity(intent);
                        } else {
                            // A blank url ends the tap. The already-claimed toast does not stop
                            // the flow, so the link is still opened.
                            if (key.contains("appInstall")) {//下载三方app/游戏
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                if (hasGotStepRed) {
                                    ToastUtils.showShort("任务已经领取");

                                }

                                // When the item carries no reward, it is marked claimed right away
                                // on both the bean and the button, before the link is opened.
                                if (bean != null) {
                                    if (TextUtils.isEmpty(bean.getRewardGold())) {
                                        bean.setBtnContent("已领取");
                                        bean.setHasGotStepRed(true);
                                        hasGotStepRed = true;
                                        buttonView.setText("已领取");
                                        buttonView.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
                                    }
                                }
                                String realUrl = extractUrlParam(url);
                                LogUtil.i("HomeTaskItemViewBinder", "url =" + realUrl);
                                // Any failure to start the view intent, such as no app able to
                                // handle the extracted url, is caught and only printed.
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(realUrl));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {

                                // Every other key goes to DispatchActivity with the holder's
                                // reward amount, which is "0" when the item had none.
                                DispatchActivity.start(context, key, rewardGold, AdConstants.AD_PLACEMENT_HOME);

                            }
                        }
                    } else if (!TextUtils.isEmpty(url) && (url.startsWith("tbopen://") || url.startsWith("tmall://")
                            || url.startsWith("taobao://") || url.startsWith("m.taobao.com"))) {
                        // Same pattern as the key branch above: the url opens in the installed
                        // app, or a reward ad is shown when that package is missing.
                        if (AppInstallUtils.isInstalled(context, "com.taobao.taobao")) {
                            AppInstallUtils.openApp(context, "com.taobao.taobao", url);
                            LogUtil.i("HomeTaskItemViewBinder", "taobao mUrl = " + url);
                        } else {
                            showRewardAd((Activity) context);
                            LogUtil.i("HomeTaskItemViewBinder", "is not install taobao app");
                        }
                    } else {

                        LogUtil.i("HomeTaskItemViewBinder", "url =" + url);
                        // Titles containing this text open HbyActivity with the raw url, and no
                        // AdTaskEvent is posted for them.
                        if (title != null && title.contains("红包雨")) {
                            Intent intent = new Intent(context, HbyActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            if (!TextUtils.isEmpty(url) && url.startsWith("alipays:")) {
                                // The event is posted before the launch is tried, so it is sent
                                // even when the launch fails.
                                EventBus.getDefault().post(new AdTaskEvent(source != 0 ? 10 : 6, 1));
                                try {
                                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                                } catch (Exception e) {
                                    // When no app can handle the scheme, a dialog offers to open a
                                    // download page in the browser; cancel just closes it.
                                    new AlertDialog.Builder(context)
                                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                                }
                                            }).setNegativeButton("取消", null).show();
                                }
                            } else {
                                // A url containing "hpfx" posts AdTaskEvent(11, 1); other web urls
                                // use the source-based value.
                                if (!TextUtils.isEmpty(url) && url.contains("hpfx")) {
                                    EventBus.getDefault().post(new AdTaskEvent(11, 1));
                                } else {
                                    EventBus.getDefault().post(new AdTaskEvent(source != 0 ? 10 : 6, 1));
                                }
                                // The web page gets the holder's snapshot of the item, including
                                // the shared binder position rather than the row's adapter
                                // position.
                                Intent intent = new Intent(context, WebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("Url", url);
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
                        // Runs for every non-key, non-scheme tap with a title, whichever activity
                        // was started above.
                        if (!TextUtils.isEmpty(title)) {
                            Analytics.getInstance().commonEvent(CommonApp.getAppContext(), "homepg_h5ad_click", title);
                        }

                    }
                }
            }

            /**
             * Delivered on the main thread, and only while the holder is registered through the
             * attach listener below.
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onGuide7TouchEvent(GuideEvent event) {
                if (event != null) {
                    final String mUrl = bean.getUrl();
                    // Only reads the url and the event's flag; nothing else is done with them.
                    event.handle();
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                // Only urls ending in these two keys subscribe to guide events. The same check on
                // detach keeps register and unregister paired.
                String mUrl = bean.getUrl();
                if (mUrl != null && (mUrl.endsWith("chengyu") || mUrl.endsWith("zhuanquan")) &&
                        !EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The isRegistered guard makes a detach without a matching registration a no-op.
                String mUrl = bean.getUrl();
                if (mUrl != null && (mUrl.endsWith("chengyu") || mUrl.endsWith("zhuanquan")) &&
                        EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }

}
