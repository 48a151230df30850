/*
 * Shows a wheel of items in a RecyclerView. The user's WheelAdapter goes into an internal wrapper
 * adapter, and a DataObserver refreshes that wrapper when the data changes or is invalidated. The
 * current item comes from the spacing decoration's position, and taps are reported only when they
 * hit that item.
 */
package chen.you.wheel;

import android.database.DataSetObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WheelView extends FrameLayout {
  private LinearLayoutManager layoutManager;
  private RecyclerView recyclerView;

  private int paddingItems, itemOffset;
  private OnItemClickListener onItemClickListener;

  private WheelSpacingDecoration spacingDecoration;
  private WheelView.DataObserver dataObserver;
  private WheelAdapter adapter;
  private WheelAdapterImpl adapterWrapper;
  private WheelTouchListener touchListener;


  private void notifyDataChanged() {
    adapterWrapper.notifyDataSetChanged();
  }

  public WheelAdapter getAdapter() {
    return adapter;
  }

  /**
   * With 10 items and paddingItems 2, a position of 12 gives 0, 7 gives 5 (10 - 4 - 1), and 3
   * gives 3. An empty list gives -1.
   */
  public int getCurrentItem() {
    int count = layoutManager.getItemCount();
    if (count == 0) {
      return -1;
    } else if (spacingDecoration.spacing >= count) {
      return 0;
    } else if (spacingDecoration.spacing >= (count - paddingItems * 2)) {
      return count - paddingItems * 2 - 1;
    } else {
      return spacingDecoration.spacing;
    }
  }

  /**
   * The old adapter is always detached. A null newAdapter does only that, and the wrapper keeps
   * the old adapter. adapterWrapper must already exist.
   */
  public void setAdapter(WheelAdapter newAdapter) {
    if (adapter != null) {
      adapter.attachObserver(null);
    }

    if (newAdapter != null) {
      if (dataObserver == null) {
        dataObserver = new WheelView.DataObserver();
      }
      adapter = newAdapter;
      adapter.attachObserver(dataObserver);
           adapterWrapper.wheelAdapter = newAdapter;
           adapterWrapper.notifyDataSetChanged();
    }
  }

  public void setCurrentItem(int position) {
    // The position goes to the layout manager unchanged and is placed at offset 0.
    layoutManager.scrollToPositionWithOffset(position, 0);
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    // The touch listener is created and registered only once. Later calls just replace the click
    // listener it reads.
    if (touchListener == null) {
      touchListener = new WheelTouchListener(getContext()) {
        @Override void onItemTapped(int adapterPosition) {
          // Removes itemOffset to get the item index, and ignores taps on any item other than the
          // current one.
          int index = adapterPosition - itemOffset;
          if (onItemClickListener != null && index == getCurrentItem()) {
            onItemClickListener.onItemClick(WheelView.this, index);
          }
        }
      };
      this.recyclerView.addOnItemTouchListener(this.touchListener);
    }

    this.onItemClickListener = listener;
  }

  protected WheelView() {
    super(null);
  }

  public abstract static class WheelAdapter {
    abstract void attachObserver(DataSetObserver observer);
  }

  public interface OnItemSelectedListener {
  }

  /** Implemented by clients who want to be notified when the current wheel item is clicked. */
  public interface OnItemClickListener {
    /**
     * Triggered when the current wheel item is tapped.
     *
     * @param wheel The wheel view that dispatched the click event.
     * @param position The the index of the item that was clicked.
     */
    void onItemClick(WheelView wheel, int position);
  }

  /** Refreshes the wheel when the adapter's data changes. */
  private class DataObserver extends DataSetObserver {
    /**
     * Both data callbacks refresh the whole wrapper adapter.
     */
    @Override
    public void onChanged() {
      notifyDataChanged();
    }

    @Override
    public void onInvalidated() {
      notifyDataChanged();
    }
  }
}
