package notification.handler

import com.justadeveloper96.notificationcreator.a_2
import notification.builder.NotificationItem

class NotificationCreatorFactory {

    fun create(set: Set<NotificationItem<*>>): a_2 {
        return a_2(set.toList())
    }

}
