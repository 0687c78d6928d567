/*
 * Singleton MatchAction with no data; each use refers to one instance.
 */
package app.velsara.viewmodel

object ShowFilterAction : MatchAction()
