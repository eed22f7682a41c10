// Stand-in for the host editor: a debug backend and session commands.
package fleet.protocol.debug

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType

class DebugBackendApi : Entity() {
  companion object : EntityType<DebugBackendApi>(DebugBackendApi::class.java)
}

interface DebugSessionCommand {
  data object Stop : DebugSessionCommand
}
