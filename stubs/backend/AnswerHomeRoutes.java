// Stand-in for the app's backend server (see BackendServer): the answer home's endpoints
// (AnswerHomeViewModel, helper "ahome"). The home shows the challenge's stage: 1 not signed up,
// 2 a run of the challenge under way (AnswerRoutes: its time from the sign-up, its levels to pass), 3 the run ended short of
// LEVELS, 4 the run passed (its PRIZE_YUAN may be withdrawn once). Its sign-in week pays gold, its
// game tasks pay a red packet (gold) once finished, its rank lists the one user.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AnswerHomeRoutes {

    /** Levels a run needs and its prize (yuan): the challenge's (AnswerRoutes). */
    static final int LEVELS = AnswerRoutes.LEVELS;
    static final String PRIZE_YUAN = AnswerRoutes.PRIZE_YUAN;
    /** Gold of each day of the sign-in week (twice with a video). */
    static final int[] SIGN_GOLD = {100, 200, 300, 400, 500, 600, 1000};
    /** The least a withdrawal takes (yuan), for the "earn this much more" notice. */
    static final double MIN_WITHDRAW = 0.3;

    /** Game tasks: tab (1 daily, 2 new-user), id, type (1 sign-in, 2 and 4 levels, 7 sign-up, 8 withdrawal), title, red (yuan). */
    static final Object[][] TASKS = {
            {1, "t1", 1, "每日签到", "0.05"}, {1, "t2", 2, "闯过3关", "0.1"}, {1, "t3", 4, "闯过10关", "0.3"},
            {2, "n1", 7, "报名闯关", "0.1"}, {2, "n2", 8, "完成一次提现", "0.2"}};

    private AnswerHomeRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // The home: the stage and its progress, lives, the balance and the bound accounts.
        server.route("Answer/home", p -> {
            int stage = stage(s);
            Map<String, Object> home = BackendRoutes.map("ctivity_rules_link", "", "bmCgStatus", stage, "bm_count", s.ahomeSignups,
                    "withdrawalLimit", String.valueOf(s.money()), "cgadopt", 0, "bind_phone", s.ahomePhone != null,
                    "is_task_tip", hasTaskToTake(s), "bind_wx", s.wxBound, "bind_ali", s.alipayBound,
                    "cgingInfo", BackendRoutes.map("remainingTime", stage == 2 ? remaining(s) : 0, "sjjsb_time", 0, "cgNum", s.cgPassed),
                    "live", live(s),
                    "drawRule", BackendRoutes.map("money", stage == 3 ? PRIZE_YUAN : "0", "num", Math.max(0, LEVELS - s.cgPassed),
                            "routine_money", String.format("%.2f", Math.max(0, MIN_WITHDRAW - s.money()))));
            return home;
        });

        // The result of the last run: 2 it ended short, 5 it passed; before any run the stage.
        server.route("Answer/result", p -> {
            int stage = stage(s);
            int result = stage == 3 ? 2 : stage == 4 ? 5 : stage;
            return BackendRoutes.map("bm_cg_status", result);
        });

        // The sign-in week: the days signed, today's day, each day's gold (as yuan).
        server.route("Answer/signList", p -> {
            boolean today = s.ahomeSignDays.contains(BackendState.today());
            int signed = s.ahomeSignDays.size();
            List<Object> days = new ArrayList<>();
            for (int day = 1; day <= SIGN_GOLD.length; day++) {
                days.add(BackendRoutes.map("day", day, "is_today", day == signed + (today ? 0 : 1), "is_signed", day <= signed ? 1 : 0,
                        "money", yuan(SIGN_GOLD[day - 1]), "video_money", yuan(2 * SIGN_GOLD[day - 1])));
            }
            return BackendRoutes.map("signed_finish", signed >= SIGN_GOLD.length, "daily_gold", days);
        });

        // Signs today's day in: type 1 its gold, type 2 (after a video) twice that.
        server.route("Answer/sign", p -> {
            int signed = s.ahomeSignDays.size();
            if (signed >= SIGN_GOLD.length) throw new BackendServer.Fail(400, "签到已完成");
            if (s.ahomeSignDays.contains(BackendState.today())) throw new BackendServer.Fail(400, "今日已签到");
            if (BackendServer.parseInt(p.get("day"), 0) != signed + 1) throw new BackendServer.Fail(400, "签到日期有误");
            int gold = SIGN_GOLD[signed] * ("2".equals(p.get("type")) ? 2 : 1);
            s.ahomeSignDays.add(BackendState.today());
            s.gold += gold;
            return BackendRoutes.map("gold", String.valueOf(gold));
        });

        // The rolling broadcast: the user's withdrawals, newest first.
        server.route("Answer/rolling", p -> {
            List<Object> list = new ArrayList<>();
            for (int i = s.withdrawals.size() - 1; i >= 0; i--) {
                list.add(s.userName + "提现了" + s.withdrawals.get(i).money + "元");
            }
            return BackendRoutes.map("broadcastList", list);
        });

        // The game tasks of tab is_new (1 daily, 2 new-user): status 0 to do, 1 red packet to take, 2 taken.
        server.route("Answer/taskList", p -> {
            int tab = BackendServer.parseInt(p.get("is_new"), 1);
            List<Object> list = new ArrayList<>();
            for (Object[] t : TASKS) {
                if ((Integer) t[0] != tab) continue;
                list.add(BackendRoutes.map("id", t[1], "type", t[2], "title", t[3], "red", t[4], "status", status(s, t)));
            }
            return BackendRoutes.map("taskList", list);
        });

        // A finished task's red packet, once (a day for the daily tasks).
        server.route("Answer/taskRed", p -> {
            Object[] task = null;
            for (Object[] t : TASKS) if (t[1].equals(p.get("task_id"))) task = t;
            if (task == null) throw new BackendServer.Fail(400, "任务不存在");
            int status = status(s, task);
            if (status == 0) throw new BackendServer.Fail(400, "任务未完成");
            if (status == 2) throw new BackendServer.Fail(400, "奖励已领取");
            s.ahomeTasksTaken.add(takenKey(task));
            s.gold += (int) Math.round(Double.parseDouble((String) task[4]) * BackendState.GOLD_PER_YUAN);
            return BackendRoutes.map("red", task[4]);
        });

        // The rank (type 0 this run, 1 all time): the one user, first.
        server.route("Answer/rank", p -> {
            int passed = "1".equals(p.get("type")) ? s.idiomPasses + s.cgPassed : s.cgPassed;
            Map<String, Object> me = BackendRoutes.map("pic", "", "uname", s.userName, "rank_num", "1", "pass_num", String.valueOf(passed));
            return BackendRoutes.map("list", List.of(me), "mine", me);
        });

        // Binding a phone with the code Users/sendSms sent to it.
        server.route("Users/bindMobile", p -> {
            String phone = p.getOrDefault("phone", "");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(p.get("yzm"))) throw new BackendServer.Fail(400, "验证码错误");
            s.smsCodes.remove(phone);
            s.ahomePhone = phone;
            return BackendRoutes.map("phone", phone);
        });

        // The auth string the app hands Alipay's auth.
        server.route("Users/alipayAuth", p -> BackendRoutes.map("auth_str",
                "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&scope=auth_user&target_id=" + s.userId));

        // The WeChat profile the app fetched after WeChat's auth (the withdraw way, the wallet): binds WeChat.
        server.route("Users/wechatAuth", p -> {
            if (p.getOrDefault("openid", "").isEmpty()) throw new BackendServer.Fail(400, "微信授权失败");
            s.wxBound = true;
            return BackendRoutes.map("nickname", p.getOrDefault("nickname", ""), "openid", p.get("openid"));
        });

        // The passed run's prize, withdrawn once to pay type (1 WeChat, 2 Alipay) bound; a phone is needed.
        server.route("Answer/applyWithdraw", p -> {
            if (stage(s) != 4) throw new BackendServer.Fail(400, "未完成闯关");
            if (s.ahomePhone == null) throw new BackendServer.Fail(400, "请先绑定手机号");
            String payType = p.getOrDefault("pay_type", "");
            if (!("1".equals(payType) && s.wxBound) && !("2".equals(payType) && s.alipayBound))
                throw new BackendServer.Fail(400, "请先绑定收款账号");
            Object paid = BackendRoutes.withdraw(s, PRIZE_YUAN, payType);
            s.ahomeWithdrawn = true;
            return paid;
        });
    }

    /**
     * The challenge's sign-up (chuangguan/baoming): a new run, not while one is under way nor while a
     * passed run's prize waits.
     */
    static Map<String, Object> signup(BackendState s) {
        int stage = stage(s);
        if (stage == 2) return BackendRoutes.map("bm_is_success", "0", "msg", "正在闯关中");
        if (stage == 4) return BackendRoutes.map("bm_is_success", "0", "msg", "请先提现闯关奖励");
        s.ahomeSignups++;
        s.signedUp = true;
        s.ahomeWithdrawn = false;
        // A new run of the challenge: its time starts now, from its first level.
        s.cgStartedAt = System.currentTimeMillis();
        s.cgLevel = 1;
        s.cgPassed = 0;
        s.cgLucky = 0;
        s.cgFastUsed = 0;
        return BackendRoutes.map("bm_is_success", "1", "msg", "报名成功");
    }

    /** 1 not signed up, 2 a run under way, 3 the run ended short, 4 the run passed and its prize waits. */
    static int stage(BackendState s) {
        if (!s.signedUp || s.ahomeWithdrawn) return 1;
        if (s.cgPassed >= LEVELS) return 4;
        return remaining(s) > 0 ? 2 : 3;
    }

    static int remaining(BackendState s) {
        return AnswerRoutes.remaining(s);
    }

    static Map<String, Object> live(BackendState s) {
        boolean full = s.idiomLives >= PagesRoutes.IDIOM_MAX_LIVES;
        return BackendRoutes.map("lives", s.idiomLives, "next_live_time", full ? -1 : 0, "video_day_num", full ? 0 : 1,
                "free_power_num", full ? 0 : 1, "free_power_num_admin", "1");
    }

    static String yuan(int gold) {
        return String.format("%.2f", gold / (double) BackendState.GOLD_PER_YUAN);
    }

    static String takenKey(Object[] task) {
        return ((Integer) task[0] == 1 ? BackendState.today() : "new") + "/" + task[1];
    }

    /** 0 not finished, 1 finished with its red packet to take, 2 taken. */
    static int status(BackendState s, Object[] task) {
        if (s.ahomeTasksTaken.contains(takenKey(task))) return 2;
        boolean done;
        switch ((Integer) task[2]) {
            case 1: done = s.ahomeSignDays.contains(BackendState.today()); break;
            case 2: done = s.cgPassed >= 3; break;
            case 4: done = s.cgPassed >= 10; break;
            case 7: done = s.ahomeSignups > 0; break;
            default: done = !s.withdrawals.isEmpty(); break;
        }
        return done ? 1 : 0;
    }

    static boolean hasTaskToTake(BackendState s) {
        for (Object[] t : TASKS) if (status(s, t) == 1) return true;
        return false;
    }
}
