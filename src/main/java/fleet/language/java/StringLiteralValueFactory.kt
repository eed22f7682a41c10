/*
 * Returns BaseStringValueNodeAspect, typed as the broader ValueNodeAspect, from a no-argument
 * function object.
 */
package fleet.language.java

import fleet.frontend.lang.BaseStringValueNodeAspect
import fleet.frontend.lang.ValueNodeAspect

object StringLiteralValueFactory : () -> ValueNodeAspect {
  override fun invoke(): ValueNodeAspect = BaseStringValueNodeAspect
}
