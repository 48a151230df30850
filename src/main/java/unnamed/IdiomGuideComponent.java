/*
 * Guide-view component that inflates layer_answer_error without a parent. It returns fixed anchor,
 * fit-position and offset values, which the guide library uses to place the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.garrilix.answer.R;

public class IdiomGuideComponent implements Component {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.layer_answer_error, null);
    }

    @Override
    public int getAnchor() {
        return 5;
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
        return 17;
    }
}
