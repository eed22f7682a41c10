package fleet.language.java

import fleet.frontend.lang.PresentableNodeAspect

object JavaPluginLoad3Function37 : () -> PresentableNodeAspect {
  /**
   * Returns JavaField unchanged; nothing is constructed or configured per call here.
   */
  override fun invoke(): PresentableNodeAspect = JavaField
}
