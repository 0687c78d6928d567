package com.zalvara.android.model.relationship

import app.relationship.RelationshipRepository.Message

/** One-off events of the relationship buttons that the screen acts on (dialogs, navigation). */
sealed class RelationshipEvents

/** A premium member's connect, reconnect, accept or remind, sent once the message is confirmed. */
class PremiumConnect(val message: String, val callback: Callback) : RelationshipEvents() {
    fun interface Callback { fun connectConfirmed(message: Message) }
}

class PremiumReConnect(val message: String, val callback: Callback) : RelationshipEvents() {
    fun interface Callback { fun reconnectConfirmed(message: Message) }
}

class PremiumAccept(val message: String, val callback: Callback) : RelationshipEvents() {
    fun interface Callback { fun acceptConfirmed(message: Message) }
}

class PremiumRemind(val message: String, val callback: Callback) : RelationshipEvents() {
    fun interface Callback { fun remindConfirmed(message: Message) }
}
