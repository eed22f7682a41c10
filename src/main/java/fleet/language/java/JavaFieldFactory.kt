/*
 * Returns JavaField as a PresentableNodeAspect from a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.PresentableNodeAspect

object JavaFieldFactory : () -> PresentableNodeAspect {
  override fun invoke(): PresentableNodeAspect = JavaField
}
