package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * Base of the profile card's bindings: each variable is applied to its views when it is set, so
 * there is never a pending pass to run.
 */
abstract class CardPartBinding(root: View) : ViewDataBinding(null, root, 0) {
    init {
        setRootTag(root)
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {}
}

/** Inflates a card layout: its own root, added to the parent when asked. */
internal fun inflateCardPart(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent?.addView(it) }
