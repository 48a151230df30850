// Stand-in for the Android Support Library (com.android.support), whose classes the served SmartRefreshLayout AAR
// (refresh-layout-kernel) still names; it hands each over to its AndroidX successor.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    /**
     * Unlike the library, this class has no AttributeSet constructor.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
