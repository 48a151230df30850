/*
 * Assembles this provider's binders. ᕶ() creates five binders and returns them in footer, info,
 * progress, cover, action order. The constructor then passes the RecyclerView, params, position,
 * click listener, ad request and source to the binders that take them. Each binder is configured
 * only if it is already non-null after super(context), so that setup depends on ᕶ() having run by
 * then.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.proguard.aq.a;

import java.util.ArrayList;
import java.util.List;

class VideoCardProvider extends a {

    private FooterBinder footerBinder;
    private InfoBinder infoBinder;
    private ProgressBinder progressBinder;
    private CoverBinder coverBinder;
    private ActionBinder actionBinder;

    public VideoCardProvider(Context context, DPWidgetVideoCardParams params, GridAdRequest adRequest, OnItemClickListener listener, RecyclerView recyclerView, int position, String source) {
        super(context);
        // coverBinder receives nothing here, and progressBinder receives only the position.
        if (infoBinder != null) {
            infoBinder.setRecyclerView(recyclerView);
            infoBinder.setParams(params);
            infoBinder.setPosition(position);
            infoBinder.setOnItemClickListener(listener);
            infoBinder.setAdRequest(adRequest);
        }
        if (footerBinder != null) {
            footerBinder.setRecyclerView(recyclerView);
            footerBinder.setPosition(position);
            footerBinder.setParams(params);
            footerBinder.setSource(source);
        }
        if (actionBinder != null) {
            actionBinder.setRecyclerView(recyclerView);
            actionBinder.setPosition(position);
            actionBinder.setParams(params);
        }
        if (progressBinder != null) {
            progressBinder.setPosition(position);
        }
    }

    @Override
    protected List<com.bytedance.sdk.dp.proguard.ar.u78b> ᕶ() {
        // Each call replaces all five fields with new instances that have none of the
        // constructor's settings.
        footerBinder = new FooterBinder();
        infoBinder = new InfoBinder();
        progressBinder = new ProgressBinder();
        coverBinder = new CoverBinder();
        actionBinder = new ActionBinder();

        // 2 is only the initial capacity; the list grows to hold all five binders.
        List<com.bytedance.sdk.dp.proguard.ar.u78b> binders = new ArrayList<>(2);
        binders.add(footerBinder);
        binders.add(infoBinder);
        binders.add(progressBinder);
        binders.add(coverBinder);
        binders.add(actionBinder);
        return binders;
    }

    /**
     * Callback type passed to infoBinder through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);

    }
}
