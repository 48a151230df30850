/*
 * Initialises the TNC SDK through a lazily created singleton. initTnc passes the SDK's init an
 * anonymous ITNCDepend whose methods return: SDK mode on, multi-process support off, the debug
 * flag from DevInfo, the context from InnerManager, three config server hosts, a device id, an app
 * id and a version code. The debug flag and context are read each time the SDK calls those
 * methods, not copied at init.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;

public class AdTncManager {
    /**
     * volatile so the double-checked locking below never lets another thread see a partly
     * constructed instance.
     */
    private static volatile AdTncManager instance;

    public static AdTncManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each constructing.
        if (instance == null) {
            synchronized (AdTncManager.class) {
                if (instance == null) {
                    instance = new AdTncManager();
                }
            }
        }
        return instance;
    }

    private AdTncManager() {
    }

    public void initTnc() {
        // Each call builds a new callback object and passes it to init again.
        AdTNCSdk.getInstance().init(new ITNCDepend() {
            @Override
            public boolean isSdk() {
                return true;
            }

            @Override
            public boolean debug() {
                return DevInfo.sIsDebug;
            }

            @Override
            public Context getContext() {
                return InnerManager.getContext();
            }

            @Override
            public String[] getConfigServers() {
                return new String[]{"dm.toutiao.com", "dm-hl.toutiao.com", "dm-lq.toutiao.com"};
            }

            @Override
            public String did() {
                return com.bytedance.sdk.dp.utils.u1029.ᐡ();
            }

            @Override
            public String aid() {
                return "YOUR_APP_ID";
            }

            @Override
            public int versionCode() {
                return 3701;
            }

            @Override
            public boolean isSupportMultiProcess() {
                return false;
            }
        });
    }
}
