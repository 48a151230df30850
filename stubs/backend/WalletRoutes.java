// Stand-in for the app's backend server (see BackendServer): the answer wallet's endpoints
// (UserWalletViewModel): the balance with the level withdraw rules, and the two-step withdrawal of
// a rule (1 checks, 2 pays out of the balance). The rules are the idiom wallet's
// (PagesRoutes.WALLET_RULES), reached by idiom levels passed and withdrawn once; the second (1 yuan)
// asks for one reward video before its payout.
package backend;

import java.util.ArrayList;
import java.util.List;

final class WalletRoutes {

    /** Videos a day that may refill the answer energy (the wallet's energy popup offers them). */
    static final int ENERGY_VIDEOS_A_DAY = 3;

    private WalletRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // The wallet page: balance, bound accounts, lives, the challenge's stage (as the answer home's) and the rules.
        server.route("Answer/withdrawData", p -> {
            List<Object> rules = new ArrayList<>();
            for (Object[] r : PagesRoutes.WALLET_RULES) {
                rules.add(BackendRoutes.map("withdraw_id", r[0], "money", r[2], "withdraw_status", PagesRoutes.walletStatus(s, r),
                        "jlsp_num", r == PagesRoutes.WALLET_RULES[1] ? 1 : 0, "captcha_id", "", "verify_mode", "", "is_verify_captcha", false, "is_verify_phone", 0));
            }
            return BackendRoutes.map("money", String.valueOf(s.money()), "bind_wx", s.wxBound, "bind_zfb", s.alipayBound,
                    "lives", s.idiomLives, "video_day_num", ENERGY_VIDEOS_A_DAY, "bmCgStatus", AnswerHomeRoutes.stage(s),
                    "ctivity_rules_link", "", "level_withdraw", BackendRoutes.map("title", "闯关提现",
                            "desc", "已闯过" + s.idiomPasses + "关", "rule_list", rules));
        });

        // A rule's withdrawal: prepay 1 checks it (reached, not yet withdrawn, within the balance),
        // prepay 2 pays it out of the balance to the pay type (1 WeChat, 2 Alipay), after a check.
        server.route("Answer/withdraw", p -> {
            Object[] rule = null;
            for (Object[] r : PagesRoutes.WALLET_RULES) if (r[0].equals(p.get("withdraw_id"))) rule = r;
            if (rule == null || PagesRoutes.walletStatus(s, rule) != 2) throw new BackendServer.Fail(400, "未达到提现条件");
            String money = (String) rule[2];
            if (Double.parseDouble(money) * BackendState.GOLD_PER_YUAN > s.gold) throw new BackendServer.Fail(400, "余额不足");
            String id = (String) rule[0];
            if ("1".equals(p.get("prepay"))) {
                s.walletChecked.add(id);
                return BackendRoutes.map("money", money, "withdraw_tips_title", "", "withdraw_tips", "");
            }
            if (!s.walletChecked.remove(id)) throw new BackendServer.Fail(400, "请重新提现");
            BackendRoutes.withdraw(s, money, p.getOrDefault("pay_type", "2"));
            s.withdrawRulesUsed.add("idiom/" + id);
            return BackendRoutes.map("money", money, "withdraw_tips_title", "提现成功", "withdraw_tips", money + "元已记入账户余额");
        });
    }
}
