package app.selromex.api

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexScanLite
import ai.selromex.tcheksdk.domain.SelromexScanType
import java.util.Date

interface ScanApi {
    fun cancelScan(
        selromexScanId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    fun closeScan(
        selromexId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * ref and note are optional. Success yields the new scan's id.
     */
    fun uploadScan(
        creationDate: Date,
        imageDataTmpArray: List<ImageDataTmp>,
        ref: String?,
        note: String?,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (String) -> Unit
    )

    fun fetchScan(
        selromexId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (SelromexScan) -> Unit
    )

    /**
     * Paged listing: page is a zero-based page index of limit entries. A null scanStatus lists
     * every type; sort is the device id that a Device listing requires. Results are
     * SelromexScanLite entries.
     */
    fun listScans(
        scanStatus: SelromexScanType?,
        sort: String?,
        q: String?,
        limit: Int,
        page: Int,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexScanLite>) -> Unit
    )
}
