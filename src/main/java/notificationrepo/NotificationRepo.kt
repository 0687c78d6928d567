package notificationrepo

/** The home screen's name for the device's store of push messages. */
typealias NotificationRepo = notification.repository.NotificationRepository
