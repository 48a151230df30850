// Stand-in for the Android Support Library (com.android.support), whose classes the served SmartRefreshLayout AAR
// (refresh-layout-kernel) still names; it hands each over to its AndroidX successor.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    /**
     * Unlike the library, this class has no AttributeSet constructor.
     */
    public ViewPager(Context context) {
        super(context);
    }
}
