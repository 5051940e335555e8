package app.mapping

import androidx.lifecycle.r_2
import mapping.OwnerMapper
import report.ReportHeaderItem

/**
 * Declares an OwnerMapper that turns an r_2 owner into a ReportHeaderItem.
 */
class StateMapper : OwnerMapper<r_2, ReportHeaderItem> {
  override fun toState(owner: r_2): ReportHeaderItem {
    TODO()
  }
}
