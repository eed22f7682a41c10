// Stand-in for the host editor: debug sessions, and a workspace that keeps the commands it takes.
package fleet.common.debug

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.protocol.debug.DebugSessionCommand
import kotlinx.coroutines.channels.ReceiveChannel

sealed class ChildrenSyncState {
  data object Fetching : ChildrenSyncState()
  data object Fetched : ChildrenSyncState()
  class FetchFailed(val error: String) : ChildrenSyncState()
}

class DebugProcessStatus(val terminal: Boolean)

class DebugProcess(var status: DebugProcessStatus)

class DebugSessionEntity : Entity() {
  val debugSessionId: String by debugSessionIdAttr
  val childrenSyncState: ChildrenSyncState by childrenSyncStateAttr
  val parent: DebugProcess by parentAttr

  companion object : EntityType<DebugSessionEntity>(DebugSessionEntity::class.java) {
    val debugSessionIdAttr = Attribute<DebugSessionEntity, String>()
    val childrenSyncStateAttr = Attribute<DebugSessionEntity, ChildrenSyncState>()
    val parentAttr = Attribute<DebugSessionEntity, DebugProcess>()
  }
}

class DebugWorkspace {
  val taken = HashMap<String, MutableList<DebugSessionCommand>>()

  suspend fun connectToSession(id: String, commands: ReceiveChannel<DebugSessionCommand>) {
    val kept = taken.getOrPut(id) { mutableListOf() }
    for (command in commands) {
      kept += command
      if (command == DebugSessionCommand.Stop) break
    }
  }
}

class DebugWorkspaceApi : Entity() {
  val api = DebugWorkspace()

  companion object : EntityType<DebugWorkspaceApi>(DebugWorkspaceApi::class.java)
}
