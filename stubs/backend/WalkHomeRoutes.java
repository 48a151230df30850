// Stand-in for the app's backend server (see BackendServer): the walk home's own endpoints, a block of
// their own: its sign-in state, the floating red packet and the refill of the quiz energy.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalkHomeRoutes {

    /** Gold of the home's floating red packet, once a day. */
    static final int FLOATING_HB_GOLD = 30;
    /** Days in the sign-in week. */
    static final int SIGN_WEEK = 7;

    private WalkHomeRoutes() {
    }

    static void register(BackendServer server) {
        BackendState s = server.state;

        // The home's sign-in state (HomeViewModel.loadSignInData): the week's days, which are signed.
        server.route("Sign/homeInfo", p -> {
            boolean signedToday = s.lastSignDay.equals(BackendState.today());
            int today = signedToday ? s.signDays : s.signDays + 1;
            List<Map<String, Object>> days = new ArrayList<>();
            for (int day = 1; day <= SIGN_WEEK; day++) {
                days.add(SignRoutes.withCash(day, BackendRoutes.map("day", day, "today", today, "is_today", day == today,
                        "is_signed", day <= s.signDays ? 1 : 0, "status", day <= s.signDays ? "已签" : "待签")));
            }
            return BackendRoutes.map("signed_finish", signedToday || s.signDays >= SIGN_WEEK, "daily_gold", days, "bind_ali", s.alipayBound);
        });

        // The floating red packet on the home page (FloatingHbModel): its gold, once a day.
        server.route("Gold/floatingHb", p -> {
            if (!s.doneTasks.add(BackendState.today() + "/floatinghb")) throw new BackendServer.Fail(302, "done");
            s.gold += FLOATING_HB_GOLD;
            return BackendRoutes.map("gold", FLOATING_HB_GOLD, "user_gold", String.valueOf(s.gold));
        });

        // Refills the quiz energy when it has run out (AnswerModel.recoverEnergy).
        server.route("Answer/recoverEnergy", p -> {
            if (s.quizEnergy > 0) throw new BackendServer.Fail(302, "体力未用完");
            s.quizEnergy = BackendState.QUIZ_ENERGY_MAX;
            return BackendRoutes.map("energy", s.quizEnergy);
        });
    }
}
