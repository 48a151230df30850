/*
 * Guideview overlay for the sign-in guide layout. It returns fixed anchor 4, x offset -30, y
 * offset -15 and fit position 48, which the library uses to position it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View

import com.binioter.guideview.Component
import com.garrilix.answer.R

class SignInGuideLayer : Component {
    override fun getView(inflater: LayoutInflater): View {
        // Inflated with no parent, so the view is handed to the library unattached.
        return inflater.inflate(R.layout.view_layer_answer_sign_in, null)
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getXOffset(): Int {
        return -30
    }

    override fun getYOffset(): Int {
        return -15
    }

    override fun getFitPosition(): Int {
        return 48
    }
}
