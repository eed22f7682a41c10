package fleet.language.java

import fleet.frontend.lang.BraceNodeAspect

object JavaPluginLoad3Function5 : () -> BraceNodeAspect {
  /**
   * Returns LBrace unchanged; nothing is constructed or configured per call here.
   */
  override fun invoke(): BraceNodeAspect = LBrace
}
