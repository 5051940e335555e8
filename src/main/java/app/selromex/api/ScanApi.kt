package app.selromex.api

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexScanLite
import ai.selromex.tcheksdk.domain.SelromexScanType
import java.util.Date

interface ScanApi {
    fun cancelScan(
        scanId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    fun closeScan(
        scanId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * documentIndex and its entries may be null, and vehicleId is optional. Success yields a
     * String.
     */
    fun uploadScan(
        creationDate: Date,
        documentIndex: List<ImageDataTmp?>?,
        vehicleId: String?,
        scanId: String,
        onError: (SelromexError.ApiCode) -> Unit,
        onSuccess: (String) -> Unit
    )

    /**
     * Success may deliver a null scan.
     */
    fun fetchScan(
        scanId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (SelromexScan?) -> Unit
    )

    /**
     * Paged listing where offset and size select the page. Results are SelromexScanLite entries.
     */
    fun listScans(
        type: SelromexScanType,
        id: String,
        deviceId: String,
        offset: Int,
        size: Int,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexScanLite>) -> Unit
    )
}
