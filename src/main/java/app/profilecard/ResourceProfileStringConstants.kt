/*
 * Answers each StringConstants query with a compile-time string resource id from the app's R class
 * and keeps no state, so one instance can serve every caller. Callers get only the id and resolve
 * the text themselves, for example through the string loader that SettingsService holds. Gendered
 * wording comes as separate members: unblock, block and photo-request-sent each have a male and a
 * female form, and the caller picks one. Every member after photoRequestSentTitleStringId returns
 * the shared UNUSED value.
 */
package app.profilecard

import com.assameseshaadi.android.R

/**
 * The app's string resources behind [StringConstants], for the profile card, the profile page and
 * the settings service. Only the 17 members that callers read have strings: the named ones and
 * stringIdR (the un_shortlist label). The other obfuscated stringIdX members are read nowhere in
 * the app and nothing shows what they name; they return 0 (no resource) and stay unused.
 */
class ResourceProfileStringConstants : StringConstants {
    /**
     * Each getter is a single expression with no branching, so a given member always returns the
     * same id.
     */
    override fun remindStringId(): Int = R.string.profile_menu_remind
    override fun dontShowAgainStringId(): Int = R.string.profile_menu_dont_show_again
    /**
     * Despite its plain name, this returns the male unblock label; unblockAlternateStringId below
     * returns the female one.
     */
    override fun unblockStringId(): Int = R.string.profile_menu_unblock_male
    override fun shortlistStringId(): Int = R.string.profile_menu_shortlist
    override fun unblockAlternateStringId(): Int = R.string.profile_menu_unblock_female
    override fun reportStringId(): Int = R.string.profile_menu_report
    /**
     * Returns profile_menu_un_shortlist, the counterpart of shortlistStringId above.
     */
    override fun stringIdR(): Int = R.string.profile_menu_un_shortlist
    /**
     * The plain block label sits beside blockMaleStringId and blockFemaleStringId below, and which
     * one is shown is decided outside this class.
     */
    override fun blockStringId(): Int = R.string.profile_menu_block
    override fun viewSimilarStringId(): Int = R.string.profile_menu_view_similar
    override fun cancelStringId(): Int = R.string.profile_menu_cancel
    override fun declineStringId(): Int = R.string.profile_menu_decline
    /**
     * This is the one id here named without the profile_menu_ or profile_photo_ prefix; it points
     * to profile_chat_unavailable.
     */
    override fun chatUnavailableStringId(): Int = R.string.profile_chat_unavailable
    override fun blockMaleStringId(): Int = R.string.profile_menu_block_male
    /**
     * This pair mirrors the unblock pair above, except that both members carry the gender in their
     * names.
     */
    override fun blockFemaleStringId(): Int = R.string.profile_menu_block_female
    /**
     * The photo-request confirmation has a male and a female message and one shared title, so the
     * caller chooses only the message.
     */
    override fun photoRequestSentMaleStringId(): Int = R.string.profile_photo_request_sent_male
    override fun photoRequestSentFemaleStringId(): Int = R.string.profile_photo_request_sent_female
    override fun photoRequestSentTitleStringId(): Int = R.string.profile_photo_request_sent_title
    /**
     * From here on every member returns UNUSED, which is 0, the value Android reserves as
     * Resources.ID_NULL. No real resource has that id, so passing it to Resources.getString throws
     * Resources.NotFoundException rather than giving empty text.
     */
    override fun stringIdA(): Int = UNUSED
    override fun stringIdA0(): Int = UNUSED
    override fun stringIdB(): Int = UNUSED
    override fun stringIdB0(): Int = UNUSED
    override fun stringIdB1(): Int = UNUSED
    override fun stringIdC(): Int = UNUSED
    override fun stringIdC0(): Int = UNUSED
    override fun stringIdD(): Int = UNUSED
    override fun stringIdD0(): Int = UNUSED
    override fun stringIdD1(): Int = UNUSED
    override fun stringIdE(): Int = UNUSED
    override fun stringIdE0(): Int = UNUSED
    override fun stringIdE1(): Int = UNUSED
    override fun stringIdF(): Int = UNUSED
    override fun stringIdF0(): Int = UNUSED
    override fun stringIdF1(): Int = UNUSED
    override fun stringIdG(): Int = UNUSED
    override fun stringIdG0(): Int = UNUSED
    override fun stringIdG1(): Int = UNUSED
    override fun stringIdH(): Int = UNUSED
    override fun stringIdH0(): Int = UNUSED
    override fun stringIdH1(): Int = UNUSED
    override fun stringIdI(): Int = UNUSED
    override fun stringIdI0(): Int = UNUSED
    override fun stringIdJ(): Int = UNUSED
    override fun stringIdJ0(): Int = UNUSED
    override fun stringIdK(): Int = UNUSED
    override fun stringIdK0(): Int = UNUSED
    override fun stringIdK1(): Int = UNUSED
    override fun stringIdL(): Int = UNUSED
    override fun stringIdL0(): Int = UNUSED
    override fun stringIdM(): Int = UNUSED
    override fun stringIdM0(): Int = UNUSED
    override fun stringIdM1(): Int = UNUSED
    override fun stringIdN(): Int = UNUSED
    override fun stringIdN0(): Int = UNUSED
    override fun stringIdO(): Int = UNUSED
    override fun stringIdO0(): Int = UNUSED
    override fun stringIdP(): Int = UNUSED
    override fun stringIdP0(): Int = UNUSED
    override fun stringIdQ(): Int = UNUSED
    /**
     * stringIdR0 returns 0 even though stringIdR above maps to a real label; the shared letter
     * does not link the two members.
     */
    override fun stringIdR0(): Int = UNUSED
    override fun stringIdS(): Int = UNUSED
    override fun stringIdS0(): Int = UNUSED
    override fun stringIdT(): Int = UNUSED
    override fun stringIdT0(): Int = UNUSED
    override fun stringIdU(): Int = UNUSED
    override fun stringIdU0(): Int = UNUSED
    override fun stringIdV(): Int = UNUSED
    override fun stringIdV0(): Int = UNUSED
    override fun stringIdW(): Int = UNUSED
    override fun stringIdW0(): Int = UNUSED
    override fun stringIdX(): Int = UNUSED
    override fun stringIdX0(): Int = UNUSED
    override fun stringIdY(): Int = UNUSED
    override fun stringIdY0(): Int = UNUSED
    override fun stringIdZ(): Int = UNUSED
    override fun stringIdZ0(): Int = UNUSED
    /**
     * Any of these members that a caller starts reading gets 0 until it is mapped to an R.string
     * id here.
     */
    override fun stringIda(): Int = UNUSED
    override fun stringIda0(): Int = UNUSED
    override fun stringIda1(): Int = UNUSED
    override fun stringIdb(): Int = UNUSED
    override fun stringIdb0(): Int = UNUSED
    override fun stringIdb1(): Int = UNUSED
    override fun stringIdc(): Int = UNUSED
    override fun stringIdc0(): Int = UNUSED
    override fun stringIdc1(): Int = UNUSED
    override fun stringIdd0(): Int = UNUSED
    override fun stringIdd1(): Int = UNUSED
    override fun stringIde(): Int = UNUSED
    override fun stringIde0(): Int = UNUSED
    override fun stringIde1(): Int = UNUSED
    override fun stringIdf(): Int = UNUSED
    override fun stringIdf0(): Int = UNUSED
    override fun stringIdf1(): Int = UNUSED
    override fun stringIdg(): Int = UNUSED
    override fun stringIdg0(): Int = UNUSED
    override fun stringIdg1(): Int = UNUSED
    override fun stringIdh(): Int = UNUSED
    override fun stringIdh0(): Int = UNUSED
    override fun stringIdh1(): Int = UNUSED
    override fun stringIdi(): Int = UNUSED
    override fun stringIdi0(): Int = UNUSED
    override fun stringIdi1(): Int = UNUSED
    override fun stringIdj(): Int = UNUSED
    override fun stringIdj0(): Int = UNUSED
    override fun stringIdj1(): Int = UNUSED
    override fun stringIdk(): Int = UNUSED
    override fun stringIdk0(): Int = UNUSED
    override fun stringIdk1(): Int = UNUSED
    override fun stringIdl(): Int = UNUSED
    override fun stringIdl0(): Int = UNUSED
    override fun stringIdm(): Int = UNUSED
    override fun stringIdm0(): Int = UNUSED
    override fun stringIdm1(): Int = UNUSED
    override fun stringIdn(): Int = UNUSED
    override fun stringIdn0(): Int = UNUSED
    override fun stringIdn1(): Int = UNUSED
    override fun stringIdo(): Int = UNUSED
    override fun stringIdo1(): Int = UNUSED
    override fun stringIdp(): Int = UNUSED
    override fun stringIdp0(): Int = UNUSED
    override fun stringIdp1(): Int = UNUSED
    override fun stringIdq(): Int = UNUSED
    override fun stringIdq0(): Int = UNUSED
    override fun stringIdq1(): Int = UNUSED
    override fun stringIdr(): Int = UNUSED
    override fun stringIdr0(): Int = UNUSED
    override fun stringIdr1(): Int = UNUSED
    override fun stringIds(): Int = UNUSED
    override fun stringIds0(): Int = UNUSED
    override fun stringIds1(): Int = UNUSED
    override fun stringIdt(): Int = UNUSED
    override fun stringIdt0(): Int = UNUSED
    override fun stringIdt1(): Int = UNUSED
    override fun stringIdu(): Int = UNUSED
    override fun stringIdu0(): Int = UNUSED
    override fun stringIdu1(): Int = UNUSED
    override fun stringIdv(): Int = UNUSED
    override fun stringIdv0(): Int = UNUSED
    override fun stringIdv1(): Int = UNUSED
    override fun stringIdw(): Int = UNUSED
    override fun stringIdw0(): Int = UNUSED
    override fun stringIdw1(): Int = UNUSED
    override fun stringIdx(): Int = UNUSED
    override fun stringIdx0(): Int = UNUSED
    override fun stringIdx1(): Int = UNUSED
    override fun stringIdy(): Int = UNUSED
    override fun stringIdy0(): Int = UNUSED
    override fun stringIdz(): Int = UNUSED
    override fun stringIdz0(): Int = UNUSED
    override fun stringIdz1(): Int = UNUSED

    /**
     * Being private, UNUSED is visible only inside this class, and as a const val it is inlined
     * into each getter.
     */
    private companion object {
        /** No string: the member is read nowhere. */
        const val UNUSED = 0
    }
}
