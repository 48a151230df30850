/*
 * Serves a short-video card as a subclass of u1283, keeping the feed items, related items,
 * parameters, position, listener, source and callback given at construction. The card view is
 * built on the first getView call and reused after that. pausePlayback and resumePlayback act on
 * it only once it exists. reportShow sends a component-show event, and destroy releases the
 * AdManager entry keyed by the params hash.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

public class ShortVideoCardHolder extends com.bytedance.sdk.dp.host.core.base.u1283 {

    private List<Object> items;
    private GridAdRequest listener;
    private int position;
    private DPWidgetVideoCardParams params;
    private String source;
    private ShortVideoView cardView;
    private List<Object> relatedItems;
    private ImpressionTracker.CardCallback callback;

    public ShortVideoCardHolder(List<Object> items, List<Object> relatedItems, DPWidgetVideoCardParams params,
            int position, GridAdRequest listener, String source, ImpressionTracker.CardCallback callback) {
        this.items = items;
        this.relatedItems = relatedItems;
        this.listener = listener;
        this.position = position;
        this.params = params;
        this.source = source;
        this.callback = callback;
    }

    /**
     * The text and count accessors return fixed values: an empty title, a null user name, and zero
     * for the time and comment count.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public void destroy() {
        // The release is keyed by params.hashCode(), and nothing happens when params is null.
        if (params != null) {
            AdManager.getInstance().release(params.hashCode());
        }
    }

    @Override
    public View getView() {
        if (cardView == null) {
            // The holder receives no context, so the view is built with InnerManager's context and
            // all the construction arguments.
            cardView = ShortVideoView.create(InnerManager.getContext(), params, items, relatedItems, position,
                    listener, source, callback);
        }
        return cardView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        DPComponentPosition position = params.mComponentPosition;
        String scene = params.mScene;
        // The first item is cast to FeedItem, and null is reported when the list is null or empty.
        FeedItem feedItem = items == null || items.isEmpty() ? null : (FeedItem) items.get(0);
        EventReporter.reportComponentShow("video_short_card", position, scene, feedItem, null);
    }

    /**
     * Does nothing until getView has created the card view; resumePlayback below follows the same
     * rule.
     */
    public void pausePlayback() {
        if (cardView != null) {
            cardView.pause();
        }
    }

    public void resumePlayback() {
        if (cardView != null) {
            cardView.resume();
        }
    }
}
