package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

class AnswerFastPassGuideLayer : com.binioter.guideview.u1576 {
    override fun ᕶ(inflater: LayoutInflater): View {
        // The null parent means the root layout params from the XML are not applied here.
        return inflater.inflate(R.layout.view_layer_answer_fast_pass, null)
    }

    override fun ኃ(): Int {
        return 32
    }

    override fun ދ(): Int {
        return 4
    }

    override fun ဩ(): Int {
        return -23
    }

    override fun ვ(): Int {
        return -15
    }
}
