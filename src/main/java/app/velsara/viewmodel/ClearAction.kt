/*
 * Singleton MatchAction with no fields, so one shared object serves all uses.
 */
package app.velsara.viewmodel

object ClearAction : MatchAction()
