// Stand-in for the host editor: every entity of a type.
package fleet.common.topology

import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType

fun <E : Entity> EntityType<E>.all(): List<E> = Db.entities.filterIsInstance(entityClass)
