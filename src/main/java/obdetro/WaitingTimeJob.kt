package obdetro

import app.base.components.DebugLogger
import kotlinx.coroutines.delay

class WaitingTimeJob(
    private val viewModel: EvveViaViewModel,
    private val item: EvveViaModel
) {

    /**
     * Cancelling during delay() skips the reset. Otherwise all shoot state is cleared and
     * processing is released.
     */
    suspend fun start() {
        delay(viewModel.delayMillis)
        DebugLogger.log(
            "EvveViaViewModel-uploadImageForQuality: item.index: ${item.index}, " +
                    "request > ${viewModel.delayMillis} ms"
        )
        viewModel.shootState.reset()
        viewModel.processingPhoto = false
        viewModel.publishPhotos()
    }
}
