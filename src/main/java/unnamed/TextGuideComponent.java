package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/** A guide's word in white, under its anchor (RewardAdListener and TxGuideComponent differ only in the word). */
public class TextGuideComponent implements Component {
    /**
     * Final, so a subclass fixes its word once, in its constructor.
     */
    private final String text;

    /**
     * Protected: the words come only from subclasses.
     */
    protected TextGuideComponent(String text) {
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Built afresh on each call with the inflater's context, with no layout file.
        TextView view = new TextView(layoutInflater.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        return view;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
