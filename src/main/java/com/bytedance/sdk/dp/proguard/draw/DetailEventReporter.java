/*
 * Turns user actions and playback milestones on a feed detail screen into analytics events. Each
 * report method builds an EventBuilder from the stored tag, an event name, the stored source and
 * the shared params map. It then adds item identifiers and category-derived fields looked up
 * through EventStats, and calls send(). setContext should run before any report call, because
 * every builder is created from the three values it stores. The videoPlaying flag pairs playback
 * events: reportVideoPlay sends once and sets it, reportVideoOver sends only while it is set, and
 * resetPlaying clears it so the next video can report a play again.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.core.DevInfo;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.EventStats;
import unnamed.FeedItem;
import unnamed.MediaUtils;

/**
 * One instance keeps the reporting context for a screen and a single playback flag, so play and
 * over events can be paired for only one video at a time.
 */
public class DetailEventReporter {
    /**
     * Passed as the source argument to every EventBuilder.create call; stays null until setContext
     * runs.
     */
    private String source;
    /**
     * Passed as the first argument of every EventBuilder.create call, alongside source and params.
     */
    private String tag;
    /**
     * setContext stores the caller's reference without copying, so the same map object reaches
     * every builder created afterwards.
     */
    private Map<String, Object> params;
    /**
     * True between a sent play event and the next resetPlaying() call. reportVideoPlay refuses to
     * send while it is true, and reportVideoOver refuses to send while it is false.
     */
    private boolean videoPlaying = false;

