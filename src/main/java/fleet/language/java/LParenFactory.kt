/*
 * Returns LParen as a BraceNodeAspect from a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.BraceNodeAspect

object LParenFactory : () -> BraceNodeAspect {
  override fun invoke(): BraceNodeAspect = LParen
}
