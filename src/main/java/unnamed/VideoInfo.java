/*
 * Holds a video's title, ratio and source JSON. Size, width and height are read lazily from the
 * JSON's video_list.video_1 object when a getter finds them at 0 or below.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * 视频信息
 */
public class VideoInfo {

    private JSONObject json;
    private String title;
    private float ratio;
    private long size;
    private int width;
    private int height;

    public JSONObject getJson() {
        return json;
    }

    /**
     * Replacing the JSON leaves earlier parsed size, width and height in place, and only fields
     * still at 0 or below are read again.
     */
    public void setJson(JSONObject json) {
        this.json = json;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public long getSize() {
        // Parses whenever JSON is set and the field is still 0 or below, so JSON without these
        // keys is parsed again on every call. One parse fills all three fields.
        if (json != null && size <= 0) {
            parseVideoInfo();
        }
        return size;
    }

    public int getWidth() {
        if (json != null && width <= 0) {
            parseVideoInfo();
        }
        return width;
    }

    public int getHeight() {
        if (json != null && height <= 0) {
            parseVideoInfo();
        }
        return height;
    }

    // The following setters accept values without storing them.
    public void setEncrypted(boolean encrypted) {
    }

    public void setVideoId(String videoId) {
    }

    public void setMainUrl(String mainUrl) {
    }

    public void setBackupUrl(String backupUrl) {
    }

    public void setDuration(int duration) {
    }

    public void setCodec(String codec) {
    }

    private void parseVideoInfo() {
        if (json == null) {
            return;
        }
        try {
            JSONObject videoList = JSON.getJsonObject(json, "video_list");
            if (videoList != null) {
                JSONObject video1 = JSON.getJsonObject(videoList, "video_1");
                if (video1 != null) {
                    // 0 is passed as the fallback for each key, so a missing key leaves the field
                    // at 0 and later getters parse again.
                    size = JSON.getLong(video1, "size", 0L);
                    width = JSON.getInt(video1, "vwidth", 0);
                    height = JSON.getInt(video1, "vheight", 0);
                }
            }
        } catch (Throwable e) {
        }
    }
}
