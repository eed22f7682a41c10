// Stand-in for the host editor: in-memory entities, with a version each change raises.
package com.jetbrains.rhizomedb

import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow

object Db {
  val entities = mutableListOf<Entity>()
  val version = MutableStateFlow(0L)
}

abstract class Entity {
  val values = HashMap<Attribute<*, *>, Any?>()

  operator fun <V> set(attr: Attribute<*, V>, value: V) {
    values[attr] = value
  }
}

class Attribute<E : Entity, V> {
  operator fun getValue(entity: E, property: KProperty<*>): V = entity.values[this] as V
}

open class EntityType<E : Entity>(val entityClass: Class<E>)

fun <E : Entity, V> entities(attr: Attribute<E, V>, value: V): List<E> =
  Db.entities.filter { it.values[attr] == value } as List<E>

fun <E : Entity, V> entity(attr: Attribute<E, V>, value: V): E? = entities(attr, value).firstOrNull()
