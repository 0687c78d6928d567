package notification.builder

/** One kind of notification that the app can build, from data of type [T]. */
interface NotificationItem<T>
