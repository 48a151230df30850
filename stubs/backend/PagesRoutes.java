// Stand-in for the app's backend server (see BackendServer): the endpoints of the pages the home
// and the task list start (helper "pages"): the red-envelope rain (chances, a round's start and its
// payout by the packets tapped, the daily rain task) and the red-envelope page.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class PagesRoutes {

    /** Rain rounds a day, and extra rounds a day that a watched video can add. */
    static final int RED_DAY_CHANCES = 3;
    static final int RED_VIDEO_CHANCES = 2;
    /** Seconds a round lasts, gold a tapped packet pays, and the most packets a round can pay. */
    static final int RED_SECONDS = 10;
    static final int RED_GOLD_PER_PACKET = 10;
    static final int RED_MAX_PACKETS = 60;
    /** Rounds a day that finish the daily rain task. */
    static final int RED_TASK_ROUNDS = 3;

    private PagesRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;
        registerIdiom(server);
        registerWallet(server);

        // The rain home (RedHomeViewModel): chances left and the video offer.
        server.route("Red/homeInfo", p -> {
            s.redNewDay();
            int videoLeft = RED_VIDEO_CHANCES - s.redVideoChances;
            return BackendRoutes.map("sheng_yu_num", s.redChances, "task_num", videoLeft,
                    "task_list", BackendRoutes.map("status", videoLeft > 0 ? 1 : 0, "status_name", videoLeft > 0 ? "去观看" : "已完成",
                            "text_one", "看视频得<font color='#FF3B30'>1</font>次机会", "text_two", "今日还可获得" + videoLeft + "次"));
        });

        // A watched video adds one chance, at most RED_VIDEO_CHANCES a day.
        server.route("Red/addChance", p -> {
            s.redNewDay();
            if (s.redVideoChances >= RED_VIDEO_CHANCES) throw new BackendServer.Fail(400, "今日看视频次数已用完");
            s.redVideoChances++;
            s.redChances++;
            return BackendRoutes.map("sheng_yu_num", s.redChances);
        });

        // A round starts (RedEnvelopRainFallingViewModel.requestRedFallInfo): uses one chance.
        server.route("Red/fallInfo", p -> {
            s.redNewDay();
            if (s.redChances <= 0) throw new BackendServer.Fail(400, "今日红包雨机会已用完");
            s.redChances--;
            s.redRoundOpen = true;
            return BackendRoutes.map("count_down", RED_SECONDS, "ad_type", 1);
        });

        // The round's payout (requestRedFallPackage): the packets tapped, once per round.
        server.route("Red/fallPackage", p -> {
            if (!s.redRoundOpen) throw new BackendServer.Fail(400, "本轮红包已领取");
            int packets = Math.max(0, Math.min(RED_MAX_PACKETS, BackendServer.parseInt(p.get("num"), 0)));
            s.redRoundOpen = false;
            s.redRoundsPaid.merge(BackendState.today(), 1, Integer::sum);
            int paid = packets * RED_GOLD_PER_PACKET;
            s.gold += paid;
            String did = "red" + (++s.redPayouts);
            s.redCredits.put(did, paid);
            return BackendRoutes.map("red", packets, "gold", paid, "did", did, "user_gold", s.gold);
        });

        // The daily rain task (finishDailyTask): rounds paid today against the rounds needed.
        server.route("Task/finishDaily", p -> {
            int rounds = s.redRoundsPaid.getOrDefault(BackendState.today(), 0);
            return BackendRoutes.map("hbyrwtx", BackendRoutes.map("finish_num", Math.min(rounds, RED_TASK_ROUNDS),
                    "need_num", RED_TASK_ROUNDS, "is_tx", false));
        });
    }

    // ---- the idiom answer page ----

    /** Boards: two crossing idioms each, as {idiom, first cell id, step (1 across, 9 down), blanks}. */
    static final Object[][][] IDIOM_BOARDS = {
            {{"一心一意", 19, 1, new int[]{2}}, {"心想事成", 20, 9, new int[]{1, 3}}},
            {{"马到成功", 29, 1, new int[]{1}}, {"功成名就", 32, 9, new int[]{1, 3}}},
            {{"大显身手", 12, 1, new int[]{1}}, {"手舞足蹈", 15, 9, new int[]{2, 3}}},
    };
    static final String DECOY_KEYS = "天人水山日月风云";
    static final int IDIOM_MAX_LIVES = 5;
    /** Levels that fill the lucky pack, levels to the withdraw target, and what each pays in gold. */
    static final int IDIOM_LUCKY_LEVELS = 5;
    static final int IDIOM_WITHDRAW_LEVELS = 10;
    static final int IDIOM_LEVEL_GOLD = 300;
    static final int IDIOM_LUCKY_GOLD = 1000;

    static void registerIdiom(BackendServer server) {
        BackendState s = server.state;

        // The level's board (AnswerCallback.loadQuestion); starting a new level uses a life.
        server.route("Idiom/question", p -> {
            if (s.idiomStartedLevel != s.idiomLevel) {
                if (s.idiomLives <= 0) throw new BackendServer.Fail(3002, "体力不足");
                s.idiomLives--;
                s.idiomStartedLevel = s.idiomLevel;
            }
            return BackendRoutes.map("questions", board(s.idiomLevel), "withdrawal_limit", String.valueOf(s.money()),
                    "level_rate_start", s.idiomLucky, "level_rate_end", IDIOM_LUCKY_LEVELS, "question_red_record", false,
                    "is_first_get_question_red", false, "withdraw_rate_start", Math.min(s.idiomPasses, IDIOM_WITHDRAW_LEVELS),
                    "withdraw_rate_end", IDIOM_WITHDRAW_LEVELS, "withdraw_rule_num", IDIOM_WITHDRAW_LEVELS,
                    "withdraw_rule_money", "0.3", "live", live(s), "remove_red_num", 0, "user_flow_Nums", s.idiomPasses);
        });

        // A solved level (reportLevel): pays its red packet, fills the lucky pack, opens the next level.
        server.route("Idiom/level", p -> {
            if (BackendServer.parseInt(p.get("question_num"), 0) != s.idiomLevel) throw new BackendServer.Fail(400, "该关卡已完成");
            s.idiomLevel++;
            s.idiomPasses++;
            s.idiomLucky = Math.min(s.idiomLucky + 1, IDIOM_LUCKY_LEVELS);
            s.gold += IDIOM_LEVEL_GOLD;
            return BackendRoutes.map("result", BackendRoutes.map("withdraw_rate_start", Math.min(s.idiomPasses, IDIOM_WITHDRAW_LEVELS),
                    "withdraw_rate_end", IDIOM_WITHDRAW_LEVELS, "level_rate_start", s.idiomLucky, "level_rate_end", IDIOM_LUCKY_LEVELS,
                    "is_first_get_question_red", false, "isFinishCg", false, "question_red_record", false),
                    "red", red(s, IDIOM_LEVEL_GOLD));
        });

        // The full lucky pack, opened (reportRedPack).
        server.route("Idiom/luckyPack", p -> {
            if (s.idiomLucky < IDIOM_LUCKY_LEVELS) throw new BackendServer.Fail(400, "福袋未满");
            s.idiomLucky = 0;
            s.gold += IDIOM_LUCKY_GOLD;
            return red(s, IDIOM_LUCKY_GOLD);
        });

        server.route("Idiom/page", p -> BackendRoutes.map("remove_red_num", 0, "withdrawalLimit", String.valueOf(s.money()), "live", live(s)));

        server.route("Idiom/addLife", p -> {
            if (s.idiomLives >= IDIOM_MAX_LIVES) throw new BackendServer.Fail(400, "体力已满");
            s.idiomLives++;
            return live(s);
        });
    }

    /** The idiom wallet's withdraw rules: id, idiom levels needed, yuan. */
    static final Object[][] WALLET_RULES = {{"w1", 3, "0.3"}, {"w2", 10, "1"}, {"w3", 30, "5"}};

    /** The idiom wallet (UserWalletPresenter) and its withdrawals (WithdrawPresenter, TxTaskDialogFragment). */
    static void registerWallet(BackendServer server) {
        BackendState s = server.state;
        server.route("Wallet/info", p -> {
            List<Object> rules = new ArrayList<>();
            for (Object[] r : WALLET_RULES) {
                rules.add(BackendRoutes.map("withdraw_id", r[0], "level", r[1], "user_level", s.idiomPasses, "money", Double.parseDouble((String) r[2]),
                        "money_text", r[2] + "元", "describe", "闯过" + r[1] + "关", "withdraw_status", walletStatus(s, r),
                        "jlsp_num", 0, "is_verify_captcha", false, "is_big", false, "is_verify_phone", 0));
            }
            return BackendRoutes.map("money", s.money(), "bind_zfb", s.alipayBound, "bind_wx", s.wxBound,
                    "captcha_verify_out", s.captchaErrors >= 3, "status", 1, "level_withdraw", BackendRoutes.map("rule_list", rules));
        });
        server.route("Wallet/withdraw", p -> {
            Object[] rule = null;
            for (Object[] r : WALLET_RULES) if (r[0].equals(p.get("withdraw_id"))) rule = r;
            if (rule == null || walletStatus(s, rule) != 2) throw new BackendServer.Fail(400, "未达到提现条件");
            BackendRoutes.withdraw(s, (String) rule[2], p.getOrDefault("type", "2"));
            s.withdrawRulesUsed.add("idiom/" + rule[0]);
            return BackendRoutes.map("prepay", "0", "risk", 0, "contact_tips", 1, "money", rule[2], "withdraw_tips", rule[2] + "元已提现");
        });
    }

    /** 3 withdrawn, 2 may be withdrawn, 1 not reached yet. */
    static int walletStatus(BackendState s, Object[] rule) {
        if (s.withdrawRulesUsed.contains("idiom/" + rule[0])) return 3;
        return s.idiomPasses >= (Integer) rule[1] ? 2 : 1;
    }

    /** Level [level]'s board (the boards repeat): the idioms' cells and the keys, blanks' answers among decoys. */
    static Map<String, Object> board(int level) {
        Object[][] board = IDIOM_BOARDS[(level - 1) % IDIOM_BOARDS.length];
        List<Object> idioms = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (Object[] idiom : board) {
            String text = (String) idiom[0];
            int first = (Integer) idiom[1], step = (Integer) idiom[2];
            List<Integer> blanks = new ArrayList<>();
            for (int b : (int[]) idiom[3]) blanks.add(b);
            List<Object> grids = new ArrayList<>();
            List<String> chars = new ArrayList<>();
            for (int i = 0; i < text.length(); i++) {
                String c = text.substring(i, i + 1);
                chars.add(c);
                boolean blank = blanks.contains(i);
                grids.add(BackendRoutes.map("id", first + i * step, "isSpace", blank));
                if (blank) keys.add(c);
            }
            idioms.add(BackendRoutes.map("grids", grids, "chars", chars));
        }
        for (int i = 0; keys.size() < 8; i++) keys.add(DECOY_KEYS.substring(i, i + 1));
        Collections.shuffle(keys, new Random(level));
        return BackendRoutes.map("id", level, "question_num", level, "idiom", idioms, "answer_str", keys);
    }

    static Map<String, Object> live(BackendState s) {
        return BackendRoutes.map("lives", s.idiomLives, "next_live_time", 0, "free_power_num", 0, "free_power_num_admin", "0");
    }

    static Map<String, Object> red(BackendState s, int gold) {
        return BackendRoutes.map("red", String.valueOf(gold / (double) BackendState.GOLD_PER_YUAN),
                "balance", String.valueOf(s.money()), "gold", String.valueOf(gold), "red_msg", "");
    }

    /** Gold credited by a round's payout, by did (for the pages' tests). */
    static Map<String, Integer> credits(BackendServer server) {
        return server.state.redCredits;
    }
}
