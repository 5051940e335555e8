/*
 * Comparator used to sort the report's new-damage sections by vehicle side.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexScanType

/**
 * Orders new-damage sections by their side's sort key, read for the view model's current scan
 * (Mobile scans sort for evaluation).
 */
internal class DamageSideComparator(private val viewModel: ReportViewModel) :
    Comparator<NewDamagesListWithSection> {
    override fun compare(o1: NewDamagesListWithSection, o2: NewDamagesListWithSection): Int {
        // Read on every comparison, so a null scan or any non-Mobile type sorts with forEvaluation
        // false.
        val forEvaluation = viewModel.scan?.type == SelromexScanType.Mobile
        return compareValues(o1.locationSide.sort(forEvaluation), o2.locationSide.sort(forEvaluation))
    }
}
