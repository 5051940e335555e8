package app.damage

/**
 * Loading Callback handler. Hides the viewModel loading and performs the callback
 */
internal class LoadingDismissAction(
    private val viewModel: DamageViewModel,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Loading is cleared first, so the callback runs with it already hidden.
        viewModel.showHideLoading = false
        callback()
    }
}
