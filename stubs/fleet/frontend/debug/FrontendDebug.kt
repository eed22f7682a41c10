// Stand-in for the host editor: attach registries, debug view, session channels.
package fleet.frontend.debug

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.common.debug.DebugSessionEntity
import fleet.kernel.plugins.ContributionScope
import fleet.protocol.debug.DebugSessionCommand
import kotlinx.coroutines.channels.SendChannel

object AttachToProcessGotoItem {
  class Action(val name: String, val isAvailable: () -> Boolean, val attach: (String, Int) -> Unit)
}

interface AttachToProcessHandler {
  fun attach(pid: Int, host: String, port: Int)
}

fun ContributionScope.attachToProcessAction(item: () -> AttachToProcessGotoItem.Action) {
  item().let { contributions[AttachToProcessGotoItem::class to it.name] = it }
}

fun ContributionScope.attachToProcessHandler(id: String, handler: AttachToProcessHandler) {
  contributions[AttachToProcessHandler::class to id] = handler
}

fun ContributionScope.attachItem(name: String) = contributions[AttachToProcessGotoItem::class to name] as AttachToProcessGotoItem.Action

fun ContributionScope.attachHandler(id: String) = contributions[AttachToProcessHandler::class to id] as AttachToProcessHandler

var debugViewsOpened = 0

fun openDebugView() {
  debugViewsOpened++
}

class DebugSessionChannelEntity : Entity() {
  val channel: SendChannel<DebugSessionCommand> by channelAttr

  companion object : EntityType<DebugSessionChannelEntity>(DebugSessionChannelEntity::class.java) {
    val channelAttr = Attribute<DebugSessionChannelEntity, SendChannel<DebugSessionCommand>>()
    val sessionEntityAttr = Attribute<DebugSessionChannelEntity, DebugSessionEntity>()
  }
}
