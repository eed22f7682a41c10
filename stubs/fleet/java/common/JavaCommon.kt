// Stand-in for the host editor's JVM debugger: attaching opens a session, not fetched yet.
package fleet.java.common

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.common.debug.ChildrenSyncState
import fleet.common.debug.DebugProcess
import fleet.common.debug.DebugProcessStatus
import fleet.common.debug.DebugSessionEntity
import fleet.java.protocol.JvmDebugAddress
import fleet.kernel.ChangeScope

class JvmAttachedEntity : Entity() {
  val autoAttach: Boolean by autoAttachAttr

  companion object : EntityType<JvmAttachedEntity>(JvmAttachedEntity::class.java) {
    val sessionAttr = Attribute<JvmAttachedEntity, DebugSessionEntity>()
    val autoAttachAttr = Attribute<JvmAttachedEntity, Boolean>()
  }
}

fun ChangeScope.attachJvmDebugger(address: JvmDebugAddress) {
  val session = new(DebugSessionEntity) {
    it[DebugSessionEntity.debugSessionIdAttr] = "$address"
    it[DebugSessionEntity.childrenSyncStateAttr] = ChildrenSyncState.Fetching
    it[DebugSessionEntity.parentAttr] = DebugProcess(DebugProcessStatus(false))
  }
  new(JvmAttachedEntity) {
    it[JvmAttachedEntity.sessionAttr] = session
    it[JvmAttachedEntity.autoAttachAttr] = false
  }
}
