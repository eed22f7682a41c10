/*
 * Returns JavaMethod as a PresentableNodeAspect from a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.PresentableNodeAspect

object JavaMethodFactory : () -> PresentableNodeAspect {
  override fun invoke(): PresentableNodeAspect = JavaMethod
}
