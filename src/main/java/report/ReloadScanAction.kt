/*
 * Lets reloadScan be passed wherever a plain () -> Unit callback is expected.
 */
package report

/**
 * Zero-argument callback that reloads the scan of the given view model.
 */
class ReloadScanAction(private val viewModel: ReportViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reloadScan()
    }
}
