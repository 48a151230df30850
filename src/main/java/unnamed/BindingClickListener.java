package unnamed;

import android.view.View;

/**
 * The click listener of the binding classes: hands each click to its binding with the source id
 * the binding gave it, so one binding serves all its clickable views.
 */
public final class BindingClickListener implements View.OnClickListener {

    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    private final ClickListener listener;
    private final int sourceId;

    public BindingClickListener(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // There is one instance per view, each keeping the id it was made with. The binding tells
        // views apart only by that id.
        listener._internalCallbackOnClick(sourceId, view);
    }
}
