/*
 * Adds nothing to RecyclerView.OnScrollListener's default, empty scroll callbacks.
 */
package chen.you.wheel;

import androidx.recyclerview.widget.RecyclerView;

class WheelScrollListener extends RecyclerView.OnScrollListener {
}
