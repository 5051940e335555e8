package obdetro

import app.base.components.DebugLogger
import kotlinx.coroutines.delay

internal class WaitingTimeJob(
    private val viewModel: EvveViaViewModel,
    private val item: EvveViaModel
) {

    /**
     * Cancelling during delay() skips the rest. Otherwise capture moves on to the next photo
     * without waiting for the late result, and processing is released.
     */
    suspend fun start() {
        delay(viewModel.delayMillis)
        DebugLogger.log(
            "EvveViaViewModel-uploadImageForQuality: item.index: ${item.index}, " +
                    "request > ${viewModel.delayMillis} ms"
        )
        viewModel.shootState.updateCaptureState()
        viewModel.processingPhoto = false
        viewModel.publishPhotos()
    }
}
