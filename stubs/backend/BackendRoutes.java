// Stand-in for the app's backend server (see BackendServer): its endpoints, each answering from the
// state and the request's form fields.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendRoutes {

    private BackendRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // Main page tab config (RequestClient.requestTabConfig).
        server.route("Index/tabConfig", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Tab tab : s.tabs) list.add(map("type", tab.type, "title", tab.title));
            return map("list", list);
        });

        // Tool "me" page (ApiService.fetchToolUser): the user and the about list.
        server.route("WifiCenter/zscdwMy", p -> {
            String base = server.getBaseUrl();
            List<Map<String, Object>> about = new ArrayList<>();
            String[] texts = {"用户协议", "隐私政策", "关于我们", "意见反馈", "检查更新", "第三方SDK列表", "权限说明", "个性化推荐", "注销账号"};
            for (int i = 0; i < texts.length; i++) {
                about.add(map("id", i + 1, "img", "", "notice", false, "text", texts[i], "url", base + "about/" + (i + 1)));
            }
            return map("aboutList", about, "user_img", "", "user_name", s.userName, "zx_url", base + "about/9",
                    "pic_banner", "", "cd_text", "金币 " + s.gold + "，已签到 " + s.signDays + " 天",
                    "dian_chi_url", base + "about/battery");
        });

        // Account cancellation (ApiService.clearUser).
        server.route("Users/clearUser", p -> {
            s.clearUser();
            return map();
        });

        // Newest app version (ApiService.checkAppUpdate).
        server.route("Index/appUpdate", p -> map("version", Math.max(s.latestVersion, BackendServer.parseInt(p.get("version"), 0))));

        // Ring tones of a category, paged (ApiService.fetchSoundTypeList); retcode 2000 = no more.
        server.route("KeXunCaiLing/qcolres", p -> {
            List<Map<String, Object>> all = new ArrayList<>();
            if ("242249".equals(p.get("id"))) {
                for (int i = 0; i < s.soundTitles.size(); i++) {
                    all.add(map("audiourl", server.getBaseUrl() + "media/sound/" + (i + 1) + ".aac", "title", s.soundTitles.get(i), "isPlay", false));
                }
            }
            List<Map<String, Object>> page = BackendServer.page(all, p.get("page"), p.get("ps"));
            return map("data", map("retcode", page.isEmpty() ? "2000" : "0000", "data", page));
        });

        // Charging-animation categories, paged (ApiService.fetchVideoTypes).
        server.route("KeXunShiPing/lanMuZiYuan", p -> {
            List<Map<String, Object>> cols = new ArrayList<>();
            for (String[] c : BackendServer.page(s.videoCategories, p.get("px"), p.get("ps"))) {
                cols.add(map("targetid", c[0], "name", c[1]));
            }
            return map("data", map("data", map("cols", cols)));
        });

        // Videos of a category, paged (ApiService.fetchVideoTypeList); retcode 2000 = no more.
        server.route("KeXunShiPing/qcolresvr", p -> {
            String id = p.getOrDefault("id", "");
            List<Map<String, Object>> all = new ArrayList<>();
            for (String[] c : s.videoCategories) {
                if (!c[0].equals(id)) continue;
                for (int i = 1; i <= s.videosPerCategory; i++) {
                    all.add(map("pvurl", server.getBaseUrl() + "media/video/" + id + "/" + i + ".jpg", "nm", c[1] + " " + i,
                            "store_num", String.valueOf(i * 100), "url", server.getBaseUrl() + "media/video/" + id + "/" + i + ".mp4"));
                }
            }
            List<Map<String, Object>> page = BackendServer.page(all, p.get("page"), p.get("ps"));
            return map("data", map("retcode", page.isEmpty() ? "2000" : "0000", "data", page));
        });
    }

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }
}
