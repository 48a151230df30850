/*
 * Inflates a grid ad card cell sized to half the list's width, and on bind clips its ad frame to a
 * rounded rectangle. The cell height is a fixed ratio of the width after a fixed margin is set
 * aside.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.ar.a;
import com.bytedance.sdk.dp.utils.u10d9;

class GridAdCardAdapter extends BaseGridAdapter {

    @Override
    public Object ދ() {
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid_ad_card,
                recyclerView, false);
        ViewGroup.LayoutParams pm = itemView.getLayoutParams();
        if (pm != null) {
            int width = recyclerView.getWidth();
            // A width of 0 means the list has not been laid out yet, so the layout's own size is
            // kept. With width 1080 and u10d9.ދ(12f) at 36, the cell is 540 wide and 36 + 504 ×
            // 1.6149733 ≈ 849 high.
            if (width > 0) {
                pm.width = width / 2;
                pm.height = (int) (u10d9.ދ(12f) + (
                        pm.width - u10d9.ދ(12f)
                ) * 1.6149733f);
            }
            itemView.setLayoutParams(pm);
        }
        return itemView;
    }

    @Override
    public void ᕶ(a holder, Object obj, int position) {
        super.ᕶ(holder, obj, position);
        FrameLayout layoutAd = (FrameLayout) holder.ᕶ(R.id.ttdp_grid_item_ad_frame);
        // Outline clipping needs API 21, so older devices show square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            layoutAd.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rectangle is rebuilt from the view's current size on each outline
                    // request, so it follows resizes.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), u10d9.ދ(6f));
                }
            });
            layoutAd.setClipToOutline(true);
        }
    }
}
