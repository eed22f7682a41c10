/*
 * Stores a JVM debug address on a database entity; address reads whatever value the entity holds
 * under addressAttr.
 */
package fleet.language.java

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.java.protocol.JvmDebugAddress

class AttacheToDialogDataEntity : Entity() {
  val address: JvmDebugAddress by addressAttr

  companion object : EntityType<AttacheToDialogDataEntity>(AttacheToDialogDataEntity::class.java) {
    val addressAttr = Attribute<AttacheToDialogDataEntity, JvmDebugAddress>()
  }
}
