/*
 * Maps an integer scan type code, through InternalSelromexScanType.at, onto two public kinds:
 * SelromexApp to Mobile, the other hardware types to Device.
 */
package ai.selromex.tcheksdk.domain

enum class SelromexScanType {
    Mobile,
    Device,
    ;

    companion object {
        internal fun fromType(type: Int) =
            when (InternalSelromexScanType.at(type)) {
                InternalSelromexScanType.SelromexApp -> Mobile
                InternalSelromexScanType.SelromexOne -> Device
                InternalSelromexScanType.SelromexBasic -> Device
                InternalSelromexScanType.Selromex360 -> Device
                // Yields null, so fromType returns a nullable SelromexScanType and callers must
                // handle the missing case.
                InternalSelromexScanType.SelromexLiveApi -> null
            }
    }
}
