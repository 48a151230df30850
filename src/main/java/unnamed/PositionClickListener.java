/*
 * Click listener that keeps a fixed position and passes it, with the clicked view, to an
 * ItemClickCallback, so one callback can serve many items.
 */
package unnamed;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public PositionClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    final ItemClickCallback listener;
    final int position;

    @Override
    public void onClick(View view) {
        listener.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
