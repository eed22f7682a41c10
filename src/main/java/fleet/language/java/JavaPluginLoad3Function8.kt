package fleet.language.java

import fleet.frontend.lang.BraceNodeAspect

object JavaPluginLoad3Function8 : () -> BraceNodeAspect {
  /**
   * Returns RParen unchanged; nothing is constructed or configured per call here.
   */
  override fun invoke(): BraceNodeAspect = RParen
}
