package chen.you.wheel;

import androidx.recyclerview.widget.RecyclerView;

/**
 * WheelView reads spacing directly and clamps it in getCurrentItem.
 */
abstract class WheelSpacingDecoration extends RecyclerView.ItemDecoration {

  /** Position read by WheelView as the current item. */
  int spacing;
}
