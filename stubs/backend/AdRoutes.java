// Stand-in for the app's backend server (see BackendServer): the ad endpoints, a block of their
// own: the gold a watched reward video doubles, and the ad events the app reports.
package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class AdRoutes {

    /** Gold a doubled reward pays again (the gold of a task, as Gold/addGold pays). */
    static final int DOUBLE_GOLD = 50;

    /** Rewards (by did) already doubled. */
    final Set<String> doubled = new HashSet<>();
    /** Ad events reported, by "ad type/event type". */
    final Map<String, Integer> adEvents = new HashMap<>();

    private AdRoutes() {
    }

    static AdRoutes register(BackendServer server) {
        BackendState s = server.state;
        AdRoutes ads = new AdRoutes();

        // Doubles a reward after its video was watched (GoldDoubleRequest): once per reward did; a reward
        // the server recorded (BackendState.doublable) pays its own gold again.
        server.route("Gold/goldDouble", p -> {
            String did = p.getOrDefault("did", "");
            if (did.isEmpty()) throw new BackendServer.Fail(400, "缺少奖励id");
            if (!ads.doubled.add(did)) throw new BackendServer.Fail(302, "已翻倍");
            int gold = s.doublable.getOrDefault(did, DOUBLE_GOLD);
            s.gold += gold;
            return BackendRoutes.map("gold", gold, "user_gold", String.valueOf(s.gold), "did", did,
                    "money", gold / (double) BackendState.GOLD_PER_YUAN, "user_money", s.money(), "msg", "翻倍成功");
        });

        // An ad shown, clicked or watched to the end (Reporter); a watched one may pay a task (TaskRoutes).
        server.route("Ad/report", p -> {
            ads.adEvents.merge(p.getOrDefault("ad_type", "") + "/" + p.getOrDefault("event_type", ""), 1, Integer::sum);
            if ("3".equals(p.get("event_type"))) TaskRoutes.videoWatched(s, p.getOrDefault("module_type", ""));
            return BackendRoutes.map();
        });
        return ads;
    }
}
