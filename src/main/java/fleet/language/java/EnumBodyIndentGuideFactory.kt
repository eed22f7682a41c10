/*
 * Supplies NodeIndentGuideAspect.Regular through a no-argument function object.
 */
package fleet.language.java

import fleet.frontend.lang.NodeIndentGuideAspect

object EnumBodyIndentGuideFactory : () -> NodeIndentGuideAspect {
  override fun invoke(): NodeIndentGuideAspect = NodeIndentGuideAspect.Regular
}
