// Stand-in for the app's backend server (see BackendServer): the newcomer sign-in, a block of its
// own: seven calendar days from the first look, each paying its cash once, which the user then
// withdraws (SignInHelper).
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class SignRoutes {

    /** The cash (yuan) each of the seven days pays, as gold. */
    static final String[] DAY_MONEY = {"0.3", "0.5", "0.5", "0.8", "1", "1", "2"};

    private SignRoutes() {
    }

    /** Today's day of the newcomer week (1 on its first day; past 7 the week is over). */
    static int today(BackendState s) {
        if (s.newerStartDay.isEmpty()) s.newerStartDay = BackendState.today();
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(s.newerStartDay), LocalDate.now()) + 1;
    }

    static int dayGold(int day) {
        return (int) Math.round(Double.parseDouble(DAY_MONEY[day - 1]) * BackendState.GOLD_PER_YUAN);
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // The week's days (home sign-in data): a past day not signed is expired; day 1 needs no video.
        server.route("Sign/newerInfo", p -> {
            int today = today(s);
            List<Object> days = new ArrayList<>();
            for (int day = 1; day <= DAY_MONEY.length; day++) {
                boolean signed = s.newerSignedDays.contains(day);
                days.add(BackendRoutes.map("day", day, "today", today, "is_today", day == today,
                        "is_signed", signed ? 1 : 0, "status", signed ? "2" : day < today ? "3" : day == today ? "1" : "0",
                        "money", Double.parseDouble(DAY_MONEY[day - 1]), "max_money", DAY_MONEY[day - 1],
                        "jiaobiao", day == DAY_MONEY.length ? "最高" + DAY_MONEY[day - 1] + "元" : "",
                        "jlsp_num", day == 1 ? 0 : 1, "type", "sign", "withdraw_id", "sign" + day,
                        "captcha_id", "", "verify_mode", "", "is_verify_phone", false, "is_verify_captcha", false));
            }
            boolean finished = today > DAY_MONEY.length || s.newerSignedDays.contains(DAY_MONEY.length);
            return BackendRoutes.map("signed_finish", finished, "bind_ali", s.alipayBound, "daily_gold", days);
        });

        // A step of today's sign-in (SignInViewModel.submitWithdraw): tx 1 signs today's day in and
        // pays its cash as gold; tx 2 withdraws money yuan of the balance, once, after tx 1.
        server.route("Sign/newerSign", p -> {
            int today = today(s);
            if (today > DAY_MONEY.length) throw new BackendServer.Fail(400, "新人签到已结束");
            if (!"2".equals(p.get("tx"))) {
                if (!s.newerSignedDays.add(today)) throw new BackendServer.Fail(302, "今日已签到");
                int gold = dayGold(today);
                s.gold += gold;
                return BackendRoutes.map("money", DAY_MONEY[today - 1], "gold", String.valueOf(gold));
            }
            if (!s.newerSignedDays.contains(today)) throw new BackendServer.Fail(400, "今日还未签到");
            if (s.newerWithdrawnDays.contains(today)) throw new BackendServer.Fail(302, "今日签到现金已提现");
            String money = p.getOrDefault("money", "");
            BackendRoutes.withdraw(s, money, p.getOrDefault("pay_type", "2"));
            s.newerWithdrawnDays.add(today);
            return BackendRoutes.map("money", money, "gold", "0", "withdraw_tips", money + "元已提现到支付宝");
        });
    }
}
