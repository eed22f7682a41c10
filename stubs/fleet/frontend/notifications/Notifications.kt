// Stand-in for the host editor: keeps each error notification.
package fleet.frontend.notifications

import fleet.kernel.ChangeScope

val errorNotifications = mutableListOf<String>()

fun ChangeScope.createErrorNotification(text: String) {
  errorNotifications += text
}
