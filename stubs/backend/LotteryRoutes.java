// Stand-in for the app's backend server (see BackendServer): the nine-cell lottery's endpoints
// (helper "lottery"): its cells and free draws, a draw (the server chooses the cell and pays it in
// gold or cash), draws added by a watched video, and the daily draw task.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class LotteryRoutes {

    /** Free draws a day, draws one watched video adds, videos a day that add draws. */
    static final int FREE_DRAWS = 5;
    static final int AD_DRAWS = 1;
    static final int AD_TIMES = 3;
    /** Draws a day that finish the daily draw task. */
    static final int TASK_DRAWS = 5;
    /** The ring's eight prizes, in the page's ring order (a draw's index is 1-based into it):
     * title, type (1 gold, 2 cash), amount (gold, or yuan), and how often it is drawn. */
    static final Object[][] PRIZES = {
            {"100金币", 1, 100.0, 4}, {"0.3元", 2, 0.3, 2}, {"300金币", 1, 300.0, 4}, {"500金币", 1, 500.0, 3},
            {"0.5元", 2, 0.5, 1}, {"1000金币", 1, 1000.0, 2}, {"1元", 2, 1.0, 1}, {"2000金币", 1, 2000.0, 1},
    };
    /** The grid cell (0..8, row by row) of each ring place; cell 4, the centre, is the start button. */
    static final int[] RING_CELLS = {0, 1, 2, 5, 8, 7, 6, 3};

    private static final Random RANDOM = new Random();

    private LotteryRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // The page (NineLotteryViewModel.requestNineLottery): the nine cells, notices, draws left.
        server.route("Lottery/info", p -> {
            s.lotteryNewDay();
            List<Object> cells = new ArrayList<>();
            for (int cell = 0; cell < 9; cell++) {
                String title = "抽奖";
                for (int place = 0; place < RING_CELLS.length; place++) {
                    if (RING_CELLS[place] == cell) title = (String) PRIZES[place][0];
                }
                cells.add(BackendRoutes.map("title", title, "pic", ""));
            }
            List<Object> notices = new ArrayList<>();
            for (String win : s.lotteryWins) notices.add(BackendRoutes.map("text", win));
            return BackendRoutes.map("list", cells, "lunbo", notices, "cxjdj_num", s.lotteryFree,
                    "lingqu_ad_type", s.lotteryAdded < AD_TIMES ? 1 : 0, "lingqu_ad_num", AD_DRAWS,
                    "in_lingqu_page_ad_type", 0);
        });

        // A draw (requestLotteryResult): uses a free draw, chooses a place by the prizes' weights
        // and pays it (cash is kept as gold, GOLD_PER_YUAN to the yuan).
        server.route("Lottery/draw", p -> {
            s.lotteryNewDay();
            if (s.lotteryFree <= 0) throw new BackendServer.Fail(400, "今日抽奖次数已用完");
            s.lotteryFree--;
            s.lotteryDraws++;
            int place = choose();
            Object[] prize = PRIZES[place];
            int type = (Integer) prize[1];
            double amount = (Double) prize[2];
            int gold = type == 1 ? (int) amount : 0;
            s.gold += type == 1 ? gold : (int) Math.round(amount * BackendState.GOLD_PER_YUAN);
            s.lotteryWins.add(0, "恭喜抽中" + prize[0]);
            if (s.lotteryWins.size() > 10) s.lotteryWins.remove(10);
            Map<String, Object> rule = type == 2 ? BackendRoutes.map("money", String.valueOf(amount),
                    "withdrawId", "lottery", "type", "1", "bindWx", s.wxBound, "bindZfb", s.alipayBound,
                    "isVerifyCaptcha", false, "isVerifyPhone", false) : null;
            return BackendRoutes.map("index", place + 1, "type", type, "gold", gold,
                    "cash", type == 2 ? amount : 0, "tixian_gui_ze", rule, "user_gold", s.gold);
        });

        // A watched video adds draws, AD_TIMES times a day.
        server.route("Lottery/addTimes", p -> {
            s.lotteryNewDay();
            if (s.lotteryAdded >= AD_TIMES) throw new BackendServer.Fail(400, "今日增加次数已用完");
            s.lotteryAdded++;
            s.lotteryFree += AD_DRAWS;
            return BackendRoutes.map("cxjdj_num", s.lotteryFree);
        });

        // The daily draw task (requestDailyTaskResult): draws made today against the draws needed.
        server.route("Task/dailyResult", p -> {
            s.lotteryNewDay();
            return BackendRoutes.map("xjdrwtx", BackendRoutes.map("finish_num", Math.min(s.lotteryDraws, TASK_DRAWS),
                    "need_num", TASK_DRAWS, "is_tx", false));
        });
    }

    /** A ring place, each as often as its weight says. */
    private static int choose() {
        int total = 0;
        for (Object[] prize : PRIZES) total += (Integer) prize[3];
        int pick = RANDOM.nextInt(total);
        for (int place = 0; place < PRIZES.length; place++) {
            pick -= (Integer) PRIZES[place][3];
            if (pick < 0) return place;
        }
        return PRIZES.length - 1;
    }
}
