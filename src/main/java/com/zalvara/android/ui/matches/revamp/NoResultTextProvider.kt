package com.zalvara.android.ui.matches.revamp

import android.content.Context
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The texts of a profile stack that has run out of profiles: the title and its button. */
object NoResultTextProvider {
    data class Texts(val title: String, val ctaText: String)

    fun getTexts(context: Context, profileType: ProfileTypeConstants): Texts = Texts(
        context.getString(R.string.stack_no_result_title, profileType.name.replace('_', ' ')),
        context.getString(R.string.stack_no_result_cta)
    )
}
