package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/** The withdraw-task guide's word under the row that can be withdrawn now. */
public class RewardAdListener implements Component {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        TextView view = new TextView(layoutInflater.getContext());
        view.setText("点这里立即提现");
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
