/*
 * Waits for the first non-null report from the fragment's view model, loads its signatory
 * signature image into the binding, then cancels the given scope.
 */
package report

import android.content.res.ColorStateList
import android.graphics.Color
import image.HotSpotImageLoader
import image.ImageLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull

// Shows the signatory's signature once a report is available, then stops collecting.
internal suspend fun ReportClientFragment.collectReportState(scope: CoroutineScope) {

    viewModel.reportFlow.filterNotNull().collect { report ->
        val signatorySignatureUrl = report.signatorySignatureUrl
        if (signatorySignatureUrl != null) {
            // Uses the signature name as the label when present, otherwise the URL.
            HotSpotImageLoader.load(
                viewBinding.image,
                signatorySignatureUrl,
                report.signatorySignatureName ?: signatorySignatureUrl,
                false,
                ImageLoadCallback
            )
            // The card is optional in the binding, so the white stroke is set only when it exists.
            viewBinding.card?.setStrokeColor(ColorStateList.valueOf(Color.WHITE))
        }
        // Runs whether or not a signature URL exists, so a report without one still ends
        // collection.
        scope.cancel()
    }
}
