// Stand-in for the notification-creator library's NotificationCreatorPool (a private author's
// library that no registry serves): holds the app's notification creators in the order given.
package com.justadeveloper96.notificationcreator

class NotificationCreatorPool(val creators: List<*>)
