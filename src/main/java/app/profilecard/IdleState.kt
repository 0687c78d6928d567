/*
 * A single shared ParentAction instance that carries no data.
 */
package app.profilecard

object IdleState : ParentAction()
