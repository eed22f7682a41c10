/*
 * Returns LBracket as a BraceNodeAspect from a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.BraceNodeAspect

object LBracketFactory : () -> BraceNodeAspect {
  override fun invoke(): BraceNodeAspect = LBracket
}
