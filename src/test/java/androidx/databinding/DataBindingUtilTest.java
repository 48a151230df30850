package androidx.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.common.withdraw.R;
import com.common.withdraw.databinding.DialogWithdrawTipBinding;
import com.common.withdraw.databinding.DialogWithdrawTipBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A binding layout inflated through DataBindingUtil: mapper lookup, view mapping, scheduled rebind. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {

    @Test
    public void inflatesTheWithdrawTipThroughTheMappersAndRunsItsBindingsOnTheMainLooper() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DialogWithdrawTipBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_withdraw_tip, null, false);

        // The mapper lookup must hand back the generated Impl for this layout id, not just some
        // subclass of the binding type.
        assertTrue(binding instanceof DialogWithdrawTipBindingImpl);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.title_text), binding.titleText);
        assertSame(root.findViewById(R.id.confirm_button), binding.confirmButton);
        // The root carries no tag here, yet bind(root) below must return this same binding and not
        // build a second one.
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.bind(root));

        // Inflating only schedules the first rebind. It runs when the main looper idles, so
        // pending bindings clear only after that.
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}
