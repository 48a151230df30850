package com.weldeza.home.health.dialog;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.weldeza.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The real-name form hands back what was typed; its quit confirmation reports quitting. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthDialogTest {

    @Test
    public void theFormSubmitsNameAndIdAndTheQuitDialogConfirms() throws Exception {
        Taps.forgetEarlierTaps();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();

        BasePopupView form = new XPopup.Builder(activity).asCustom(new RealNameAuthDialog(activity,
                (code, name, idCard) -> { answers.add(code + " " + name + " " + idCard); return null; })).show();
        ((EditText) form.findViewById(R.id.etName)).setText(" 张三 ");
        ((EditText) form.findViewById(R.id.etIdCard)).setText("110101199001011234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment before the tap
        form.findViewById(R.id.submit).performClick();
        form.findViewById(R.id.back).performClick();
        // Submit gives code 1 and the name trimmed, so " 张三 " arrives as "张三".
        assertEquals("1 张三 110101199001011234", answers.get(0));
        // Back gives code 0 with an empty name and ID, hence the two trailing spaces.
        assertEquals("0  ", answers.get(1));

        BasePopupView quit = new XPopup.Builder(activity).asCustom(new RealNameAuthCloseDialog(activity,
                code -> { answers.add("quit " + code); return null; })).show();
        quit.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quit.isShow());
        assertEquals("quit 0", answers.get(2));
        // Confirming the quit dialog closes only that dialog; the form stays shown.
        assertTrue(form.isShow());
    }
}
