/*
 * Singleton MatchAction without fields, compared by identity as a single shared object.
 */
package app.velsara.viewmodel

object ResetAction : MatchAction()
