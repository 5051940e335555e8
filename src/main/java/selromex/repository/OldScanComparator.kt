package selromex.repository

import ai.selromex.tcheksdk.domain.SelromexOldScan

// Orders old scans from the most recently created to the oldest
class OldScanComparator : Comparator<SelromexOldScan> {
  /**
   * Right is compared to left, so the larger selromexCreatedAt sorts first.
   */
  override fun compare(left: SelromexOldScan, right: SelromexOldScan) =
    compareValues(right.selromexCreatedAt, left.selromexCreatedAt)
}
