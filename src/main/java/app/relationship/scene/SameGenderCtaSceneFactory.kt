/*
 * Inflates the same-gender CTA binding for a SameGenderViewState and fills its header and message
 * with pronoun-specific strings, chosen by the male flag given at construction.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.SameGenderCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.SameGenderViewState

class SameGenderCtaSceneFactory(val male: Boolean) :
    BaseRelationshipViewManager.SceneFinder<SameGenderViewState> {

    override fun find(
        context: Context,
        viewState: SameGenderViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Inflated without attaching to sceneRoot, so the caller adds it. When male is true the
        // "he" header and message are used, otherwise the "she" pair.
        return SameGenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
            it.viewState = viewState
            it.headerText.text = context.getString(
                if (male) R.string.cta_header_he_same_gender
                else R.string.cta_header_she_same_gender
            )
            it.messageText.text = context.getString(
                if (male) R.string.cta_message_he_description
                else R.string.cta_message_she_description
            )
        }
    }
}
