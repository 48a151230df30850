package com.garrilix.common.widget.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The holder of a {@link CommonRecyclerAdapter} row: its views by id, looked up once. */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    /**
     * Views by id for this row; each id is looked up in itemView at most once while found.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(@NonNull View itemView) {
        super(itemView);
    }

    /** The row's root view. */
    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which get cannot tell from absent, so it is looked up
            // again on every call.
            views.put(viewId, view);
        }
        // Unchecked: a wrong T fails with ClassCastException at the caller; an unknown id gives
        // null.
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        // Throws if the id is missing from the row or is not a TextView.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
