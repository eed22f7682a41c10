// Stand-in for the host editor's kernel: changes, sagas, waiting on entities.
package fleet.kernel

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.common.topology.all
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

object Durable {
  val storageKeyAttr = Attribute<Entity, String>()
}

object ChangeScope {
  fun <E : Entity> new(type: EntityType<E>, init: (E) -> Unit): E =
    type.entityClass.getDeclaredConstructor().newInstance().also { init(it); Db.entities += it }

  fun <V> set(entity: Entity, attr: Attribute<*, V>, value: V) = entity.set(attr, value)

  fun delete(entity: Entity) = Db.entities.remove(entity)
}

fun <T> change(block: ChangeScope.() -> T): T = ChangeScope.block().also { Db.version.value++ }

fun <T> ChangeScope.shared(block: ChangeScope.() -> T): T = block()

fun CoroutineScope.saga(block: suspend CoroutineScope.() -> Unit) = launch(block = block)

suspend fun waitFor(condition: () -> Boolean) {
  Db.version.first { condition() }
}

suspend fun <E : Entity> launchOnEachEntity(type: EntityType<E>, body: suspend (E) -> Unit): Unit = coroutineScope {
  val started = HashSet<E>()
  Db.version.collect {
    type.all().filter { started.add(it) }.forEach { launch { body(it) } }
  }
}

suspend fun idle() = repeat(100) { yield() }
