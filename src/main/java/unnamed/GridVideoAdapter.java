/*
 * Creates and binds video cells for a two-column grid of FeedItem entries. Cell creation inflates
 * into recyclerView and sizes the cell from its width through calcItemWidth and calcItemHeight, so
 * setRecyclerView must be called first. Binding passes the item's cover URL, description, author,
 * formatted like count and avatar URL to the holder by view id. It wires the close button to the
 * callback from setListener, which is read only when the button is clicked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.ar.a;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.u10d9;
import com.bytedance.sdk.dp.utils.u81a;

/**
 * Grid 视频卡片
 */
class GridVideoAdapter extends com.bytedance.sdk.dp.proguard.ar.u78b {

    private RecyclerView recyclerView;
    private GridFeedAdapter.DislikeCallback listener;

    /**
     * Half the width minus u10d9.ދ(1f). With 1080 and a result of 3 from that call, the item is
     * 537 wide.
     */
    public static int calcItemWidth(int screenWidth) {
        int itemWidth = screenWidth / 2 - u10d9.ދ(1f);
        return itemWidth;
    }

    /**
     * Truncates width × 1.6149733, the same ratio the ad card uses, so 537 gives 867.
     */
    public static int calcItemHeight(int screenWidth) {
        int itemHeight = (int) (calcItemWidth(screenWidth) * 1.6149733f);
        return itemHeight;
    }

    @Override
    public Object ދ() {
        View itemView = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_item_grid_video,
                recyclerView, false);
        ViewGroup.LayoutParams pm = itemView.getLayoutParams();
        if (pm != null) {
            int width = recyclerView.getWidth();
            // Before layout the width is 0, and the inflated layout's own size stays.
            if (width > 0) {
                pm.width = calcItemWidth(width);
                pm.height = calcItemHeight(width);
            }
            itemView.setLayoutParams(pm);
        }
        return itemView;
    }

    /**
     * Accepts only FeedItem instances, and null gives false because instanceof is false for null.
     */
    @Override
    public boolean ኃ(Object item, int position) {
        return item instanceof FeedItem;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(GridFeedAdapter.DislikeCallback listener) {
        this.listener = listener;
    }

    /**
     * Accepts the values without storing them, so calling it changes nothing.
     */
    public void setGridParams(DPWidgetGridParams params, String adCodeId) {

    }

    @Override
    public void ᕶ(a holder, Object obj, int position) {
        if (holder == null || !(obj instanceof FeedItem)) {
            return;
        }
        FeedItem feedItem = (FeedItem) obj;
        // The cover image URL comes first. When it is absent or null, the first entry of a
        // non-empty image list is used, and with neither the cover is bound with null.
        String coverUrl = null;
        if (feedItem.getCoverImage() != null) {
            coverUrl = feedItem.getCoverImage().getUrl();
        }
        if (coverUrl == null && feedItem.getImageList() != null && !feedItem.getImageList().isEmpty()) {
            coverUrl = feedItem.getImageList().get(0).getUrl();
        }
        String author = null;
        String authorAvatarUrl = null;
        // Without user info, author name and avatar URL both stay null.
        if (feedItem.getUserInfo() != null) {
            author = feedItem.getUserInfo().getName();
            authorAvatarUrl = feedItem.getUserInfo().getAvatarUrl();
        }
        holder.ಋ(R.id.ttdp_grid_item_layout, feedItem);
        holder.ᐡ(R.id.ttdp_grid_item_cover, true);
        holder.ᐣ(R.id.ttdp_grid_item_cover, coverUrl, u10d9.ᕶ(InnerManager.getContext()) / 2,
                u10d9.ᐡ(InnerManager.getContext()) / 2);
        holder.እ(R.id.ttdp_grid_item_desc, feedItem.getDesc());
        holder.ኃ(R.id.ttdp_grid_item_desc, DisplaySettings.getInstance().getDescTextSize());
        holder.እ(R.id.ttdp_grid_item_author, u81a.ᐣ(author, 12));
        holder.ኃ(R.id.ttdp_grid_item_author, DisplaySettings.getInstance().getAuthorTextSize());
        holder.እ(R.id.ttdp_grid_item_like, u81a.ኃ(feedItem.getLikeCount(), 2) + "赞");
        holder.ᐣ(R.id.ttdp_grid_item_avatar, authorAvatarUrl, u10d9.ދ(10f), u10d9.ދ(10f));
        u10d9.ဩ(holder.ᕶ(R.id.ttdp_grid_item_close), u10d9.ދ(20f));
        // The click reports the close view together with the position and item captured at bind
        // time.
        holder.ვ(R.id.ttdp_grid_item_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(holder.ᕶ(R.id.ttdp_grid_item_close), position, feedItem);
            }
        });
    }
}
