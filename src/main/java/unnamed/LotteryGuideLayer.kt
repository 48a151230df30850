/*
 * Describes one overlay for the guideview library. It inflates the lottery guide layout and
 * returns fixed anchor 4, x offset 0, y offset -10 and fit position 32, which the library uses to
 * place it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View

import com.binioter.guideview.Component
import com.garrilix.answer.R

class LotteryGuideLayer : Component {
    override fun getView(inflater: LayoutInflater): View {
        // Inflated with no parent, so the view is handed to the library unattached.
        return inflater.inflate(R.layout.view_layer_answer_lottery, null)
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
