/*
 * Returns RParen as a BraceNodeAspect from a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.BraceNodeAspect

object RParenFactory : () -> BraceNodeAspect {
  override fun invoke(): BraceNodeAspect = RParen
}
