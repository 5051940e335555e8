package ai.selromex.tcheksdk.domain

import android.content.Context
import app.settings.getStringResourceId

enum class SelromexRepairCostType {
  Manual,
  Sum,
  Webservice,
  Ead
  ;

  /**
   * The resource name joins the prefix and entry, e.g. Ead gives "selromexRepairCostTypeEad".
   */
  public fun getNameResId(context: Context): Int =
    context.getStringResourceId("selromexRepairCostType" + this.name)
}
