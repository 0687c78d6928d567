package app.ondeck.resolver

import ondeck.ContextProvider

/**
 * A false result from resolve means this resolver left the item unhandled.
 */
interface OnDeckViewResolver<T> {

    /**
     * @return true if this resolver has resolved this item and False otherwise.
     */
    fun resolve(data: T, contextProvider: ContextProvider): Boolean
}
