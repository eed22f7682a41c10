/*
 * Builds a new TextBlockValueAspect on every invoke; its constructor is internal to this module.
 */
package fleet.language.java

import fleet.frontend.lang.ValueNodeAspect

object TextBlockValueFactory : () -> ValueNodeAspect {
  override fun invoke(): ValueNodeAspect = TextBlockValueAspect()
}
