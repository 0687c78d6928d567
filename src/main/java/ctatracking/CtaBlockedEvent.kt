/*
 * Another name for ConnectClickedEvent, with the same fields and event data.
 */
package ctatracking

typealias CtaBlockedEvent = ConnectClickedEvent
