package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/** The guide's word over the key to press first: "tap here to fill the blank". */
public class TxGuideComponent implements Component {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        TextView view = new TextView(layoutInflater.getContext());
        view.setText("点击这里填入空格");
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
