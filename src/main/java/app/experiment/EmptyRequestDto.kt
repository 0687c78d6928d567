/*
 * Defines a singleton subclass of RequestDto that carries no fields.
 */
package app.experiment

@Suppress("unused")
object EmptyRequestDto : RequestDto()
