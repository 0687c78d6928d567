/*
 * Turns a GlobalMembership tier into a display string, read through the held Context on each call
 * so the text follows that context's resources. There are two mappings. getLabel and getWordLabel
 * return the same string for most tiers. They differ only for diamond_plus, platinum_plus,
 * solitaire_plus and special_plus, where the word mapping uses resources ending in _word.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.GlobalMembership

/**
 * The Context is held only to resolve string resources.
 */
class MembershipLabelProvider(private val context:Context) {

    /**
     * The when has no else branch, so a tier added to GlobalMembership must get a branch here and
     * in getWordLabel before the code compiles.
     */
    fun getLabel(membership: GlobalMembership) = when (membership) {
        GlobalMembership.free -> context.getString(R.string.membership_free)
        GlobalMembership.premium -> context.getString(R.string.membership_premium)
        GlobalMembership.vip -> context.getString(R.string.membership_vip)
        GlobalMembership.select -> context.getString(R.string.membership_select)
        GlobalMembership.gold -> context.getString(R.string.membership_gold)
        GlobalMembership.diamond -> context.getString(R.string.membership_diamond)
        // gold_plus resolves to the same membership_gold string as gold, here and in getWordLabel.
        GlobalMembership.gold_plus -> context.getString(R.string.membership_gold)
        GlobalMembership.diamond_plus -> context.getString(R.string.membership_diamond_plus)
        GlobalMembership.platinum -> context.getString(R.string.membership_platinum)
        GlobalMembership.platinum_plus -> context.getString(R.string.membership_platinum_plus)
        GlobalMembership.solitaire -> context.getString(R.string.membership_solitaire)
        GlobalMembership.solitaire_plus -> context.getString(R.string.membership_solitaire_plus)
        GlobalMembership.special -> context.getString(R.string.membership_special)
        GlobalMembership.special_plus -> context.getString(R.string.membership_special_plus)

    }

    /**
     * Same branches as getLabel except for the four plus tiers marked below.
     */
    fun getWordLabel(membership: GlobalMembership) = when (membership) {
        GlobalMembership.free -> context.getString(R.string.membership_free)
        GlobalMembership.premium -> context.getString(R.string.membership_premium)
        GlobalMembership.vip -> context.getString(R.string.membership_vip)
        GlobalMembership.select -> context.getString(R.string.membership_select)
        GlobalMembership.gold -> context.getString(R.string.membership_gold)
        GlobalMembership.gold_plus -> context.getString(R.string.membership_gold)
        GlobalMembership.diamond -> context.getString(R.string.membership_diamond)
        // Example: diamond_plus gives membership_diamond_plus_word here but
        // membership_diamond_plus from getLabel.
        GlobalMembership.diamond_plus -> context.getString(R.string.membership_diamond_plus_word)
        GlobalMembership.platinum -> context.getString(R.string.membership_platinum)
        GlobalMembership.platinum_plus -> context.getString(R.string.membership_platinum_plus_word)
        GlobalMembership.solitaire -> context.getString(R.string.membership_solitaire)
        GlobalMembership.solitaire_plus -> context.getString(R.string.membership_solitaire_plus_word)
        GlobalMembership.special -> context.getString(R.string.membership_special)
        GlobalMembership.special_plus -> context.getString(R.string.membership_special_plus_word)
    }

}
