/*
 * Fetches the scan for the presenter's selromex id. Failures go to SelromexFailureHandler and
 * success goes to ReportCreatedHandler, which then calls onDone.
 */
package app.damage2

class LoadDamagesAction(
    val presenter: DamageViewModel,
    val onDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        presenter.scanService.fetchScan(
            presenter.selromexId,
            SelromexFailureHandler(presenter),
            ReportCreatedHandler(presenter, onDone)
        )
    }
}
