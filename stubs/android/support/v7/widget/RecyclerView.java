// Stand-in for the Android Support Library (com.android.support), whose classes the served SmartRefreshLayout AAR
// (refresh-layout-kernel) still names; it hands each over to its AndroidX successor.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    /**
     * Unlike the library, this class has no AttributeSet constructor.
     */
    public RecyclerView(Context context) {
        super(context);
    }
}
