package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.assameseshaadi.android.R

/** Binding of relationship_profile_card: the card shown for a blocked member, with no CTA. */
class ProfileCardBinding(root: View) : CtaBinding(root) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ProfileCardBinding(inflateCta(inflater, R.layout.relationship_profile_card, parent, attachToParent))
    }
}
