package app.mapping

import androidx.lifecycle.LifecycleOwner
import mapping.OwnerMapper
import report.ReportHeaderItem

/**
 * Declares an OwnerMapper that turns a LifecycleOwner into a ReportHeaderItem.
 */
class StateMapper : OwnerMapper<LifecycleOwner, ReportHeaderItem> {
  override fun toState(owner: LifecycleOwner): ReportHeaderItem {
    TODO()
  }
}
