// Stand-in for the app's backend server (see BackendServer): the ATM withdraw page's endpoints
// (AtmWithDrawFragment through WithdrawPresenter's models), a block of their own.
package backend;

final class AtmRoutes {

    /** The captcha the withdraw page runs. */
    static final String CAPTCHA_ID = "atm-withdraw";

    private AtmRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // The page's user data (NetworkClient.getHome): balance in yuan, the bound pay accounts, and whether
        // a withdrawal needs the captcha (once a day: Verify/captcha records the pass).
        server.route("Withdraw/home", p -> BackendRoutes.map("nickname", s.userName, "gold", s.gold,
                "money", String.valueOf(s.money()), "bind_wx", s.wxBound, "bind_ali", s.alipayBound,
                "captcha_id", CAPTCHA_ID, "is_verify_captcha", !BackendState.today().equals(s.captchaPassedDay)));

        // Binds the pay account of the type (BindAccountModel): 1 WeChat, 2 Alipay.
        server.route("Users/bindAccount", p -> {
            String type = p.getOrDefault("type", "");
            if ("1".equals(type)) {
                s.wxBound = true;
            } else if ("2".equals(type)) {
                s.alipayBound = true;
            } else {
                throw new BackendServer.Fail(400, "不支持的提现账户");
            }
            return BackendRoutes.map("type", type);
        });
    }
}
