/*
 * Returns RBrace as a BraceNodeAspect from a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.BraceNodeAspect

object RBraceFactory : () -> BraceNodeAspect {
  override fun invoke(): BraceNodeAspect = RBrace
}
