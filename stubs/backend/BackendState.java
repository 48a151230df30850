// Stand-in for the app's backend server (see BackendServer): the state its answers come from.
package backend;

import java.util.ArrayList;
import java.util.List;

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

    String userName = "游客";
    int gold;
    /** Cash balance in fen (1/100 yuan). */
    int moneyFen;
    int signDays;
    final List<String> doneTasks = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    int latestVersion = 1;

    /** The main page's bottom tabs, in order. */
    final List<Tab> tabs = new ArrayList<>(List.of(
            new Tab("home", "首页"), new Tab("find", "发现"), new Tab("user", "我的")));
    /** Ring tones: title per sound, in category "242249". */
    final List<String> soundTitles = new ArrayList<>(List.of(
            "清脆铃声", "电量提醒", "轻快旋律", "水滴", "钢琴短句", "电子音", "鸟鸣", "风铃"));
    /** Charging-animation categories: targetid and name. */
    final List<String[]> videoCategories = new ArrayList<>(List.of(
            new String[]{"315873", "热门"}, new String[]{"315874", "炫酷"}, new String[]{"315875", "可爱"}));
    /** Number of videos in each category. */
    final int videosPerCategory = 6;

    /** Back to a fresh guest (after the account is cancelled). */
    void clearUser() {
        userName = "游客";
        gold = 0;
        moneyFen = 0;
        signDays = 0;
        doneTasks.clear();
        withdrawals.clear();
    }
}
