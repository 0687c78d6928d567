/*
 * Singleton MatchAction with no fields; every use shares one instance.
 */
package app.velsara.viewmodel

object CancelAction : MatchAction()
