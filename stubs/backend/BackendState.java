// Stand-in for the app's backend server (see BackendServer): the state its answers come from.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The one user the stand-in serves and the content it offers; the endpoints change it. */
class BackendState {

    static class Tab {
        final String type;
        final String title;

        Tab(String type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    static class Withdrawal {
        final String money;
        final String payType;
        final long time;

        Withdrawal(String money, String payType, long time) {
            this.money = money;
            this.payType = payType;
            this.time = time;
        }
    }

    /** Gold that makes one yuan of cash. */
    static final int GOLD_PER_YUAN = 10000;

    /** The account a login answers with. */
    String userId = "10001";
    String token = "token-10001";
    String userName = "游客";
    int gold;
    int signDays;
    /** Day (yyyy-MM-dd) of the last sign-in, "" before the first. */
    String lastSignDay = "";
    /** Tasks done, as "day/task", so each task can be done once a day. */
    final Set<String> doneTasks = new HashSet<>();
    /** Red packets offered and not opened yet: id to gold. */
    final Map<String, Integer> redPackets = new LinkedHashMap<>();
    int redPacketsMade;
    int redPacketsOpened;
    /** Rewards paid that a watched video may double (Gold/goldDouble): id to the gold paid. */
    final Map<String, Integer> doublable = new LinkedHashMap<>();
    boolean newUserPacketGiven;
    boolean signedUp;
    /** News articles read (DP reward) and how many of them were paid. */
    final Set<String> articlesRead = new HashSet<>();
    int articlesPaid;
    /** Reward videos watched, as "day" entries. */
    final List<String> videosWatched = new ArrayList<>();
    /** Withdraw rules used (a task withdrawal is once per rule). */
    final Set<String> withdrawRulesUsed = new HashSet<>();
    /** Reported actions by type (Index/byType). */
    final Map<String, Integer> reports = new HashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Withdraw accounts bound, and captchas failed (3 end the tries). */
    boolean wxBound, alipayBound;
    int captchaErrors;
    /** Whether a home task's withdrawal asks for the phone's check (is_verify_phone) first. */
    boolean homeTaskPhoneCheck;
    /** The RTA new-user cash (paid once, to Alipay, on login) and the last SMS code sent, per phone. */
    static final String RTA_MONEY = "1.00";
    boolean rtaPaid;
    final Map<String, String> smsCodes = new HashMap<>();
    /** Battery gold: accrued every CHARGE_SECONDS while switched on, at most CHARGE_DAY_CAP a day. */
    static final int CHARGE_SECONDS = 60;
    static final int CHARGE_GOLD = 10;
    static final int CHARGE_DAY_CAP = 1000;
    boolean chargeOn;
    long chargeSince;
    int chargeAccrued;
    /** Battery gold paid, as "day" to gold. */
    final Map<String, Integer> chargePaid = new HashMap<>();
    int latestVersion = 1;
    /** The app config's switches by name (1 on), the interstitial's cooldown (s) and the ad-screen tip switch. */
    final Map<String, Integer> adSwitches = new HashMap<>(Map.of("everytimecp", 1));
    int cpCooldownSeconds = 60;
    int videoTextTipsSwitch = 1;

    /** The main page's bottom tabs, in order. */
    final List<Tab> tabs = new ArrayList<>(List.of(
            new Tab("home", "电池"), new Tab("walk", "赚钱"),
            new Tab("task", "任务"),
            new Tab("find", "工具"), new Tab("user", "我的"),
            // the answer home (helper ahome)
            new Tab("dati", "答题")));
    /** Ring tones: title per sound, in category "242249". */
    final List<String> soundTitles = new ArrayList<>(List.of(
            "清脆铃声", "电量提醒", "轻快旋律", "水滴", "钢琴短句", "电子音", "鸟鸣", "风铃"));
    /** Charging-animation categories: targetid and name. */
    final List<String[]> videoCategories = new ArrayList<>(List.of(
            new String[]{"315873", "热门"}, new String[]{"315874", "炫酷"}, new String[]{"315875", "可爱"}));
    /** Number of videos in each category. */
    final int videosPerCategory = 6;

    static String today() {
        return LocalDate.now().toString();
    }

    /** Offers a red packet of the gold; returns its id. */
    String makeRedPacket(int packetGold) {
        String id = "rp" + (++redPacketsMade);
        redPackets.put(id, packetGold);
        return id;
    }

    /** Adds the battery gold accrued since the last settlement, within today's cap. */
    void settleCharge(long now) {
        if (chargeOn) {
            int steps = (int) ((now - chargeSince) / 1000 / CHARGE_SECONDS);
            chargeSince += steps * CHARGE_SECONDS * 1000L;
            chargeAccrued = Math.min(chargeAccrued + steps * CHARGE_GOLD, chargeRemaining() + chargeAccrued);
        } else {
            chargeSince = now;
        }
    }

    /** Battery gold still to be earned today. */
    int chargeRemaining() {
        return Math.max(0, CHARGE_DAY_CAP - chargePaid.getOrDefault(today(), 0) - chargeAccrued);
    }

    /** The user's cash in yuan. */
    double money() {
        return gold / (double) GOLD_PER_YUAN;
    }

    /** Back to a fresh guest (after the account is cancelled). */
    void clearUser() {
        userName = "游客";
        gold = 0;
        signDays = 0;
        lastSignDay = "";
        doneTasks.clear();
        redPackets.clear();
        redPacketsOpened = 0;
        newUserPacketGiven = false;
        signedUp = false;
        articlesRead.clear();
        articlesPaid = 0;
        videosWatched.clear();
        withdrawRulesUsed.clear();
        reports.clear();
        withdrawals.clear();
        chargeOn = false;
        chargeAccrued = 0;
        chargePaid.clear();
        quizEnergy = QUIZ_ENERGY_MAX;
    }

    // ---- pages: the red-envelope rain ----
    /** Day the rain counts below belong to; chances left, chances added by videos, whether a round awaits its payout. */
    String redDay = "";
    int redChances;
    int redVideoChances;
    boolean redRoundOpen;
    int redPayouts;
    /** Rain rounds paid, as "day" to rounds, and the gold each payout credited, by did. */
    final Map<String, Integer> redRoundsPaid = new HashMap<>();
    final Map<String, Integer> redCredits = new LinkedHashMap<>();

    /** The idiom page: the level to solve, the level whose life was paid, lives, solved levels, lucky-pack levels. */
    int idiomLevel = 1;
    int idiomStartedLevel;
    int idiomLives = PagesRoutes.IDIOM_MAX_LIVES;
    int idiomPasses;
    int idiomLucky;

    /** A new day gives the day's rain chances again. */
    void redNewDay() {
        if (!today().equals(redDay)) {
            redDay = today();
            redChances = PagesRoutes.RED_DAY_CHANCES;
            redVideoChances = 0;
        }
    }
    // Walk home
    /** A full quiz energy. */
    static final int QUIZ_ENERGY_MAX = 5;
    /** The quiz energy left. */
    int quizEnergy = QUIZ_ENERGY_MAX;
    // ---- lottery: the nine-cell lottery ----
    /** Day the lottery counts belong to; free draws left, draws added by videos, draws made today. */
    String lotteryDay = "";
    int lotteryFree;
    int lotteryAdded;
    int lotteryDraws;
    /** What the latest draws paid, newest first (the page's notices). */
    final List<String> lotteryWins = new ArrayList<>();

    /** A new day gives the day's free draws again. */
    void lotteryNewDay() {
        if (!today().equals(lotteryDay)) {
            lotteryDay = today();
            lotteryFree = LotteryRoutes.FREE_DRAWS;
            lotteryAdded = 0;
            lotteryDraws = 0;
        }
    }
    // ATM withdraw page (helper "atm")
    /** Day (yyyy-MM-dd) the user last passed the withdraw captcha, "" before the first. */
    String captchaPassedDay = "";
    // task: the daily task rewards paid, as "day/rule".
    final java.util.Set<String> taskRewardsPaid = new java.util.HashSet<>();
    /** Task videos watched (paid), as "day" to videos. */
    final Map<String, Integer> taskVideos = new HashMap<>();
    // ---- qy: the idiom challenge (AnswerRoutes); its lives are idiomLives, its pay goes to gold ----
    /** When the run started (ms, 0 before the first page), the level to answer, levels passed. */
    long cgStartedAt;
    int cgLevel = 1;
    int cgPassed;
    /** Levels since the last lucky pack, fast passes used, the last ad pass (ms). */
    int cgLucky;
    int cgFastUsed;
    long cgAdPassAt;
    /** Per day: ad passes, lottery draws, levels passed; the days signed in and the reminders asked for. */
    final Map<String, Integer> cgAdPasses = new HashMap<>();
    final Map<String, Integer> cgDraws = new HashMap<>();
    final Map<String, Integer> cgPassedOn = new HashMap<>();
    final Set<String> cgSignDays = new HashSet<>();
    final Set<String> cgReminders = new HashSet<>();
    // wallet: the answer wallet's rules checked by a first withdraw step, awaiting the payout.
    final java.util.Set<String> walletChecked = new java.util.HashSet<>();
    // ---- answer home (helper ahome, AnswerHomeRoutes): the challenge's sign-up, its result, the phone bound, the game tasks taken ----
    /** Sign-ups so far (signedUp is whether the user signed up); whether the last run's prize was withdrawn. */
    int ahomeSignups;
    boolean ahomeWithdrawn;
    /** The phone bound (null before). */
    String ahomePhone;
    /** Game tasks whose red packet was taken, as "day/id" (daily) or "new/id" (new-user). */
    final Set<String> ahomeTasksTaken = new HashSet<>();
    /** The days signed in on the answer home's sign-in week. */
    final Set<String> ahomeSignDays = new HashSet<>();
}
