/*
 * Sealed root for status results; subclasses must share its module and package.
 */
package app.velsara.viewmodel

sealed class StatusResult
