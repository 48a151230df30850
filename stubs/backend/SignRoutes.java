// Stand-in for the app's backend server (see BackendServer): the sign-in's cash, a block of its own.
// The sign-in days are the user's (signDays, lastSignDay, as Sign/reward and Sign/homeInfo keep
// them); each day of the week pays its cash once, which the user then withdraws (SignInHelper).
package backend;

import java.util.Map;

final class SignRoutes {

    /** The cash (yuan) each of the week's seven days pays, as gold. */
    static final String[] DAY_MONEY = {"0.3", "0.5", "0.5", "0.8", "1", "1", "2"};

    private SignRoutes() {
    }

    /** A sign-in day of Sign/homeInfo with what signing it in pays and needs (day 1 needs no video). */
    static Map<String, Object> withCash(int day, Map<String, Object> entry) {
        entry.put("money", Double.parseDouble(DAY_MONEY[day - 1]));
        entry.put("max_money", DAY_MONEY[day - 1]);
        entry.put("jiaobiao", day == DAY_MONEY.length ? "最高" + DAY_MONEY[day - 1] + "元" : "");
        entry.put("jlsp_num", day == 1 ? 0 : 1);
        entry.put("type", "sign");
        entry.put("withdraw_id", "sign" + day);
        entry.put("captcha_id", "");
        entry.put("is_verify_phone", false);
        entry.put("is_verify_captcha", false);
        return entry;
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // A step of today's sign-in (SignInViewModel.submitWithdraw): tx 1 signs in the next day of
        // the week and pays its cash as gold; tx 2 withdraws money yuan of the balance, once a day,
        // after tx 1.
        server.route("Sign/newerSign", p -> {
            String today = BackendState.today();
            if (!"2".equals(p.get("tx"))) {
                if (today.equals(s.lastSignDay)) throw new BackendServer.Fail(302, "今日已签到");
                int day = s.signDays + 1;
                if (day > DAY_MONEY.length) throw new BackendServer.Fail(400, "签到已完成");
                s.signDays = day;
                s.lastSignDay = today;
                int gold = (int) Math.round(Double.parseDouble(DAY_MONEY[day - 1]) * BackendState.GOLD_PER_YUAN);
                s.gold += gold;
                return BackendRoutes.map("money", DAY_MONEY[day - 1], "gold", String.valueOf(gold));
            }
            if (!today.equals(s.lastSignDay)) throw new BackendServer.Fail(400, "今日还未签到");
            if (s.doneTasks.contains(today + "/signwithdraw")) throw new BackendServer.Fail(302, "今日签到现金已提现");
            String money = p.getOrDefault("money", "");
            BackendRoutes.withdraw(s, money, p.getOrDefault("pay_type", "2"));
            s.doneTasks.add(today + "/signwithdraw");
            return BackendRoutes.map("money", money, "gold", "0", "withdraw_tips", money + "元已提现到支付宝");
        });
    }
}
