/*
 * Fetches a single related news item for the article described by a u10d5 and reports it to a
 * callback. The constructor copies the category id, and loadRelated sends one request at a time
 * through NewsRequester. Each outcome ends in onLoaded, with either the first returned item or
 * null. detach() cuts the link, so late responses are dropped and further loads do nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.bunewsdetail.u10d5;

/**
 * 相关新闻
 */
public class RelatedNewsLoader {

    public interface RelatedNewsCallback {
        void onLoaded(FeedItem feedItem);
    }

    private boolean loading = false;
    private u10d5 params;
    private RelatedNewsCallback callback;
    private String categoryId;

    public RelatedNewsLoader(u10d5 params, RelatedNewsCallback callback) {
        this.params = params;
        this.callback = callback;
        if (params != null) {
            DPWidgetNewsParams widgetParams = params.औ;
            this.categoryId = params.ኃ;
        }
    }

    public void detach() {
        callback = null;
        params = null;
    }

    /**
     * Returns without doing anything after detach() or while a request is in flight. The loading
     * flag is cleared on both result paths, so a failed or empty response still allows the next
     * call.
     */
    public void loadRelated() {
        if (params == null) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        NewsRequester newsRequester = NewsRequester.getInstance();
        ResultCallback3<NewsListResponse> resultCallback = new ResultCallback3<NewsListResponse>() {
            @Override
            public void onSuccess(NewsListResponse newsListResponse) {
                loading = false;
                if (callback != null) {
                    FeedItem one = null;
                    if (newsListResponse != null && newsListResponse.getData() != null && !newsListResponse.getData().isEmpty()) {
                        one = newsListResponse.getData().get(0);
                    }
                    callback.onLoaded(one);
                }
            }

            @Override
            public void onFailed(int code, String msg, @Nullable NewsListResponse newsListResponse) {
                loading = false;
                if (callback != null) {
                    callback.onLoaded(null);
                }
            }
        };
        NewsRequest newsRequest = NewsRequest.create();
        newsRequest.setCategoryId(categoryId);
        newsRequest.setGroupId(params.ဩ);
        newsRequester.requestNews(resultCallback, newsRequest, params.ॱ());
    }

}
