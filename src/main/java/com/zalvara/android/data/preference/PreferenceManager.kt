package com.zalvara.android.data.preference

import android.content.Context

/**
 * The partner pronouns for the signed-in member's texts: a male member's partner is "her"/"She",
 * a female member's "him"/"He". The member's gender is kept in the app's preferences file.
 */
object PreferenceManager {
    private const val PREF_NAME = "zalvara_app_preferences"
    private const val MEMBER_GENDER = "member_gender"

    fun setMemberGender(context: Context, male: Boolean) {
        prefs(context).edit().putString(MEMBER_GENDER, if (male) "male" else "female").apply()
    }

    fun getHimHerPartner(context: Context) = if (isMale(context)) "her" else "him"

    fun getHisHerPartner(context: Context) = if (isMale(context)) "her" else "his"

    fun getHeSheUpperCasePartner(context: Context) = if (isMale(context)) "She" else "He"

    fun getHeShepartner(context: Context) = if (isMale(context)) "she" else "he"

    private fun isMale(context: Context) = prefs(context).getString(MEMBER_GENDER, null) == "male"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
}
