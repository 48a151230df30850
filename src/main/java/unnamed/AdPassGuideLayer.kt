package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

/** The challenge's guide layer over the ad-pass button. */
class AdPassGuideLayer : Component {
    override fun getView(inflater: LayoutInflater): View {
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // applied.
        return inflater.inflate(R.layout.view_layer_answer_ad_pass, null)
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return -10
    }

    override fun getFitPosition(): Int {
        return 32
    }
}
