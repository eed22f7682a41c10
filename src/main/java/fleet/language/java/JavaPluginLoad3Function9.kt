package fleet.language.java

import fleet.frontend.lang.BraceNodeAspect

object JavaPluginLoad3Function9 : () -> BraceNodeAspect {
  /**
   * Returns LBracket unchanged; nothing is constructed or configured per call here.
   */
  override fun invoke(): BraceNodeAspect = LBracket
}
