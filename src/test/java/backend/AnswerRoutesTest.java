package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The idiom challenge's rules on the backend stand-in (AnswerRoutes). */
public class AnswerRoutesTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // One question request comes first in every test, as the app makes it before answering.
        // Tests then set state fields directly.
        post("chuangguan/question", "");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void withNoLifeLeftALevelCanOnlyBePassedByAnAdOnceTheCooldownIsOver() {
        backend.state.idiomLives = 0;
        // These codes arrive in the JSON body. HttpURLConnection throws from getInputStream on an
        // HTTP error status, so even a refusal must be sent with a success status.
        assertEquals(3002.0, post("chuangguan/answer", "question_num=1&type=0").get("code"));
        assertEquals(200.0, post("chuangguan/answer", "question_num=1&type=1").get("code"));
        assertEquals(2, backend.state.cgLevel);
        assertEquals(400.0, post("chuangguan/answer", "question_num=2&type=1").get("code")); // cooldown
        assertEquals(400.0, post("chuangguan/answer", "question_num=1&type=0").get("code")); // level 1 is done
    }

    @Test
    public void theLuckyPackOpensOnceItsLevelsArePassedAndTheLastLevelPaysThePrize() {
        assertEquals(400.0, post("chuangguan/redpack", "").get("code"));
        // There are enough lives for every level, so no answer below fails for want of one.
        backend.state.idiomLives = AnswerRoutes.LEVELS;
        for (int level = 1; level <= AnswerRoutes.LUCKY_LEVELS; level++) post("chuangguan/answer", "type=0&question_num=" + level);
        int gold = backend.state.gold;
        assertEquals(200.0, post("chuangguan/redpack", "").get("code"));
        assertEquals(gold + AnswerRoutes.LUCKY_GOLD, backend.state.gold);

        for (int level = AnswerRoutes.LUCKY_LEVELS + 1; level <= AnswerRoutes.LEVELS; level++) post("chuangguan/answer", "type=0&question_num=" + level);
        // The final gold is the start, plus the lucky pack, plus LEVEL_GOLD for each level after
        // the pack, plus GOLD_PER_YUAN paid by the last level.
        assertEquals(gold + AnswerRoutes.LUCKY_GOLD + (AnswerRoutes.LEVELS - AnswerRoutes.LUCKY_LEVELS) * AnswerRoutes.LEVEL_GOLD
                + BackendState.GOLD_PER_YUAN, backend.state.gold);
        Map<?, ?> cg = (Map<?, ?>) ((Map<?, ?>) post("chuangguan/question", "").get("data")).get("cgInfo");
        assertEquals(0.0, cg.get("distanceGk"));
    }

    @Test
    public void aSignInGivesALifeOnceADay() {
        int lives = backend.state.idiomLives;
        assertEquals(200.0, post("chuangguan/signed", "type=1").get("code"));
        // A second sign-in on the same day is refused and adds no life.
        assertEquals(400.0, post("chuangguan/signed", "type=1").get("code"));
        assertEquals(lives + AnswerRoutes.SIGN_LIVES, backend.state.idiomLives);
    }

    private Map<?, ?> post(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                // Gson turns every JSON number in an untyped Map into a Double, so codes compare
                // as 200.0, never 200.
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            }
        } catch (Exception e) {
            // Transport and parse failures fail the test instead of escaping as checked
            // exceptions.
            throw new AssertionError(e);
        }
    }
}
