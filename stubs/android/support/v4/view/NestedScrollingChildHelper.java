// Stand-in for the Android Support Library (com.android.support), whose classes the served SmartRefreshLayout AAR
// (refresh-layout-kernel) still names; it hands each over to its AndroidX successor.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