    /**
     * Sends ringtone_button_click with only the four item identity fields and no category-derived
     * values; a null item sends nothing.
     */
    void reportRingtoneButtonClick(unnamed.FeedItem item) {
        if (item == null) {
            return;
        }
        EventBuilder builder = EventBuilder.create(tag, "ringtone_button_click", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.send();
    }

    /**
     * Sends click_share_button. Category and index feed the three EventStats lookups, and the same
     * category also yields scene_type and component_type.
     */
    void reportClickShare(unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "click_share_button", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("enter_from", enterFrom);
        builder.put("category_name", categoryName);
        // Every event in this class that carries a position uses the constant detail.
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Clears the playback flag so the next reportVideoPlay call can send; without this call, every
     * play after the first returns false.
     */
    void resetPlaying() {
        videoPlaying = false;
    }

    /**
     * Sends enter_category only when enterType is non-empty; null or "" sends nothing. The item is
     * not checked here and is only handed to EventStats.getEnterFrom. Lookups use index 0 because
     * no list position is given.
     */
    void reportEnterCategory(int category, String enterType, unnamed.FeedItem item) {
        if (TextUtils.isEmpty(enterType)) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, 0);
        String enterFrom = EventStats.getEnterFrom(item, category, 0);
        String listEntrance = EventStats.getListEntrance(category, 0);

        EventBuilder builder =
                EventBuilder.create(tag, "enter_category", source, params);
        builder.put("category_name", categoryName);
        builder.put("enter_from", enterFrom);
        builder.put("enter_type", enterType);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends rt_dislike with the same field set as click_share_button; nothing is sent for a null
     * item.
     */
    public void reportDislike(unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "rt_dislike", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("enter_from", enterFrom);
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends ringtone_video_show with identity fields only. Unlike reportVideoPlay, it is not gated
     * by videoPlaying, so it can fire any number of times for one video.
     */
    void reportVideoShow(unnamed.FeedItem item) {
        if (item == null) {
            return;
        }
        EventBuilder builder = EventBuilder.create(tag, "ringtone_video_show", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.send();
    }

    /**
     * Sends rt_click_avatar with the standard detail field set built from the category and index
     * lookups; a null item sends nothing.
     */
    void reportClickAvatar(unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "rt_click_avatar", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("enter_from", enterFrom);
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends shortvideo_pause and returns true; it returns false only for a null item. It leaves
     * videoPlaying untouched, so pausing does not allow another play event.
     */
    boolean reportPause(unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return false;
        }
        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "shortvideo_pause", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("enter_from", enterFrom);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
        return true;
    }

    /**
     * Sends ringtone_icon_click with identity fields only; nothing for a null item.
     */
    void reportIconClick(unnamed.FeedItem item) {
        if (item == null) {
            return;
        }
        EventBuilder builder = EventBuilder.create(tag, "ringtone_icon_click", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.send();
    }

    /**
     * Sends close_comment with the standard detail fields plus stay_time, which is passed through
     * in the caller's unit without conversion.
     */
    void reportCloseComment(unnamed.FeedItem item, int category, int index, long stayTime) {
        if (item == null) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "close_comment", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("enter_from", enterFrom);
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.putLong("stay_time", stayTime);
        builder.send();
    }

    /**
     * Sends the username click event with identity fields only; nothing for a null item.
     */
    void reportUsernameClick(unnamed.FeedItem item) {
        if (item == null) {
            return;
        }
        EventBuilder builder = EventBuilder.create(tag, "ringtonge_username_click", source,
                params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.send();
    }

    /**
     * Must run before the first report call, since every builder is created from these three
     * fields. Calling it again switches only events built afterwards to the new values.
     */
    public void setContext(String source, String tag, Map<String, Object> params) {
        this.source = source;
        this.tag = tag;
        this.params = params;
    }

    /**
     * Requires both the item and its author, because author_id is read from item.getAuthor(); if
     * either is null, nothing is sent. Unlike most detail events, this one carries no scene_type
     * or component_type.
     */
    void reportClickProfileBar(int category, unnamed.FeedItem item, int index) {
        if (item == null || item.getAuthor() == null) {
            return;
        }

        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder = EventBuilder.create(tag, "click_bottom_profile_bar", source,
                params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("author_id", item.getAuthor().getId());
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("enter_from", enterFrom);
        builder.send();
    }

    /**
     * Sends tab_to_end. The tabToEnd text goes into the enter_type field, and a null or empty
     * value sends nothing; lookups use index 0.
     */
    void reportTabToEnd(int category, String tabToEnd, unnamed.FeedItem item) {
        if (TextUtils.isEmpty(tabToEnd)) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, 0);
        String enterFrom = EventStats.getEnterFrom(item, category, 0);
        String listEntrance = EventStats.getListEntrance(category, 0);

        EventBuilder builder =
                EventBuilder.create(tag, "tab_to_end", source, params);
        builder.put("category_name", categoryName);
        builder.put("enter_from", enterFrom);
        builder.put("enter_type", tabToEnd);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends the label click event with identity fields only; nothing for a null item.
     */
    void reportLabelClick(unnamed.FeedItem item) {
        if (item == null) {
            return;
        }
        EventBuilder builder =
                EventBuilder.create(tag, "ringtong_label_click", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.send();
    }

    /**
     * Sends rt_like when isLike is true, rt_unlike otherwise. The three EventStats lookups receive
     * loadType as their second argument, not index, so category_name, enter_from and list_entrance
     * follow the load type here.
     */
    void reportLike(boolean isLike, unnamed.FeedItem item, int category, int index, int loadType) {
        if (item == null) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, loadType);
        String enterFrom = EventStats.getEnterFrom(item, category, loadType);
        String listEntrance = EventStats.getListEntrance(category, loadType);

        EventBuilder builder =
                EventBuilder.create(tag, isLike ? "rt_like" : "rt_unlike", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("enter_from", enterFrom);
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends at most one play event per video. The first call after construction or resetPlaying
     * sets videoPlaying and returns true; later calls return false without sending until the flag
     * is cleared. A null item returns false before the flag is touched, so it does not use up the
     * play. Lookups take enterType as their second argument, and enter_from comes from
     * getEnterFromPlay, which also receives the role.
     */
    boolean reportVideoPlay(unnamed.FeedItem item, int category, int index, int loadType, int enterType,
                            String videoPlayType, String cachePlayReason, long rtFeedId, DPRole role) {
        if (item == null) {
            return false;
        }

        // only one play event until resetPlaying() is called
        if (videoPlaying) {
            return false;
        }
        // The flag is set before the event is built, so the call that sends counts as the one play
        // for this video.
        videoPlaying = true;

        String categoryName = EventStats.getCategoryName(category, enterType);
        String enterFrom = EventStats.getEnterFromPlay(item, category, enterType, role);
        String listEntrance = EventStats.getListEntrance(category, enterType);
        // && binds tighter than ||, so any role other than NONE picks the draw name; otherwise
        // (category == 0 or loadType != 0) and (not full screen or loadType != 0) must both hold.
        // Example: role NONE, category 3, loadType 0 gives video_play. Role NONE, category 0,
        // loadType 0 and not full screen gives video_play_draw. Role NONE with any nonzero
        // loadType gives video_play_draw.
        boolean shortVideo = role != DPRole.NONE || (category == 0 || loadType != 0) &&
                (!item.isFullScreen() || loadType != 0);
        String videoPlay = shortVideo ? "video_play_draw" : "video_play";
        EventBuilder builder =
                EventBuilder.create(tag, videoPlay, source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("enter_from", enterFrom);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.put("video_play_type", videoPlayType);
        // Compilation title, id and rank are added only when the item has a compilation; otherwise
        // these keys are absent from the event.
        if (item.hasCompilation()) {
            builder.put("album_title", item.getCompilation().getTitle());
            builder.putLong("compilation_id", item.getCompilation().getId());
            builder.putInt("compilation_rank", item.getCompilation().getRank());
        }
        // is_in_album is written on every play event: 1 when enter_from is click_compilation,
        // which also adds previous_page_position derived from index, and 0 otherwise.
        if ("click_compilation".equals(enterFrom)) {
            builder.put("previous_page_position", EventStats.getPreviousPagePosition(index));
            builder.putInt("is_in_album", 1);
        } else {
            builder.putInt("is_in_album", 0);
        }
        // Root fields are sent only for a non-root item with a positive rtFeedId, so rtFeedId 0 or
        // a root item leaves both out. Both values are sent as strings, e.g. 12345 becomes
        // "12345".
        if (!item.isRootFeed() && rtFeedId > 0) {
            builder.put("root_id", String.valueOf(rtFeedId));
            builder.put("impr_count_from_root_gid", String.valueOf(item.getImpressionCount()));
        }
        // The item's extra key and value are joined by MediaUtils.join and appended as one extra
        // string, only when the item reports extras.
        if (item.hasExtras()) {
            String extras = MediaUtils.join(item.getExtraKey(), item.getExtraValue());
            builder.appendExtra(extras);
        }
        builder.send();
        // True is returned only on this path, after send() has been called.
        return true;
    }

    /**
     * Sends stay_category with stayTime as given and index fixed at 0. The item is not checked and
     * is only passed to getEnterFrom.
     */
    void reportStayCategory(int category, long stayTime, unnamed.FeedItem item) {
        String categoryName = EventStats.getCategoryName(category, 0);
        String enterFrom = EventStats.getEnterFrom(item, category, 0);
        String listEntrance = EventStats.getListEntrance(category, 0);
        EventBuilder builder =
                EventBuilder.create(tag, "stay_category", source, params);
        builder.put("category_name", categoryName);
        builder.put("enter_from", enterFrom);
        builder.putLong("stay_time", stayTime);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends click_progress_bar with lookups at index 0, the start and end times, utm_source from
     * DevInfo.sPartner and the fixed params_for_special value open_news. It omits category_server,
     * scene_type and component_type.
     */
    void reportProgressBarClick(unnamed.FeedItem item, int category, long startTime, long endTime) {
        if (item == null) {
            return;
        }

        String categoryName = EventStats.getCategoryName(category, 0);
        String enterFrom = EventStats.getEnterFrom(item, category, 0);
        String listEntrance = EventStats.getListEntrance(category, 0);

        EventBuilder builder = EventBuilder.create(tag, "click_progress_bar", source, params);
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("enter_from", enterFrom);
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.putLong("start_time", startTime);
        builder.putLong("end_time", endTime);
        builder.put("utm_source", DevInfo.sPartner);
        builder.put("params_for_special", "open_news");
        builder.send();
    }

    /**
     * Sends comment_roll_down with the standard detail fields plus from_page
     * detail_short_video_comment; nothing for a null item.
     */
    void reportCommentScroll(unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return;
        }

        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder = EventBuilder.create(tag, "comment_roll_down", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("enter_from", enterFrom);
        builder.put("from_page", "detail_short_video_comment");
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends rt_post_comment with the item ids, the lookups and utm_source from DevInfo.sPartner.
     * It carries no scene_type or component_type.
     */
    void reportPostComment(unnamed.FeedItem item, int category, int index) {
        String categoryName = EventStats.getCategoryName(category, index);
        String listEntrance = EventStats.getListEntrance(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "rt_post_comment", source, params);
        builder.put("category_name", categoryName);
        builder.put("list_entrance", listEntrance);
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.putLong("group_id", item.getGroupId());
        builder.put("utm_source", DevInfo.sPartner);
        builder.put("enter_from", enterFrom);
        builder.send();
    }

    /**
     * Sends enter_comment with the same from_page value as comment_roll_down and the standard
     * detail fields; nothing for a null item.
     */
    void reportEnterComment(unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return;
        }

        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder = EventBuilder.create(tag, "enter_comment", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("enter_from", enterFrom);
        builder.put("from_page", "detail_short_video_comment");
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends comment_write_button with the same field set as rt_post_comment, including utm_source.
     */
    void reportCommentWriteClick(unnamed.FeedItem item, int category, int index) {
        String categoryName = EventStats.getCategoryName(category, index);
        String listEntrance = EventStats.getListEntrance(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);

        EventBuilder builder = EventBuilder.create(tag, "comment_write_button", source, params);
        builder.put("category_name", categoryName);
        builder.put("list_entrance", listEntrance);
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.putLong("group_id", item.getGroupId());
        builder.put("utm_source", DevInfo.sPartner);
        builder.put("enter_from", enterFrom);
        builder.send();
    }

    /**
     * Sends a caller-named event with the standard detail field set. The name is passed unchanged
     * to EventBuilder.create, and a null item sends nothing.
     */
    void reportEvent(String eventName, unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);
        EventBuilder builder =
                EventBuilder.create(tag, eventName, source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("enter_from", enterFrom);
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends prestrain_delete only when at least one preloaded item was deleted; a delete count of
     * 0 or below sends nothing. With total 10 and delete 3, pre_cnt is 10 and pre_delete_cnt is 3.
     * No item or category fields are added.
     */
    void reportPrestrainDelete(String refreshId, int total, int delete) {
        if (delete <= 0) {
            return;
        }
        EventBuilder builder = EventBuilder.create(tag, "prestrain_delete", source, params);
        builder.put("refresh_id", refreshId);
        builder.putInt("pre_cnt", total);
        builder.putInt("pre_delete_cnt", delete);
        builder.send();
    }

    /**
     * Sends rt_delete_comment with the same field set as rt_post_comment.
     */
    void reportDeleteComment(unnamed.FeedItem item, int category, int index) {
        String categoryName = EventStats.getCategoryName(category, index);
        String listEntrance = EventStats.getListEntrance(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "rt_delete_comment", source, params);
        builder.put("category_name", categoryName);
        builder.put("list_entrance", listEntrance);
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.putLong("group_id", item.getGroupId());
        builder.put("utm_source", DevInfo.sPartner);
        builder.put("enter_from", enterFrom);
        builder.send();
    }

    /**
     * Sends an over event only while a play event is outstanding; it returns false for a null item
     * or when videoPlaying is false. It does not clear the flag, so each call before resetPlaying
     * sends again. It adds duration, percent and cache_play_reason to the fields sent with a play
     * event.
     */
    boolean reportVideoOver(unnamed.FeedItem item, int category, int index, int loadType, long duration, int percent,
                            int enterType, String videoPlayType, String cachePlayReason, long rtFeedId, DPRole role) {
        if (item == null) {
            return false;
        }

        // an over event is only sent after a play event
        if (!videoPlaying) {
            return false;
        }

        String categoryName = EventStats.getCategoryName(category, enterType);
        String enterFrom = EventStats.getEnterFromPlay(item, category, enterType, role);
        String listEntrance = EventStats.getListEntrance(category, enterType);
        // This is the same condition as in reportVideoPlay, so a play and its over get matching
        // draw or non-draw names as long as role, category, loadType and full-screen state are
        // unchanged between the two calls.
        boolean shortVideo = role != DPRole.NONE || (category == 0 || loadType != 0) &&
                (!item.isFullScreen() || loadType != 0);
        String videoPlay = shortVideo ? "video_over_draw" : "video_over";
        EventBuilder builder =
                EventBuilder.create(tag, videoPlay, source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("enter_from", enterFrom);
        builder.put("position", "detail");
        builder.putLong("duration", duration);
        // percent arrives as an int and is widened to long by putLong; duration is passed through
        // as given.
        builder.putLong("percent", percent);
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.put("video_play_type", videoPlayType);
        builder.put("cache_play_reason", cachePlayReason);
        // The compilation, album, root and extras fields below follow the same rules as in
        // reportVideoPlay.
        if (item.hasCompilation()) {
            builder.put("album_title", item.getCompilation().getTitle());
            builder.putLong("compilation_id", item.getCompilation().getId());
            builder.putInt("compilation_rank", item.getCompilation().getRank());
        }
        if ("click_compilation".equals(enterFrom)) {
            builder.put("previous_page_position", EventStats.getPreviousPagePosition(index));
            builder.putInt("is_in_album", 1);
        } else {
            builder.putInt("is_in_album", 0);
        }
        if (!item.isRootFeed() && rtFeedId > 0) {
            builder.put("root_id", String.valueOf(rtFeedId));
            builder.put("impr_count_from_root_gid", String.valueOf(item.getImpressionCount()));
        }
        if (item.hasExtras()) {
            String extras = MediaUtils.join(item.getExtraKey(), item.getExtraValue());
            builder.appendExtra(extras);
        }
        builder.send();
        return true;
    }

    /**
     * Sends category_refresh_pull with only category-derived fields at index 0. No item is
     * involved, so there is no enter_from or identity field.
     */
    void reportRefreshPull(int category) {
        String categoryName = EventStats.getCategoryName(category, 0);
        String listEntrance = EventStats.getListEntrance(category, 0);
        EventBuilder builder =
                EventBuilder.create(tag, "category_refresh_pull", source, params);
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends rt_click_avatar_id with the standard detail field set; a null item sends nothing.
     */
    void reportClickAvatarId(unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return;
        }
        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "rt_click_avatar_id", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("enter_from", enterFrom);
        builder.put("category_name", categoryName);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
    }

    /**
     * Sends shortvideo_continue and returns true, or returns false for a null item. Like
     * reportPause, it leaves videoPlaying unchanged.
     */
    boolean reportShortVideoContinue(unnamed.FeedItem item, int category, int index) {
        if (item == null) {
            return false;
        }
        String categoryName = EventStats.getCategoryName(category, index);
        String enterFrom = EventStats.getEnterFrom(item, category, index);
        String listEntrance = EventStats.getListEntrance(category, index);

        EventBuilder builder =
                EventBuilder.create(tag, "shortvideo_continue", source, params);
        builder.put("category_server", item.getCategory());
        builder.putLong("group_id", item.getGroupId());
        builder.putLong("item_id", item.getItemId());
        builder.putInt("group_source", item.getGroupSource());
        builder.put("category_name", categoryName);
        builder.put("enter_from", enterFrom);
        builder.put("position", "detail");
        builder.put("list_entrance", listEntrance);
        builder.put("scene_type", EventStats.getSceneType(category));
        builder.put("component_type", EventStats.getComponentType(category));
        builder.send();
        return true;
    }
}
