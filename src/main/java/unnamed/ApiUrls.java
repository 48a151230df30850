/*
 * Builds endpoint URLs by appending fixed paths to one base URL. The base URL is the host from
 * GlobalConfig.HostConfig when it is set, and a built-in default otherwise. Every getter calls
 * getBaseUrl on each use, so a host change affects URLs built afterwards but not strings already
 * returned. appendStartTime adds a timestamp query parameter. getRelatedUrl and getShareCommentUrl
 * return templates whose %s slots the caller must fill.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

public class ApiUrls {
    public static String getFollowingListUrl() {
        return getBaseUrl() + "/relation/sdk/list/following/v1/";
    }


    @NonNull
    public static String getStreamUrl(){
        return getBaseUrl() + "/data/stream/v3/";
    }

    @NonNull
    public static String getSearchSuggestWordsUrl() {
        return getBaseUrl() + "/data/stream/article/search_suggest_words/v2/";
    }


    public static String getNickNameUrl(){
        return getBaseUrl() + "/data/stream/user/nick_name";
    }


    @NonNull
    public static String getArticleInfoUrl(){
        return getBaseUrl() + "/data/stream/article/info/v4/";
    }


    public static String getBlockUrl(){
        return getBaseUrl() + "/relation/sdk/action/block/v1/";
    }

    @NonNull
    public static String getReportCommitUrl(){
        return getBaseUrl() + "/feedback/report/commit";
    }

    public static String getCommentCreateUrl(){
        return getBaseUrl() + "/comment/sdk/create/v1/";
    }

    @NonNull
    public static String getItemActionUrl() {
        return getBaseUrl() + "/data/stream/item_action/v1/";
    }

    public static String getShortenUrl() {
        return getBaseUrl() + "/shorten/";
    }

    @NonNull
    public static String getArticleFollowUrl(){
        return getBaseUrl() + "/article/follow/v3/";
    }

    @NonNull
    public static String getUserTabUrl() {
        return getBaseUrl() + "/data/stream/user/tab/v3";
    }

    public static String getBatchUnlikeUrl(){
        return getBaseUrl() + "/data/stream/sdk/batch_unlike/v3/";
    }

    @NonNull
    public static String getVideoModelUrl(){
        return getBaseUrl() + "/data/video/model/v1/";
    }

    @NonNull
    public static String getRelatedUrl(){
        // Two %s slots filled in order; formatting with "a" and "b" gives
        // .../data/stream/related/v1/a/b/.
        return getBaseUrl() + "/data/stream/related/v1/%s/%s/";
    }

    @NonNull
    public static String getUserVideoListUrl() {
        return getBaseUrl() + "/data/stream/user/video/list/v3/";
    }

    @NonNull
    public static String getFollowUrl() {
        return getBaseUrl() +  "/relation/sdk/action/follow/v3/";
    }

    @NonNull
    private static String getBaseUrl(){
        String hostUrl = GlobalConfig.HostConfig.getHost();
        if (hostUrl != null && hostUrl.length() > 0) {
            return hostUrl;
        }
        // no configured host, use the default one
        return "https://mercury-sdk.snssdk.com";
    }

    public static String getCommentDeleteUrl(){
        return getBaseUrl() + "/comment/sdk/delete/v1/";
    }

    @NonNull
    public static String getRefreshTipUrl() {
        return getBaseUrl() + "/article/refresh_tip/v3/";
    }

    @NonNull
    public static String getUnfollowUrl() {
        return getBaseUrl() + "/relation/sdk/action/unfollow/v3/";
    }

    @NonNull
    public static String getActionLogUrl() {
        return getBaseUrl() + "/user/action/log/sdk/v1/";
    }

    @NonNull
    public static String appendStartTime(String originUrl) {
        Uri uri = Uri.parse(originUrl);
        if (!uri.toString().contains("startTime=")) {
            uri = uri.buildUpon().appendQueryParameter("startTime",
                    String.valueOf(System.currentTimeMillis())).build();
        }
        return uri.toString();
    }

    public static String getUnblockUrl(){
        return getBaseUrl() + "/relation/sdk/action/unblock/v1/";
    }

    public static String getLikeListUrl() {
        return getBaseUrl() + "/data/stream/user/sdk/like/list/v3";
    }

    @NonNull
    public static String getShareCommentUrl() {
        // Fixed host that ignores getBaseUrl; the first %s follows "/a" in the path and the second
        // fills utm_source.
        String url = "http://open.toutiao.com/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
        return url;
    }
}
