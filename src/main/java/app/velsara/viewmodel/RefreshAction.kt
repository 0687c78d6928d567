/*
 * Singleton MatchAction with no fields; one shared instance is used everywhere.
 */
package app.velsara.viewmodel

object RefreshAction : MatchAction()
