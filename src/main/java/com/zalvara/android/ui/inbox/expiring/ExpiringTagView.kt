package com.zalvara.android.ui.inbox.expiring

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "expires in n days" tag on a profile card. Its own tag visibility is kept apart from the
 * view's visibility, so a card can keep the tag off while the view is laid out.
 */
class ExpiringTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** View.VISIBLE, View.GONE or View.INVISIBLE. */
    var tagVisibility: Int = GONE
        private set

    fun setTagVisibility(visibility: Int) {
        tagVisibility = visibility
    }
}
