// Stand-in for the app's backend server (see BackendServer): its endpoints, each answering from the
// state and the request's form fields.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendRoutes {

    private BackendRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // Main page tab config (RequestClient.requestTabConfig).
        server.route("Index/tabConfig", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Tab tab : s.tabs) list.add(map("type", tab.type, "title", tab.title));
            return map("list", list);
        });

        // The app config (RequestClient.requestAppConfig): ad switches, the interstitial's cooldown, the
        // tip switch, and the user's data (the challenge's stage: 1 not signed up, so the walk home offers it).
        server.route("Index/appConfig", p -> map("ad_switch", new LinkedHashMap<>(s.adSwitches),
                "app_cp_cd_time", s.cpCooldownSeconds, "videoTextTipsSwitch", s.videoTextTipsSwitch,
                "userData", map("money", String.valueOf(s.money()), "bind_wx", s.wxBound, "bmCgStatus", AnswerHomeRoutes.stage(s))));

        // Tool "me" page (ApiService.fetchToolUser): the user and the about list.
        server.route("WifiCenter/zscdwMy", p -> {
            String base = server.getBaseUrl();
            List<Map<String, Object>> about = new ArrayList<>();
            // By the ids ToolUserFragment dispatches on: 1 update check, 5 about us, 6 SDK list, 8 permissions, 9 cancellation.
            String[] texts = {"检查更新", "用户协议", "隐私政策", "意见反馈", "关于我们", "第三方SDK列表", "个性化推荐", "应用权限说明", "注销账号"};
            for (int i = 0; i < texts.length; i++) {
                about.add(map("id", i + 1, "img", "", "notice", false, "text", texts[i], "url", base + "about/" + (i + 1)));
            }
            return map("aboutList", about, "user_img", "", "user_name", s.userName, "zx_url", base + "about/9",
                    "pic_banner", "", "cd_text", "金币 " + s.gold + "，已签到 " + s.signDays + " 天",
                    "dian_chi_url", base + "about/battery");
        });

        // Account cancellation (ApiService.clearUser).
        server.route("Users/clearUser", p -> {
            s.clearUser();
            return map();
        });

        // Newest app version (ApiService.checkAppUpdate).
        server.route("Index/appUpdate", p -> map("version", Math.max(s.latestVersion, BackendServer.parseInt(p.get("version"), 0))));

        // Ring tones of a category, paged (ApiService.fetchSoundTypeList); retcode 2000 = no more.
        server.route("KeXunCaiLing/qcolres", p -> {
            List<Map<String, Object>> all = new ArrayList<>();
            if ("242249".equals(p.get("id"))) {
                for (int i = 0; i < s.soundTitles.size(); i++) {
                    all.add(map("audiourl", server.getBaseUrl() + "media/sound/" + (i + 1) + ".aac", "title", s.soundTitles.get(i), "isPlay", false));
                }
            }
            List<Map<String, Object>> page = BackendServer.page(all, p.get("page"), p.get("ps"));
            return map("data", map("retcode", page.isEmpty() ? "2000" : "0000", "data", page));
        });

        // Charging-animation categories, paged (ApiService.fetchVideoTypes).
        server.route("KeXunShiPing/lanMuZiYuan", p -> {
            List<Map<String, Object>> cols = new ArrayList<>();
            for (String[] c : BackendServer.page(s.videoCategories, p.get("px"), p.get("ps"))) {
                cols.add(map("targetid", c[0], "name", c[1]));
            }
            return map("data", map("data", map("cols", cols)));
        });

        // Videos of a category, paged (ApiService.fetchVideoTypeList); retcode 2000 = no more.
        server.route("KeXunShiPing/qcolresvr", p -> {
            String id = p.getOrDefault("id", "");
            List<Map<String, Object>> all = new ArrayList<>();
            for (String[] c : s.videoCategories) {
                if (!c[0].equals(id)) continue;
                for (int i = 1; i <= s.videosPerCategory; i++) {
                    all.add(map("pvurl", server.getBaseUrl() + "media/video/" + id + "/" + i + ".jpg", "nm", c[1] + " " + i,
                            "store_num", String.valueOf(i * 100), "url", server.getBaseUrl() + "media/video/" + id + "/" + i + ".mp4"));
                }
            }
            List<Map<String, Object>> page = BackendServer.page(all, p.get("page"), p.get("ps"));
            return map("data", map("retcode", page.isEmpty() ? "2000" : "0000", "data", page));
        });

        // Gold of a task (NetworkClient.addGold, RequestClient.requestAddGold): once a day per type;
        // it also offers a red packet that Gold/homeReward opens.
        server.route("Gold/addGold", p -> {
            String type = p.getOrDefault("type", "");
            if (!s.doneTasks.add(BackendState.today() + "/gold/" + type)) throw new BackendServer.Fail(302, "done");
            int reward = 50;
            s.gold += reward;
            int packet = 100;
            String did = s.makeRedPacket(packet);
            return map("gold", s.gold, "did", did, "hongbao", packet, "money", reward / (double) BackendState.GOLD_PER_YUAN,
                    "user_hongbao", s.redPacketsOpened, "user_money", s.money());
        });

        // Opens an offered red packet (RequestClient.requestHomeReward).
        server.route("Gold/homeReward", p -> {
            Integer packet = s.redPackets.remove(p.getOrDefault("did", ""));
            if (packet == null) throw new BackendServer.Fail(302, "done");
            s.gold += packet;
            s.redPacketsOpened++;
            return map("gold", String.valueOf(packet), "did", p.get("did"));
        });

        // The new user's red packet, once (NetworkClient.newUserRedPacket).
        server.route("Gold/newUserRedPacket", p -> {
            if (s.newUserPacketGiven) throw new BackendServer.Fail(302, "新人红包已领取");
            s.newUserPacketGiven = true;
            int packet = 3000;
            return map("did", s.makeRedPacket(packet), "hongbao_gold", String.valueOf(packet));
        });

        // A watched reward video (RequestClient.requestRewardVideo): at most 10 a day.
        server.route("Gold/rewardVideo", p -> {
            String today = BackendState.today();
            long watched = s.videosWatched.stream().filter(today::equals).count();
            if (watched >= 10) throw new BackendServer.Fail(302, "今日视频次数已用完");
            s.videosWatched.add(today);
            return map("videoNum", watched + 1, "randStr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        });

        // Daily sign-in (NetworkClient.requestSignReward): the week's n-th day pays n x 100 gold; the
        // week's seven days are signed once each, as Sign/homeInfo and Sign/newerSign count them.
        server.route("Sign/reward", p -> {
            String today = BackendState.today();
            if (today.equals(s.lastSignDay)) throw new BackendServer.Fail(302, "今日已签到");
            if (s.signDays >= 7) throw new BackendServer.Fail(400, "签到已完成");
            s.signDays++;
            s.lastSignDay = today;
            int reward = 100 * s.signDays;
            s.gold += reward;
            return map("gold", String.valueOf(reward));
        });

        // A home task's reward (NetworkClient.requestTaskReward): once a day per rule.
        server.route("Task/reward", p -> {
            String rule = p.getOrDefault("rule_id", "");
            if (!s.doneTasks.add(BackendState.today() + "/task/" + rule)) throw new BackendServer.Fail(302, "done");
            s.gold += 100;
            return map("gold", 100, "rule_id", rule, "user_gold", s.gold);
        });

        // The hundred-yuan activity: progress of the user's cash to 100 yuan.
        server.route("Activity/baiyuan", p -> map("gold", s.gold, "money", s.money(), "target", 100,
                "progress", Math.min(100, (int) (s.money()))));

        // A reported action (NetworkClient.requestByType): counted by type.
        server.route("Index/byType", p -> {
            s.reports.merge(p.getOrDefault("type", ""), 1, Integer::sum);
            return map();
        });

        // News-reading reward (RequestClient.requestDpReward): each new article counts; 5 make a red packet.
        server.route("Dp/reward", p -> {
            if (!s.articlesRead.add(p.getOrDefault("aid", ""))) throw new BackendServer.Fail(304, "done");
            int unpaid = s.articlesRead.size() - s.articlesPaid;
            return map("gold", String.valueOf(unpaid * 20), "redAmount", String.valueOf(unpaid * 20 / (double) BackendState.GOLD_PER_YUAN),
                    "redNeedNewsNum", Math.max(0, 5 - unpaid), "finish", unpaid >= 5);
        });

        // Pays the articles read since the last payment, 20 gold each (RequestClient.requestDpRewardGold).
        server.route("Dp/rewardGold", p -> {
            int unpaid = s.articlesRead.size() - s.articlesPaid;
            if (unpaid <= 0) throw new BackendServer.Fail(304, "done");
            s.articlesPaid = s.articlesRead.size();
            s.gold += unpaid * 20;
            return map("gold", String.valueOf(unpaid * 20), "taskId", p.getOrDefault("user_id", ""));
        });

        // Activity sign-up (RequestClient.requestSignup, the answer home): the challenge's, see AnswerHomeRoutes.
        server.route("chuangguan/baoming", p -> AnswerHomeRoutes.signup(s));

        // Withdrawal of price yuan (NetworkClient.withdraw, RequestClient.requestWithdraw).
        server.route("Withdraw/apply", p -> withdraw(s, p.get("price"), p.getOrDefault("type", "")));

        // Task withdrawal of money yuan, once per rule (NetworkClient.requestWithdraw): prepay 1 checks the rule, 2 pays.
        server.route("Withdraw/taskWithdraw", p -> {
            String rule = p.getOrDefault("rule_id", "");
            if (s.withdrawRulesUsed.contains(rule)) throw new BackendServer.Fail(400, "该档位已提现");
            if ("1".equals(p.get("prepay"))) return map("money", p.get("money"), "type", p.getOrDefault("pay_type", ""));
            Object result = withdraw(s, p.get("money"), p.getOrDefault("pay_type", ""));
            s.withdrawRulesUsed.add(rule);
            return result;
        });

        // Battery gold accrual on ("1") or off ("2") (NetworkClient.requestChargeStatus).
        server.route("Charge/status", p -> {
            s.settleCharge(System.currentTimeMillis());
            s.chargeOn = "1".equals(p.get("status"));
            return chargeState(s, p.get("status"), s.chargeAccrued);
        });

        // Pays the battery gold accrued so far (NetworkClient.requestChargeReward).
        server.route("Charge/reward", p -> {
            s.settleCharge(System.currentTimeMillis());
            int paid = s.chargeAccrued;
            if (paid <= 0) throw new BackendServer.Fail(302, "暂无可领取的电量奖励");
            s.chargeAccrued = 0;
            s.chargePaid.merge(BackendState.today(), paid, Integer::sum);
            s.gold += paid;
            return chargeState(s, p.get("type"), paid);
        });

        // Two-step withdrawal (WithdrawViewModel): step 1 checks the balance, step 2 pays out.
        server.route("Withdraw/withdraw", p -> {
            String money = p.getOrDefault("money", ""), txType = p.getOrDefault("tx_type", "1");
            if (!"2".equals(p.get("step"))) {
                double yuan;
                try {
                    yuan = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    yuan = 0;
                }
                if (yuan <= 0 || yuan * BackendState.GOLD_PER_YUAN > s.gold) throw new BackendServer.Fail(400, "余额不足");
                return map("money", money, "txType", BackendServer.parseInt(txType, 1));
            }
            withdraw(s, money, txType);
            return map("money", money, "txType", BackendServer.parseInt(txType, 1),
                    "withdraw_tips", money + "元已提现", "withdraw_tips2", "预计24小时内到账");
        });

        // YiDun checks: captcha token, one-tap phone tokens, and failed captchas (3 use up the day's tries).
        server.route("Verify/captcha", p -> {
            boolean passed = !p.getOrDefault("validate", "").isEmpty();
            if (passed) s.captchaPassedDay = BackendState.today();
            return map("result", passed);
        });
        server.route("Verify/phone", p -> {
            if (p.getOrDefault("phone_token", "").isEmpty() || p.getOrDefault("access_token", "").isEmpty())
                throw new BackendServer.Fail(400, "手机号验证失败");
            return map("phone_verified", true);
        });
        server.route("Verify/captchaError", p -> {
            boolean out = ++s.captchaErrors >= 3;
            return map("captcha_verify_out", out, "captcha_verify_out_text", out ? "验证次数已用完，请明天再试" : "验证失败，请重试");
        });

        // Account binding for withdrawals (WechatLoginPresenter, AlipayHelper).
        server.route("Users/bindWechat", p -> {
            String code = p.getOrDefault("code", "");
            if (code.isEmpty()) throw new BackendServer.Fail(400, "微信授权失败");
            s.wxBound = true;
            return map("nickname", s.userName, "openid", "wx-" + code, "unionid", "wx-" + code, "headimgurl", "", "province", "", "city", "", "sex", 0,
                    "user_id", s.userId, "token", s.token);
        });
        server.route("Users/bindAlipay", p -> {
            if (p.getOrDefault("auth_code", "").isEmpty()) throw new BackendServer.Fail(400, "支付宝授权失败");
            s.alipayBound = true;
            return map("alipay_user_id", p.getOrDefault("alipay_user_id", ""), "user_id", s.userId, "token", s.token);
        });

        // Login (LoginActivity, MessageAuthActivity): binding WeChat or Alipay above answers the account too;
        // the RTA new-user cash is paid once; SMS check of a phone with a code sent to it.
        server.route("Withdraw/rta", p -> {
            if (s.rtaPaid) throw new BackendServer.Fail(400, "已领取");
            s.rtaPaid = true;
            s.withdrawals.add(new BackendState.Withdrawal(BackendState.RTA_MONEY, "2", System.currentTimeMillis()));
            return map("money", BackendState.RTA_MONEY);
        });
        server.route("Users/sendSms", p -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) throw new BackendServer.Fail(400, "手机号有误");
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            s.smsCodes.put(phone, code);
            return map();
        });
        server.route("Users/smsVerify", p -> {
            String code = s.smsCodes.get(p.getOrDefault("phone", ""));
            if (code == null || !code.equals(p.get("code"))) throw new BackendServer.Fail(400, "验证码错误");
            s.smsCodes.remove(p.get("phone"));
            return map("phone_verified", true);
        });

        // The user's withdrawals, newest first, 10 a page, of one pay type when given.
        server.route("Withdraw/records", p -> {
            String type = p.getOrDefault("type", "");
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = s.withdrawals.size() - 1; i >= 0; i--) {
                BackendState.Withdrawal w = s.withdrawals.get(i);
                if (type.isEmpty() || type.equals(w.payType)) {
                    all.add(map("money", w.money, "type", w.payType, "time", w.time));
                }
            }
            return map("list", BackendServer.page(all, p.getOrDefault("page", "0"), "10"));
        });

        // The ad endpoints (reward doubling, ad reports): see AdRoutes.
        AdRoutes.register(server);
    }

    // ---- Walk home (helper "walk"): the home list's data ----

    /**
     * The home's daily tasks: rule id, title, reward gold, url (done once a day through Task/reward); only rules whose
     * page the app has (rule 2, the video page, has none).
     */
    private static final Object[][] HOME_TASKS = {
            {1, "成语答题", "100", "task://chengyu"}, {3, "红包雨", "100", "task://hongbaoyu"}, {4, "拆红包", "100", "task://chaihongbao"}};

    /** The cash (yuan) a finished home task withdraws (Withdraw/taskWithdraw): under 0.3, so to Alipay. */
    private static final double HOME_TASK_MONEY = 0.2;

    /**
     * The home page (NetworkClient.requestHomeData): a list of typed entries as the home parses
     * them - 1 the user (gold, name), 2 the header red-packet slots, 8 the task title, 4 the tasks
     * with today's progress.
     */
    static void registerHome(BackendServer server) {
        BackendState s = server.state;
        server.route("Index/homeData", p -> {
            List<Object> tasks = new ArrayList<>();
            for (Object[] t : HOME_TASKS) {
                boolean done = s.doneTasks.contains(BackendState.today() + "/task/" + t[0]);
                tasks.add(map("rule_id", t[0], "task_id", "task" + t[0], "title", t[1], "rewardGold", t[2],
                        "times", done ? 1 : 0, "maxTimes", 1, "need_num", 1, "finish_num", done ? "1" : "0",
                        "btnContent", done ? "已完成" : "去完成", "content", "+" + t[2] + "金币", "url", t[3],
                        "lives", s.idiomLives, "bmCgStatus", s.signedUp ? 2 : 0, "money", HOME_TASK_MONEY,
                        "is_verify_phone", s.homeTaskPhoneCheck));
            }
            return map("list", List.of(
                    map("type", 1, "data", map("gold", s.gold, "nickname", s.userName, "residuetime", 0,
                            "isOldUser", s.signedUp, "sign_tips", s.lastSignDay.equals(BackendState.today()))),
                    map("type", 2, "data", headerTasks(s)),
                    map("type", 8, "data", map("text", "每日任务")),
                    map("type", 4, "data", map("list", tasks))));
        });
        server.route("Index/headerTasks", p -> headerTasks(s));
        server.route("Sign/gold", p -> onceToday(s, "signgold", 50));
        server.route("Gold/dailyReward", p -> onceToday(s, "daily", 100));
        server.route("Gold/dailyTask", p -> onceToday(s, "dailytask/" + p.getOrDefault("task_id", ""), 100));
        server.route("Gold/ecpm", p -> {
            int reward = Math.max(1, (int) (BackendServer.parseInt(p.get("ecpm"), 0) * 0.1));
            s.gold += reward;
            String did = "gd" + (s.doublable.size() + 1);
            s.doublable.put(did, reward);
            return map("gold", reward, "user_gold", String.valueOf(s.gold), "did", did);
        });
        server.route("Withdraw/info", p -> map("txType", 1, "bind_wx", s.wxBound, "bind_ali", s.alipayBound,
                "is_verify_captcha", false, "is_verify_phone", false, "money", s.money(), "hongbao", String.valueOf(s.money())));
        server.route("Index/rtaTarget", p -> map("is_target", false));
        server.route("Users/oneKeyLogin", p -> {
            if (p.getOrDefault("access_token", "").isEmpty()) throw new BackendServer.Fail(400, "一键登录失败");
            return map("user_id", p.getOrDefault("user_id", ""), "phone_verified", true);
        });
        server.route("Gold/shouQi", p -> onceToday(s, "shouqi/" + p.getOrDefault("qpgg", ""), 50));
        server.route("Sport/sync", p -> {
            s.reports.put("steps", BackendServer.parseInt(p.get("steps"), 0));
            return map("steps", s.reports.get("steps"));
        });
    }

    /**
     * The home header's four slots, at positions 1-4: red packets top-left and bottom-left, the sign-in top-right and
     * the random cash offer bottom-right; a slot opened today (Task/reward) has none left.
     */
    private static List<Object> headerTasks(BackendState s) {
        List<Object> slots = new ArrayList<>();
        String[][] kinds = {{"lmkhb", "红包"}, {"signed", "签到"}, {"lmkhb", "红包"}, {"random", "随机提现"}};
        for (int i = 1; i <= 4; i++) {
            boolean done = s.doneTasks.contains(BackendState.today() + "/task/hb" + i);
            slots.add(map("type", kinds[i - 1][0], "name", kinds[i - 1][1], "position", i, "task_id", "hb" + i, "times", 0,
                    "remain_num", done ? 0 : 1, "money", "0.3"));
        }
        return slots;
    }

    /** Pays gold for a reward that is paid once a day. */
    private static Object onceToday(BackendState s, String what, int reward) {
        if (!s.doneTasks.add(BackendState.today() + "/" + what)) throw new BackendServer.Fail(302, "done");
        s.gold += reward;
        return map("gold", reward, "user_gold", String.valueOf(s.gold));
    }

    /** The battery reward's state, with rewardGold as the gold of this answer. */
    private static Object chargeState(BackendState s, String actionType, int rewardGold) {
        return map("action_type", BackendServer.parseInt(actionType, 0), "reward_gold", rewardGold,
                "every_reward_time", BackendState.CHARGE_SECONDS, "has_reward_gold", String.valueOf(s.chargeAccrued),
                "remain_reward_gold", s.chargeRemaining(), "user_gold", String.valueOf(s.gold),
                "every_reward_gold", BackendState.CHARGE_GOLD, "user_money", String.valueOf(s.money()));
    }

    /** Takes yuan of cash (as gold) from the user, refusing more than the balance. */
    static Object withdraw(BackendState s, String yuan, String payType) {
        double money;
        try {
            money = Double.parseDouble(yuan == null ? "" : yuan);
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(400, "提现金额有误");
        }
        int cost = (int) Math.round(money * BackendState.GOLD_PER_YUAN);
        if (money <= 0 || cost > s.gold) throw new BackendServer.Fail(400, "余额不足");
        s.gold -= cost;
        s.withdrawals.add(new BackendState.Withdrawal(yuan, payType, System.currentTimeMillis()));
        return map("money", yuan, "type", payType, "payType", BackendServer.parseInt(payType, 0),
                "showCalendarRemind", false, "risk", 0, "riskTips", "", "contact_tips", 0, "wechat_account", "");
    }

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }
}
