/*
 * Returns LBrace as a BraceNodeAspect from a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.BraceNodeAspect

object LBraceFactory : () -> BraceNodeAspect {
  override fun invoke(): BraceNodeAspect = LBrace
}
