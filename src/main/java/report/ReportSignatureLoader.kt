package report

import ai.selromex.tcheksdk.domain.SelromexScan
import e3.SignatureDecoder
import w2.Tracker

internal class ReportSignatureLoader(
    val scan: SelromexScan,
    val viewModel: ReportViewModel,
    val tag: String,
    val tracker: Tracker
) : () -> Unit {
    /**
     * Adds the signatory's signature to the tracker when the report has one, then reloads the
     * report under this tag.
     */
    override fun invoke() {
        scan.report?.signatorySignatureName?.let { name ->
            tracker.instance().addSignature(SignatureDecoder.decode(name))
        }
        viewModel.reportRepository
            .loadReport(
                reportTag = tag,
                apiFailureHandler = ApiCodeFailureHandler(viewModel),
                successCallback = ReportUpdateCallback(viewModel)
            )
    }
}
