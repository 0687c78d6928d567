package ondeckstore

import javax.inject.Inject
import javax.inject.Singleton

/** The on-deck items of this session, as last received: one store for the app. */
@Singleton
class OnDeckStore<T> @Inject constructor() {
    @Volatile
    private var items: List<T> = emptyList()

    fun save(items: List<T>) {
        this.items = items.toList()
    }

    fun all(): List<T> = items
}
