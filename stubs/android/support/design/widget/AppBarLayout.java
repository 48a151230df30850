// Stand-in for the Android Support Library (com.android.support), whose classes the served SmartRefreshLayout AAR
// (refresh-layout-kernel) still names; it hands each over to its AndroidX successor (here Material's).
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(
                (com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener) (layout, offset) -> listener.onOffsetChanged(this, offset));
    }
}
