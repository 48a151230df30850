package chen.you.wheel;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the user's WheelAdapter; setAdapter swaps the wrapped instance and refreshes.
 */
abstract class WheelAdapterImpl extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /** The adapter provided by the user. */
  WheelView.WheelAdapter wheelAdapter;

}
