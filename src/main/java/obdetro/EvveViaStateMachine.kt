/*
 * Tracks a list of items through three stages (capture, analysis and upload) and publishes which
 * item each stage is working on through a state holder. Each update function scans items for the
 * first one its stage still needs. It then sets an active state holding that item and a timestamp,
 * an idle state once no items need the stage, or null while an earlier stage is unfinished. The
 * set functions write a stage result back into the list and re-run only the updates that this
 * result can change.
 */
package obdetro

import app.settings.StateFlowDelegate

internal class EvveViaStateMachine {

    /**
     * Every write goes through items[item.index], so each model's index must equal its position in
     * this list.
     */
    val items = ArrayList<EvveViaModel>()

    val captureStateHolder = StateFlowDelegate<CaptureState?>(null)

    var captureState by captureStateHolder

    val analysisStateHolder = StateFlowDelegate<AnalysisState?>(null)

    var analysisState by analysisStateHolder

    val uploadStateHolder = StateFlowDelegate<UploadState?>(null)

    var uploadState by uploadStateHolder

    /**
     * Picks the first uncaptured item, marks it selected and clears the selection on the item
     * captured before it. With no uncaptured item left, including an empty list, the state becomes
     * CaptureIdle.
     */
    fun updateCaptureState() {
        val idleItem = items.find { it.capture == null }
        if (idleItem != null) {
            // The previous item is reread from items by index, so the deselected copy starts from
            // its latest results rather than the snapshot held in the old Capturing state.
            val previousItem = (captureState as? CaptureState.Capturing)?.item?.index?.let { items[it] }
            previousItem?.copy(isSelected = false)
                ?.let { items[it.index] = it }
            items[idleItem.index] =
                idleItem.copy(isSelected = true)
            // The timestamp makes a new Capturing value differ from the last one even when the
            // same item is picked again.
            captureState = CaptureState.Capturing(idleItem, previousItem, System.currentTimeMillis())
        } else {
            captureState = CaptureState.CaptureIdle
        }
    }

    fun updateAnalysisState() {
        val analyzingItem =
            items.find { it.capture is EvveViaModel.CaptureState.Captured && it.analysis == null }
        // Null when nothing is ready to analyze but some items are still uncaptured. The item
        // already being analyzed is not republished, so its analysis is not restarted.
        analysisState = when {
            analyzingItem != null && analyzingItem.index == (analysisState as? AnalysisState.Analyzing)?.item?.index -> analysisState
            analyzingItem != null -> AnalysisState.Analyzing(analyzingItem, System.currentTimeMillis())
            // An empty list also counts as all captured, which gives AnalysisIdle.
            items.all { it.capture != null } -> AnalysisState.AnalysisIdle
            else -> null
        }
    }

    fun updateUploadState() {
        val pendingUploadItem =
            items.find { it.capture is EvveViaModel.CaptureState.Captured && it.analysis != null && it.upload == null }
        if (pendingUploadItem != null) {
            val currentItem = (uploadState as? UploadState.Uploading)?.item
            // The state is republished only when a different item is pending, so the item already
            // uploading keeps its current state.
            if (currentItem == null || pendingUploadItem.index != currentItem.index) {
                uploadState = UploadState.Uploading(pendingUploadItem, System.currentTimeMillis())
            }
        } else {
            // The stage is idle once every item is captured and analysed. It is null while any
            // item is still waiting, for example when items 0 and 1 are analysed and uploaded but
            // item 2 is uncaptured.
            uploadState = if (items.all { it.capture != null && it.analysis != null }) UploadState.UploadIdle else null
        }
    }

    fun refreshStates() {
        updateCaptureState()
        updateAnalysisState()
        updateUploadState()
    }

    /**
     * Clears all three results for the given items so each stage picks them up again, then
     * recomputes every state.
     */
    fun resetItems(indices: List<Int>) {
        indices.forEach { index ->
            items[index] =
                items[index].copy(capture = null, analysis = null, upload = null)
        }
        refreshStates()
    }

    /**
     * Only analysis is recomputed here. Within this class, capture moves to the next item from
     * setAnalysis or resetItems, not from this function.
     */
    fun setCapture(item: EvveViaModel, capture: EvveViaModel.CaptureState) {
        items[item.index] = item.copy(capture = capture)
        updateAnalysisState()
    }

    fun setAnalysis(item: EvveViaModel, analysis: EvveViaModel.AnalysisState) {
        items[item.index] = item.copy(analysis = analysis)
        // Capture advances only after an analysis error or an Analyzed result with validatePreview
        // set. Otherwise the capture state stays on the current item.
        if (analysis is EvveViaModel.AnalysisState.Error
            || (analysis is EvveViaModel.AnalysisState.Analyzed && analysis.validatePreview)
        ) {
            updateCaptureState()
        }
        updateAnalysisState()
        updateUploadState()
    }

    /**
     * An upload result only affects the upload stage, so only that stage is recomputed.
     */
    fun setUpload(item: EvveViaModel, upload: EvveViaModel.UploadState) {
        items[item.index] = item.copy(upload = upload)
        updateUploadState()
    }

    fun countUploaded(): Int = items.count { it.upload is EvveViaModel.UploadState.Error }

    sealed class CaptureState {
        object CaptureIdle : CaptureState()
        /**
         * previousItem is the copy that was just deselected, or null for the first capture.
         */
        data class Capturing(val item: EvveViaModel, val previousItem: EvveViaModel?, val version: Long) : CaptureState()
    }

    sealed class AnalysisState {
        object AnalysisIdle : AnalysisState()
        data class Analyzing(val item: EvveViaModel, val version: Long) : AnalysisState()
    }

    sealed class UploadState {
        object UploadIdle : UploadState()
        data class Uploading(val item: EvveViaModel, val version: Long) : UploadState()
    }
}
