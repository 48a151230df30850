// Stand-in for the app's backend server (see BackendServer): the daily task page's endpoints
// (TaskFragment / TaskViewModel). Each task's progress is read from the state its own page keeps
// (quiz levels solved, rain rounds paid today, red packets opened, lottery draws today); a finished task pays its cash
// reward once a day to the bound WeChat (pay type 1) or Alipay (2) account, in two steps. The reward
// video entry pays its gold when the reward presenter reports the video watched (Ad/report).
package backend;

import static backend.BackendRoutes.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TaskRoutes {

    /** The tasks: rule id, title, reward (yuan), count needed. */
    static final Object[][] TASKS = {
            {1, "成语闯关", "0.3", 3}, {3, "红包雨", "0.5", PagesRoutes.RED_TASK_ROUNDS}, {4, "拆红包", "0.3", 3},
            {6, "抽现金大奖", "0.5", LotteryRoutes.TASK_DRAWS}};
    /** The reward video entry: its title (the module the reward presenter reports it under), gold, videos a day. */
    static final String VIDEO_TITLE = "看视频领金币";
    static final int VIDEO_GOLD = 100;
    static final int VIDEO_TIMES = 10;

    private TaskRoutes() {
    }

    /** Today's count of task rule toward its goal. */
    static int progress(BackendState s, int rule) {
        switch (rule) {
            case 1: return s.idiomPasses;
            case 3: return s.redRoundsPaid.getOrDefault(BackendState.today(), 0);
            case 6: return BackendState.today().equals(s.lotteryDay) ? s.lotteryDraws : 0;
            default: return s.redPacketsOpened;
        }
    }

    /** A reward video watched to the end (Ad/report): the video entry's one pays its gold, VIDEO_TIMES a day. */
    static void videoWatched(BackendState s, String module) {
        int watched = s.taskVideos.getOrDefault(BackendState.today(), 0);
        if (!VIDEO_TITLE.equals(module) || watched >= VIDEO_TIMES) return;
        s.taskVideos.put(BackendState.today(), watched + 1);
        s.gold += VIDEO_GOLD;
    }

    static Object[] task(String rule) {
        for (Object[] t : TASKS) if (String.valueOf(t[0]).equals(rule)) return t;
        throw new BackendServer.Fail(400, "任务不存在");
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // The list, with the bound accounts; one reward video entry routed by its url's key.
        server.route("Task/dailyList", p -> {
            List<Object> list = new ArrayList<>();
            for (Object[] t : TASKS) {
                int rule = (Integer) t[0], need = (Integer) t[3];
                boolean paid = s.taskRewardsPaid.contains(BackendState.today() + "/" + rule);
                Map<String, Object> item = map("rule_id", rule, "task_id", rule, "title", t[1], "money", Double.parseDouble((String) t[2]),
                        "content", "完成可得" + t[2] + "元", "need_num", need, "finish_num", Math.min(progress(s, rule), need),
                        "is_tx", paid, "countdown", 0, "lives", s.idiomLives, "video_day_num", 3, "bmCgStatus", s.signedUp ? 2 : 0,
                        "is_verify_phone", false, "is_verify_captcha", false, "captcha_id", "");
                list.add(item);
            }
            list.add(map("rule_id", 0, "task_id", 100, "title", VIDEO_TITLE, "content", "+" + VIDEO_GOLD + "金币",
                    "url", "rewardVideo://task", "rewardGold", VIDEO_GOLD, "need_num", VIDEO_TIMES,
                    "finish_num", s.taskVideos.getOrDefault(BackendState.today(), 0)));
            return map("list", list, "bind_wx", s.wxBound, "bind_ali", s.alipayBound);
        });

        // A task may be started while it is not finished.
        server.route("Task/start", p -> {
            Object[] t = task(p.getOrDefault("rule_id", ""));
            if (progress(s, (Integer) t[0]) >= (Integer) t[3]) throw new BackendServer.Fail(400, "任务已完成");
            return map("rule_id", t[0]);
        });

        // A finished task's reward: step (prepay) 1 checks, 2 pays it to the bound account of pay_type.
        server.route("Task/withdraw", p -> {
            Object[] t = task(p.getOrDefault("rule_id", ""));
            String payType = p.getOrDefault("pay_type", "");
            if (!("1".equals(payType) && s.wxBound) && !("2".equals(payType) && s.alipayBound))
                throw new BackendServer.Fail(400, "请先绑定收款账号");
            if (progress(s, (Integer) t[0]) < (Integer) t[3]) throw new BackendServer.Fail(400, "任务未完成");
            String key = BackendState.today() + "/" + t[0];
            if (s.taskRewardsPaid.contains(key)) throw new BackendServer.Fail(400, "奖励已领取");
            String money = (String) t[2];
            if ("2".equals(p.get("prepay"))) {
                s.taskRewardsPaid.add(key);
                s.withdrawals.add(new BackendState.Withdrawal(money, payType, System.currentTimeMillis()));
            }
            return map("money", money, "type", payType, "payType", BackendServer.parseInt(payType, 0));
        });
    }
}
