// Stand-in for the app's backend server (see BackendServer): the idiom challenge's endpoints
// (AnswerQYViewModel, helper "qy"). A run lasts RUN_SECONDS from its first page; each level is one
// of the idiom boards; a level answered costs a life (none in an ad pass) and pays LEVEL_GOLD, the
// last of LEVELS pays the prize; every LUCKY_LEVELS levels a lucky pack can be opened. Sign-in gives
// lives; ad passes, fast passes and the challenge's lottery draws are counted per day or per run.
package backend;

import static backend.BackendRoutes.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AnswerRoutes {

    /** Levels of a run, its prize (yuan) and the seconds it lasts. */
    static final int LEVELS = 10;
    static final String PRIZE_YUAN = "1";
    static final int RUN_SECONDS = 24 * 3600;
    /** Gold a level pays, levels a lucky pack needs and the gold it pays. */
    static final int LEVEL_GOLD = 500;
    static final int LUCKY_LEVELS = 3;
    static final int LUCKY_GOLD = 1000;
    /** Ad passes a day and the seconds between two; fast passes a run; lottery draws a day and what one pays. */
    static final int AD_PASSES = 3;
    static final int AD_PASS_CD = 60;
    static final int FAST_PASSES = 2;
    static final int DRAWS = 3;
    static final int[] DRAW_GOLD = {100, 200, 300, 500};
    /** Levels a day that finish the daily challenge task; lives a sign-in gives (twice with a video). */
    static final int TASK_LEVELS = 3;
    static final int SIGN_LIVES = 1;

    private AnswerRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // The level's page: its board, the run's counters and the lives.
        server.route("chuangguan/question", p -> {
            if (s.cgStartedAt == 0) s.cgStartedAt = System.currentTimeMillis();
            return page(s);
        });

        // A level answered (type 0) or passed by an ad (type 1).
        server.route("chuangguan/answer", p -> {
            if (BackendServer.parseInt(p.get("question_num"), 0) != s.cgLevel) throw new BackendServer.Fail(400, "该关卡已完成");
            if (over(s)) return result(s, true);
            if ("1".equals(p.get("type"))) {
                if (adPassesLeft(s) <= 0) throw new BackendServer.Fail(400, "今日机会已用完");
                if (adPassCd(s) > 0) throw new BackendServer.Fail(400, "冷却中，请稍候");
                s.cgAdPasses.merge(BackendState.today(), 1, Integer::sum);
                s.cgAdPassAt = System.currentTimeMillis();
            } else {
                if (s.idiomLives <= 0) throw new BackendServer.Fail(3002, "能量值不足");
                s.idiomLives--;
            }
            s.cgLevel++;
            s.cgPassed++;
            s.cgPassedOn.merge(BackendState.today(), 1, Integer::sum);
            s.cgLucky = Math.min(s.cgLucky + 1, LUCKY_LEVELS);
            s.gold += LEVEL_GOLD;
            if (s.cgPassed >= LEVELS) s.gold += (int) Math.round(Double.parseDouble(PRIZE_YUAN) * BackendState.GOLD_PER_YUAN);
            return result(s, false);
        });

        // The lucky pack, once it is full.
        server.route("chuangguan/redpack", p -> {
            if (s.cgLucky < LUCKY_LEVELS) throw new BackendServer.Fail(400, "福袋未满");
            s.cgLucky = 0;
            s.gold += LUCKY_GOLD;
            return PagesRoutes.red(s, LUCKY_GOLD);
        });

        // A fast pass: the page then fills the board's blanks itself.
        server.route("chuangguan/fastpass", p -> {
            if (s.cgFastUsed >= FAST_PASSES) throw new BackendServer.Fail(400, "快速通关次数已用完");
            s.cgFastUsed++;
            return map("fastNum", FAST_PASSES - s.cgFastUsed);
        });

        // The sign-in week (the days signed in this run's week) and a sign-in, which gives lives.
        server.route("chuangguan/signinpage", p -> {
            List<Object> days = new ArrayList<>();
            boolean today = s.cgSignDays.contains(BackendState.today());
            for (int day = 1; day <= 7; day++) {
                boolean signed = day <= s.cgSignDays.size();
                boolean isToday = day == s.cgSignDays.size() + (today ? 0 : 1);
                days.add(map("day", day, "is_today", isToday, "is_signed", signed ? 1 : 0,
                        "money", "+" + SIGN_LIVES, "video_money", "+" + 2 * SIGN_LIVES));
            }
            return map("signed_finish", s.cgSignDays.size() >= 7, "daily_gold", days);
        });
        server.route("chuangguan/signed", p -> {
            if (!s.cgSignDays.add(BackendState.today())) throw new BackendServer.Fail(400, "今日已签到");
            int lives = "2".equals(p.get("type")) ? 2 * SIGN_LIVES : SIGN_LIVES;
            s.idiomLives += lives;
            return map("gold", String.valueOf(lives));
        });

        // What the page offers the user who leaves it: sign in (4), an ad pass (3), a draw (2), or go on (1).
        server.route("chuangguan/back", p -> {
            if (over(s)) return map("outres", map("p", 0, "is_show", 0, "tip_obj", map()));
            int offer = !s.cgSignDays.contains(BackendState.today()) ? 4
                    : adPassesLeft(s) > 0 && adPassCd(s) == 0 ? 3 : drawsLeft(s) > 0 ? 2 : 1;
            return map("outres", map("p", offer, "is_show", 1, "tip_obj", map("title_msg",
                    "再过" + (LEVELS - s.cgPassed) + "关即得" + PRIZE_YUAN + "元", "title_msg_sub", "确定要离开吗？", "date", "")));
        });

        // A reminder asked for on [date].
        server.route("chuangguan/txtip", p -> {
            s.cgReminders.add(p.getOrDefault("date", ""));
            return map("date", p.getOrDefault("date", ""));
        });

        // One draw of the challenge's lottery.
        server.route("chuangguan/lottery", p -> {
            if (drawsLeft(s) <= 0) throw new BackendServer.Fail(400, "今日抽奖次数已用完");
            s.cgDraws.merge(BackendState.today(), 1, Integer::sum);
            int gold = DRAW_GOLD[(s.cgPassed + s.cgDraws.get(BackendState.today())) % DRAW_GOLD.length];
            s.gold += gold;
            return PagesRoutes.red(s, gold);
        });

        // The daily challenge task: levels passed today against the levels needed.
        server.route("Withdraw/mrrwtxInfo", p -> map("cgrwtx", map("finish_num",
                Math.min(s.cgPassedOn.getOrDefault(BackendState.today(), 0), TASK_LEVELS), "need_num", TASK_LEVELS, "is_tx", false)));
    }

    /** The run is over: all levels passed or its time out. */
    static boolean over(BackendState s) {
        return s.cgPassed >= LEVELS || remaining(s) <= 0;
    }

    static int remaining(BackendState s) {
        long start = s.cgStartedAt == 0 ? System.currentTimeMillis() : s.cgStartedAt;
        return (int) Math.max(0, RUN_SECONDS - (System.currentTimeMillis() - start) / 1000);
    }

    static int adPassesLeft(BackendState s) {
        return AD_PASSES - s.cgAdPasses.getOrDefault(BackendState.today(), 0);
    }

    static int adPassCd(BackendState s) {
        return (int) Math.max(0, AD_PASS_CD - (System.currentTimeMillis() - s.cgAdPassAt) / 1000);
    }

    static int drawsLeft(BackendState s) {
        return DRAWS - s.cgDraws.getOrDefault(BackendState.today(), 0);
    }

    static Map<String, Object> page(BackendState s) {
        List<Object> gk = new ArrayList<>();
        for (int level = 1; level <= LEVELS; level++) {
            gk.add(map("gkNum", level, "gkStatus", level <= s.cgPassed ? 2 : level == s.cgPassed + 1 ? 1 : 0,
                    "withdraMsg", level == LEVELS ? PRIZE_YUAN + "元" : ""));
        }
        Map<String, Object> cg = map("remainingTime", remaining(s), "partTime", 0, "partTimeMax", 0, "sjjsb_time", 0,
                "adReward", map("cgLookSkipDayNum", adPassesLeft(s), "cgLookSkipCd", adPassCd(s), "gqNum", 1),
                "cj_surplus_count", drawsLeft(s), "cj_cd_time", 0, "fastNum", FAST_PASSES - s.cgFastUsed, "gkList", gk,
                "isSign", s.cgSignDays.contains(BackendState.today()) ? 1 : 0, "is_disable", false, "disable_msg", "",
                "distanceGk", LEVELS - s.cgPassed, "cashMoney", PRIZE_YUAN, "cgNum", s.cgPassed);
        return map("questions", PagesRoutes.board(s.cgLevel), "level_rate_start", s.cgLucky, "level_rate_end", LUCKY_LEVELS,
                "question_red_record", false, "withdraw_rate_start", 0, "withdraw_rate_end", 0, "level_video_switch", 0,
                "live", PagesRoutes.live(s), "cgInfo", cg);
    }

    static Map<String, Object> result(BackendState s, boolean finished) {
        return map("isFinishCg", finished, "level_rate_start", s.cgLucky, "level_rate_end", LUCKY_LEVELS,
                "question_red_record", false, "withdraw_rate_start", 0, "withdraw_rate_end", 0, "level_video_switch", 0);
    }
}
