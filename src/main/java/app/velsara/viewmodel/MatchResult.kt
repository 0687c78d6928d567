/*
 * Sealed root of match results; subclasses must sit in this module and package.
 */
package app.velsara.viewmodel

sealed class MatchResult
