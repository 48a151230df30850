package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.garrilix.common.bean.walk.RedPacketBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendGold;

/** The new user's red packet, got from the server, pays its gold when opened in its popup. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogFragmentTest {

    private DialogHost host;

    @Before
    public void setUp() throws Exception {
        host = new DialogHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void openingThePacketPaysItsGold() throws Exception {
        List<RedPacketBean> packets = new ArrayList<>();
        // The packet is fetched from the backend the way the app fetches it, so the popup opens
        // one the server gave out.
        new NetworkClient().newUserRedPacket("", new NetworkClient.Listener<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean data, int status, String msg) {
                packets.add(data);
            }

            @Override
            public void onFailed(boolean serverError, int code, String msg) {
            }
        });
        DialogHost.await(() -> !packets.isEmpty());
        // A null did here means the fetch gave no usable packet, and the open below would not be
        // the server's packet.
        assertNotNull(packets.get(0).did);

        RedPacketDialogFragment dialog = RedPacketDialogFragment.newInstance();
        dialog.show(host.activity.getSupportFragmentManager(), "RedPacketDialog", packets.get(0));
        DialogHost.idle();
        host.tap(dialog, R.id.openBtn);
        View openBtn = dialog.requireView().findViewById(R.id.openBtn);
        // The open button goes GONE once the open's answer has arrived. The server then holds the
        // packet's 3000 gold.
        DialogHost.await(() -> openBtn.getVisibility() == View.GONE);
        assertEquals(3000, BackendGold.of(host.backend));
    }
}
