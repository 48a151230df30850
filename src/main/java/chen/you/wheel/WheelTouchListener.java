/*
 * Turns single taps on a RecyclerView child into calls to onItemTapped with that child's adapter
 * position. A gesture detector decides what counts as a tap, and the event is intercepted only
 * when a tap is found.
 */
package chen.you.wheel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Detects single taps on wheel items and reports their adapter positions.
 */
abstract class WheelTouchListener extends RecyclerView.SimpleOnItemTouchListener {
  private GestureDetectorCompat gestureDetector;

  public WheelTouchListener(Context context) {
    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
      // Returning true makes the detector's onTouchEvent report true only for the up event that
      // ends a single tap.
      @Override public boolean onSingleTapUp(MotionEvent e) {
        return true;
      }
    };

    gestureDetector = new GestureDetectorCompat(context, listener);
    // With long press turned off, the release of a held press can still count as a tap.
    gestureDetector.setIsLongpressEnabled(false);
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    View view = rv.findChildViewUnder(e.getX(), e.getY());
    // Touches that land on no child are never passed to the detector.
    boolean tapped = view != null && gestureDetector.onTouchEvent(e);
    if (tapped) {
      onItemTapped(rv.getChildAdapterPosition(view));
    }

    return tapped;
  }

  /** Called when an item was tapped in the wheel view. */
  abstract void onItemTapped(int adapterPosition);
}
