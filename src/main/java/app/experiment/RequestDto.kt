/*
 * Sealed base type for request objects, so its subclasses form a closed set.
 */
package app.experiment

sealed class RequestDto
