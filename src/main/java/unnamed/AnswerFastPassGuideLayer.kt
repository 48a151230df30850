/*
 * A guide-overlay component for com.binioter.guideview. It inflates view_layer_answer_fast_pass
 * with no parent and returns fixed fit-position, anchor and x/y offset values to the library.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

class AnswerFastPassGuideLayer : com.binioter.guideview.Component {
    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_layer_answer_fast_pass, null)
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getXOffset(): Int {
        return -23
    }

    override fun getYOffset(): Int {
        return -15
    }
}
