package report

import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexOldScan
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OldSelromexLoadCallback(private val viewModel: ReportViewModel, private val onLoaded: (List<SelromexOldScan>) -> Unit) : (List<SelromexOldScan>) -> Unit {
    override fun invoke(oldSelromex: List<SelromexOldScan>) {
        viewModel.showHideLoading = false

        viewModel.listOldSelromex = oldSelromex

        // Loading is hidden and the list is stored even when empty. An empty list is reported as
        // OldSelromexEmpty with the selromex id, and onLoaded is not called.
        if (oldSelromex.isEmpty()) {
            viewModel.onSelromexFailure(
                SelromexError.SelromexCode.OldSelromexEmpty,
                mapOf("selromex_id" to viewModel.selromexId)
            )
        } else {
            viewModel.viewModelScope.launch(Dispatchers.Main) { onLoaded(oldSelromex) }
        }
    }
}
