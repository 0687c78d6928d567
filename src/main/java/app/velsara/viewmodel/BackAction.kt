/*
 * Singleton MatchAction with no fields, matched by identity wherever actions are handled.
 */
package app.velsara.viewmodel

object BackAction : MatchAction()
