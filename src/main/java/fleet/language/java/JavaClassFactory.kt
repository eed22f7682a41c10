/*
 * Returns JavaClass as a PresentableNodeAspect from a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.PresentableNodeAspect

object JavaClassFactory : () -> PresentableNodeAspect {
  override fun invoke(): PresentableNodeAspect = JavaClass
}
