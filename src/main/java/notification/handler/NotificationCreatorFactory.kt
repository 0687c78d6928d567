/*
 * Wraps a set of notification items in a creator pool, passed as a list in set iteration order.
 */
package notification.handler

import com.justadeveloper96.notificationcreator.NotificationCreatorPool
import notification.builder.NotificationItem

class NotificationCreatorFactory {

    fun create(set: Set<NotificationItem<*>>): NotificationCreatorPool {
        return NotificationCreatorPool(set.toList())
    }

}
