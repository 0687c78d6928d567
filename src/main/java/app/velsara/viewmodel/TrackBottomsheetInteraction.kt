/*
 * MatchAction holding one isExpanded flag; two instances are equal when the flags match.
 */
package app.velsara.viewmodel

data class TrackBottomsheetInteraction(
    val isExpanded: Boolean
) : MatchAction()
