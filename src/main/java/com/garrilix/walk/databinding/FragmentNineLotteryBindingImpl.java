/*
 * Binds the `fragment_nine_lottery` layout. `mapBindings` fills a 22-slot view array, and the
 * constructor passes the views to the superclass in its parameter order. The only binding it
 * applies is a `ViewLayoutHelper.setViewSize` call on `ivBackground`. With no variables, the dirty
 * flags hold only the full-rebind bit from `invalidateAll`, which `executeBindings` takes and
 * clears under the lock.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

import unnamed.ViewLayoutHelper;

public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding  {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 21 come from view ids. Slot 0 (`rootLayout`) and slot 1 (`ivBackground`) have
        // no entry and are matched by binding tag, which is why those two have their tags cleared
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.select_ll, 4);
        sViewsWithIds.put(R.id.choose_auto, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.marquee_ll, 7);
        sViewsWithIds.put(R.id.marqueeTv, 8);
        sViewsWithIds.put(R.id.start_iv, 9);
        sViewsWithIds.put(R.id.residue_times_lay, 10);
        sViewsWithIds.put(R.id.residue_times, 11);
        sViewsWithIds.put(R.id.wheelSurfView, 12);
        sViewsWithIds.put(R.id.lottery_grid_view, 13);
        sViewsWithIds.put(R.id.TMAw1, 14);
        sViewsWithIds.put(R.id.bannerAdView, 15);
        sViewsWithIds.put(R.id.add_times_tv, 16);
        sViewsWithIds.put(R.id.banner, 17);
        sViewsWithIds.put(R.id.adContainer, 18);
        sViewsWithIds.put(R.id.circleRuleTv, 19);
        sViewsWithIds.put(R.id.lottery_animation_lay, 20);
        sViewsWithIds.put(R.id.lottery_animation_view, 21);
    }

    public FragmentNineLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, one past the highest slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example,
        // `ivBackground` is the eighth argument and comes from `bindings[1]`. The superclass keeps
        // only some of these views as fields and does not store the `TuiAAdView`, `Banner` or
        // `WheelSurfView`.
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.TuiAAdView) bindings[14]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.youth.banner.Banner) bindings[17]
            , (com.garrilix.walk.widget.BannerAdView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.GridView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.garrilix.walk.widget.marqueeview.MarqueeView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.garrilix.common.widget.wheelsurfview.WheelSurfView) bindings[12]
            );
        // Clears the binding tags on the two views that were matched by tag, then links the
        // binding to `root`.
        this.ivBackground.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass makes the `ivBackground` call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending state with the single full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // There are no variables, so any id is reported as set and the value is dropped.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This runs only when the full-rebind bit is set, which only `invalidateAll` does. A later
        // `requestRebind` without it leaves `ivBackground` untouched, and the call always passes
        // the same constant arguments.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewLayoutHelper.setViewSize(this.ivBackground, 353, 514, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): full rebind
    flag mapping end*/
}
