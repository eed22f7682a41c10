// Stand-in for the host editor: project roots and their statuses.
package fleet.common.fs

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.api.RootStatus

class RootTag(val label: String)

class SharedProjectRootEntity : Entity() {
  val tag: RootTag by tagAttr

  companion object : EntityType<SharedProjectRootEntity>(SharedProjectRootEntity::class.java) {
    val tagAttr = Attribute<SharedProjectRootEntity, RootTag>()
  }
}

class SharedProjectRootStatusEntity : Entity() {
  val status: RootStatus by statusAttr

  companion object : EntityType<SharedProjectRootStatusEntity>(SharedProjectRootStatusEntity::class.java) {
    val rootAttr = Attribute<SharedProjectRootStatusEntity, SharedProjectRootEntity>()
    val statusAttr = Attribute<SharedProjectRootStatusEntity, RootStatus>()
  }
}
