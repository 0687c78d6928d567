package app.util.collect

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

// Adds into [first] in place when it already is a LinkedHashSet.
fun <T> mergeCollections(first: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // With nothing to add, first is returned as is, even when it is null.
    return if (collection.isEmpty()) {
        first
    } else if (first == null) {
        // When first is null, the given collection itself is returned.
        collection
    } else if (first is LinkedHashSet<T>) {
        first.addAll(collection)
        first
    } else {
        // Other collections are copied into a LinkedHashSet, which keeps order and drops
        // duplicates: [1, 2] plus [2, 3] gives [1, 2, 3].
        val result = LinkedHashSet<T>(first)
        result.addAll(collection)
        result
    }
}

fun filterScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    // MemberScope.Empty is compared by identity (kotlin-reflect's jar carries no Kotlin metadata
    // for it, so Kotlin reaches the object through INSTANCE).
    return scopes.filterNotNull().filterTo(SmartList()) { it !== MemberScope.Empty.INSTANCE }
}
