/*
 * A bottom-anchored dialog that lists FeedItem episodes in a RecyclerView, wrapped in a
 * pull-to-refresh and load-more layout, with a title built from a name and an update count.
 * Callers set the title, count, items, selected index, listener and the refresh and load flags
 * before the dialog is first created, because initViews reads them once. appendItems and
 * insertItems need the adapter, so they only work after that. Refresh, load-more and item clicks
 * are reported through Listener, and an item click also dismisses the dialog. When refresh is off
 * and the list is at its top, the whole panel can be dragged down to dismiss.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPInterceptLinearLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtLoadView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemFactory;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedItem;

public class DrawMixDialog extends Dialog {
    private String title;
    private int updateCount;
    private List<Object> items = new ArrayList<>();
    /**
     * Position in items of the episode drawn as selected; it also sets where the list first
     * scrolls.
     */
    private int selectedIndex = -1;
    private Listener listener;
    /**
     * When true, pulling down at the top refreshes the list, so drag-to-dismiss is turned off.
     */
    private boolean refreshEnabled = true;
    /**
     * When false, further loading stops and a footer row is shown at the end of the list.
     */
    private boolean loadEnabled = true;

    private DPRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private FooterItem footer;

    private View dialogLayout;
    private DPInterceptLinearLayout contentLayout;

    /**
     * Last y seen while dragging; 0 means no drag is in progress, so the first move only records a
     * position.
     */
    private float lastTouchY;

    public DrawMixDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    /**
     * Drag-to-dismiss is allowed only when pull-to-refresh cannot claim the downward pull and the
     * list is already at its top. This way the gesture never competes with refreshing or with
     * scrolling the list back up.
     */
    private boolean canDragDismiss() {
        return !refreshEnabled && recyclerView.getScrollY() <= 0
                && !recyclerView.canScrollVertically(-1);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    /**
     * The list is stored as given, not copied; the item factory looks up positions in it to find
     * the selected item.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(enabled);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    public void setLoading(boolean loading) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    /**
     * The footer object is created once and reused, so indexOf can find it. It is appended only
     * while loading is disabled and it is not already present, and it is removed once loading is
     * enabled again. Before the adapter exists only the footer is created, and initViews calls
     * this again at its end.
     */
    private void updateFooter() {
        if (footer == null) {
            footer = new FooterItem();
        }
        if (adapter != null) {
            if (!loadEnabled) {
                if (adapter.indexOf(footer) < 0) {
                    adapter.append(footer);
                }
            } else {
                adapter.remove(footer);
            }
        }
    }

    public void setLoadEnabled(boolean loadEnabled) {
        // Repeating the current value returns early, so the refresh layout and footer are not
        // touched again.
        if (this.loadEnabled == loadEnabled) {
            return;
        }
        this.loadEnabled = loadEnabled;
        if (refreshLayout != null) {
            refreshLayout.setLoadEnable(loadEnabled);
        }
        updateFooter();
    }

    /**
     * Requires initViews to have run, since the adapter is created there; null or empty lists are
     * ignored.
     */
    public void appendItems(List items) {
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
    }

    public void insertItems(int index, List items) {
        if (items != null && !items.isEmpty()) {
            adapter.insertItems(index, items);
        }
    }

    /**
     * Setting the window animation is wrapped in try-catch, so a failure there does not stop the
     * views from being built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_mix_dialog_layout);
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable ex) {
                //ignore
            }
        }
        // The dialog can be cancelled both by tapping outside it and by the back key.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Drag events are handled only while canDragDismiss holds, and the event is still passed
        // on to the default handling afterwards.
        if (canDragDismiss()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving down by dy pixels scrolls the layout by -dy, which makes
                    // scrollY negative so the panel follows the finger down. A positive scrollY is
                    // reset to 0, so the panel cannot be dragged above its resting place.
                    if (lastTouchY > 0) {
                        float dy = event.getY() - lastTouchY;
                        dialogLayout.scrollBy(0, -(int) dy);
                        if (dialogLayout.getScrollY() > 0) {
                            dialogLayout.scrollTo(0, 0);
                        }
                    }
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // The panel closes if dragged down more than a quarter of the content height.
                    // With an 800 px content layout the threshold is -200, so a scrollY of -250
                    // dismisses while -150 springs back to 0.
                    if (dialogLayout.getScrollY() < -contentLayout.getHeight() / 4) {
                        dismiss();
                    }
                    dialogLayout.scrollTo(0, 0);
                    lastTouchY = 0;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                getWindow().getDecorView()
                        .setPadding(0, 0, 0, 0);
                getWindow().setAttributes(lp);
            } catch (Throwable ex) {
                //ignore
            }
        }
    }

    public void initViews() {
        dialogLayout = findViewById(R.id.ttdp_dialog_layout);
        contentLayout = (DPInterceptLinearLayout) findViewById(R.id.ttdp_content_layout);
        // While drag-to-dismiss is allowed, the content layout is asked to intercept touches, so a
        // downward drag is taken from the list.
        contentLayout.setOnInterceptListener(new DPInterceptLinearLayout.OnInterceptListener() {
            @Override
            public boolean shouldIntercept() {
                return canDragDismiss();
            }
        });
        findViewById(R.id.ttdp_view_cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ttdp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView dialogTitle = (TextView) findViewById(R.id.ttdp_draw_mix_dialog_title);
        // With title "A" and updateCount 12 the text reads "A·更新至12集"; if title is not set before
        // the dialog is created, the text shows "null".
        dialogTitle.setText(String.format("%s·更新至%d集", title, updateCount));

        refreshLayout = (DPRefreshLayout) findViewById(R.id.ttdp_refresh_layout);
        refreshLayout.setRefreshHeight(UIUtils.dpToPx(50.0f));
        refreshLayout.setPullToRefreshHeight(UIUtils.dpToPx(55.0f));
        refreshLayout.setRefreshOffset(UIUtils.dpToPx(22.0f));
        refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
        refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        refreshLayout.setLoadView(new DPDmtLoadView(getContext()));
        refreshLayout.setLoadHeight(UIUtils.dpToPx(60.0f));
        refreshLayout.setLoadToRefreshHeight(UIUtils.dpToPx(70.0f));
        refreshLayout.setLoadOffset(UIUtils.dpToPx(10.0f));
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        refreshLayout.setRefreshEnable(refreshEnabled);
        refreshLayout.setLoadEnable(loadEnabled);

        recyclerView = (RecyclerView) findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each FeedItem becomes a DrawMixItem, marked selected when its position in items equals
        // selectedIndex. A FooterItem becomes a row with the footer layout and no binding, and any
        // other data yields null.
        adapter = new MultiTypeAdapter(new ItemFactory() {

            @Nullable
            @Override
            public BaseItem create(@Nullable Object data) {
                if (data instanceof FeedItem) {
                    DrawMixItem viewItem = new DrawMixItem((FeedItem) data);
                    if (selectedIndex == items.indexOf(data)) {
                        viewItem.setSelected(true);
                    }
                    return viewItem;
                } else if (data instanceof FooterItem) {
                    return new BaseItem<FooterItem>((FooterItem) data) {

                        @Override
                        public int getLayoutId() {
                            return R.layout.ttdp_draw_mix_dialog_footer_item_view;
                        }

                        @Override
                        public void bind(ItemViewHolder vh) {
                        }
                    };
                }
                return null;
            }
        });
        // Scrolling to the end of the list asks for more only while loading is enabled; this is in
        // addition to the refresh layout's own load gesture.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                if (loadEnabled && listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The initial items are added once here; later changes go through appendItems and
        // insertItems.
        adapter.addItems(items);
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, ItemViewHolder vh, int pos) {
                // Only episode rows react: the listener gets the adapter position, then the dialog
                // closes. Footer clicks are ignored.
                if (data instanceof FeedItem) {
                    if (listener != null) {
                        listener.onItemClick(pos);
                    }
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object data, ItemViewHolder vh, int pos) {
                return false;
            }
        });

        // The list is scrolled to the row before the selected episode: selectedIndex 5 scrolls to
        // position 4, and 0 or -1 scroll to 0.
        int pos = Math.max(0, selectedIndex - 1);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(pos);
        }

        // Runs after the initial items are added, so the footer, when shown, goes after them.
        updateFooter();
    }

    /**
     * Marker type with no fields; its one instance is the data for the footer row.
     */
    public static class FooterItem {

    }

    /**
     * Callbacks to the dialog's owner; onLoadMore can come from both the refresh layout and the
     * scroll listener.
     */
    public interface Listener {

        void onRefresh();

        void onLoadMore();

        /**
         * pos is the adapter position of the clicked episode row.
         */
        void onItemClick(int pos);
    }
}
