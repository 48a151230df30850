package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one row layout: subclasses fill a row in {@link #onUpdate}; a click on a row goes to
 * the item click listener with the row's position.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    /** A row clicked. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View view, int position);
    }

    protected final Context context;
    private final int layoutId;
    /**
     * Lists passed in are copied, so later changes to the caller's list show only through
     * replaceAll.
     */
    protected final List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public CommonRecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    /** Shows or hides a row. */
    public void setVisibility(boolean visible, View viewRoot) {
        viewRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null clears the list. Every row is rebound, with no item animations.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false because RecyclerView adds the row itself; parent still gives the root
        // its layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        BaseAdapterHelper helper = new BaseAdapterHelper(view);
        view.setOnClickListener(v -> {
            // Read at click time, not at bind time, so it stays right after inserts and removals.
            // NO_POSITION means the row is leaving the list, and the click is dropped.
            int position = helper.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(helper, v, position);
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper holder, int position) {
        onUpdate(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
