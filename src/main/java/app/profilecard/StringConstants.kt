/*
 * Supplies the Int ids that RevampProfileCardViewModel passes to IStringLoader.getStringResource
 * to build menu action labels. getMenuActionLabel reads eleven of them: one for each menu action
 * key, except unblock, which picks between two by isMale. Each method returns only an id, and the
 * loader resolves the text.
 */
package app.profilecard

/**
 * String resource ids used by the profile card.
 */
interface StringConstants {
    fun stringIdA(): Int
    fun stringIdA0(): Int
    /**
     * Label id for the "remind" menu action.
     */
    fun remindStringId(): Int
    fun stringIdB(): Int
    fun stringIdB0(): Int
    fun stringIdB1(): Int
    fun stringIdC(): Int
    fun stringIdC0(): Int
    /**
     * Label id for the "dont_show_again" menu action.
     */
    fun dontShowAgainStringId(): Int
    fun stringIdD(): Int
    fun stringIdD0(): Int
    fun stringIdD1(): Int
    fun stringIdE(): Int
    fun stringIdE0(): Int
    fun stringIdE1(): Int
    fun stringIdF(): Int
    fun stringIdF0(): Int
    fun stringIdF1(): Int
    fun stringIdG(): Int
    fun stringIdG0(): Int
    fun stringIdG1(): Int
    fun stringIdH(): Int
    fun stringIdH0(): Int
    fun stringIdH1(): Int
    fun stringIdI(): Int
    fun stringIdI0(): Int
    /**
     * Unblock label id used when isMale is true.
     */
    fun unblockStringId(): Int
    fun stringIdJ(): Int
    fun stringIdJ0(): Int
    /**
     * Label id for the "shortlist" menu action.
     */
    fun shortlistStringId(): Int
    fun stringIdK(): Int
    fun stringIdK0(): Int
    fun stringIdK1(): Int
    fun stringIdL(): Int
    fun stringIdL0(): Int
    /**
     * Unblock label id used when isMale is false.
     */
    fun unblockAlternateStringId(): Int
    fun stringIdM(): Int
    fun stringIdM0(): Int
    fun stringIdM1(): Int
    fun stringIdN(): Int
    fun stringIdN0(): Int
    fun stringIdO(): Int
    fun stringIdO0(): Int
    fun stringIdP(): Int
    fun stringIdP0(): Int
    fun stringIdQ(): Int
    /**
     * Label id for the "report" menu action.
     */
    fun reportStringId(): Int
    /**
     * Label id that getMenuActionLabel uses for the "un_shortlist" action.
     */
    fun stringIdR(): Int
    fun stringIdR0(): Int
    fun stringIdS(): Int
    fun stringIdS0(): Int
    fun stringIdT(): Int
    fun stringIdT0(): Int
    fun stringIdU(): Int
    fun stringIdU0(): Int
    fun stringIdV(): Int
    fun stringIdV0(): Int
    fun stringIdW(): Int
    fun stringIdW0(): Int
    fun stringIdX(): Int
    fun stringIdX0(): Int
    fun stringIdY(): Int
    fun stringIdY0(): Int
    fun stringIdZ(): Int
    fun stringIdZ0(): Int
    fun stringIda(): Int
    fun stringIda0(): Int
    fun stringIda1(): Int
    fun stringIdb(): Int
    fun stringIdb0(): Int
    fun stringIdb1(): Int
    fun stringIdc(): Int
    fun stringIdc0(): Int
    fun stringIdc1(): Int
    /**
     * Label id for "block"; getMenuActionLabel uses it whatever isMale is, unlike unblock.
     */
    fun blockStringId(): Int
    fun stringIdd0(): Int
    fun stringIdd1(): Int
    fun stringIde(): Int
    fun stringIde0(): Int
    fun stringIde1(): Int
    fun stringIdf(): Int
    fun stringIdf0(): Int
    fun stringIdf1(): Int
    fun stringIdg(): Int
    fun stringIdg0(): Int
    fun stringIdg1(): Int
    fun stringIdh(): Int
    fun stringIdh0(): Int
    fun stringIdh1(): Int
    fun stringIdi(): Int
    fun stringIdi0(): Int
    fun stringIdi1(): Int
    fun stringIdj(): Int
    fun stringIdj0(): Int
    fun stringIdj1(): Int
    fun stringIdk(): Int
    fun stringIdk0(): Int
    fun stringIdk1(): Int
    fun stringIdl(): Int
    fun stringIdl0(): Int
    /**
     * Label id for the "view_similar_profile" menu action.
     */
    fun viewSimilarStringId(): Int
    fun stringIdm(): Int
    fun stringIdm0(): Int
    fun stringIdm1(): Int
    fun stringIdn(): Int
    fun stringIdn0(): Int
    fun stringIdn1(): Int
    fun stringIdo(): Int
    /**
     * Label id for the "cancel" menu action.
     */
    fun cancelStringId(): Int
    fun stringIdo1(): Int
    fun stringIdp(): Int
    fun stringIdp0(): Int
    fun stringIdp1(): Int
    fun stringIdq(): Int
    fun stringIdq0(): Int
    fun stringIdq1(): Int
    fun stringIdr(): Int
    fun stringIdr0(): Int
    fun stringIdr1(): Int
    fun stringIds(): Int
    fun stringIds0(): Int
    fun stringIds1(): Int
    fun stringIdt(): Int
    fun stringIdt0(): Int
    fun stringIdt1(): Int
    fun stringIdu(): Int
    fun stringIdu0(): Int
    fun stringIdu1(): Int
    fun stringIdv(): Int
    fun stringIdv0(): Int
    fun stringIdv1(): Int
    fun stringIdw(): Int
    fun stringIdw0(): Int
    fun stringIdw1(): Int
    fun stringIdx(): Int
    fun stringIdx0(): Int
    fun stringIdx1(): Int
    fun stringIdy(): Int
    fun stringIdy0(): Int
    /**
     * Label id for the "decline" menu action.
     */
    fun declineStringId(): Int
    fun stringIdz(): Int
    fun stringIdz0(): Int
    fun stringIdz1(): Int
    /** The message shown when chat is not open to an inactive member. */
    fun chatUnavailableStringId(): Int
    /** The block action's label on a male profile. */
    fun blockMaleStringId(): Int
    /** The block action's label on a female profile. */
    fun blockFemaleStringId(): Int
    /** The photo request's confirmation on a male profile; a format taking the display name. */
    fun photoRequestSentMaleStringId(): Int
    /** The photo request's confirmation on a female profile; a format taking the display name. */
    fun photoRequestSentFemaleStringId(): Int
    /** The photo request confirmation's title. */
    fun photoRequestSentTitleStringId(): Int
}
