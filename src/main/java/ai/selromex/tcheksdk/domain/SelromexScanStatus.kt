/*
 * Derives a scan's public status from its inspected flag and damage count.
 */
package ai.selromex.tcheksdk.domain

enum class SelromexScanStatus {
    NotInspected,
    Draft,
    Completed,
    ;
    companion object {
        /**
         * Uninspected gives NotInspected; inspected gives Draft at zero damage and Completed above
         * zero.
         */
        internal fun fromStatus(
            inspected: Boolean,
            numberDamage: Int,
        ) = if (!inspected) {
            NotInspected
        } else if (inspected && numberDamage == 0) {
            Draft
        } else if (numberDamage > 0) {
            Completed
        } else {
            NotInspected
        }
    }
}
