package events

import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide bus for events between screens that don't hold each other. Subscribers get every
 * event posted after they subscribe, on the posting thread, in the order they subscribed.
 */
@Singleton
class EventBus @Inject constructor() {
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun subscribe(subscriber: (Any) -> Unit) {
        subscribers.add(subscriber)
    }

    fun unsubscribe(subscriber: (Any) -> Unit) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        for (subscriber in subscribers) subscriber(event)
    }
}
