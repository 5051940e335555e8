/*
 * Invoking it first evicts the report's signature image from the Coil memory cache, keyed by the
 * signatory signature name. It then reloads the scan through the view model's repository, using
 * tag as the ID.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexScan
import coil.ImageLoader
import coil.memory.MemoryCache

internal class ReportSignatureLoader(
    val scan: SelromexScan,
    val viewModel: ReportViewModel,
    val tag: String,
    val tracker: ImageLoader
) : () -> Unit {
    override fun invoke() {
        // Nothing is evicted when the report or the name is null, but the reload below still runs.
        scan.report?.signatorySignatureName?.let { name ->
            tracker.memoryCache.remove(MemoryCache.Key(name))
        }
        viewModel.reportRepository
            .loadSelromexForReport(
                selromexId = tag,
                onFailure = ApiCodeFailureHandler(viewModel),
                onSuccess = ReportUpdateCallback(viewModel)
            )
    }
}
