/*
 * Follows the upload state flow until it completes or the calling coroutine is cancelled. Each
 * Uploading state logs the item's index and angle and then starts that item's upload through
 * uploadPhoto. Each UploadIdle state only logs the count from countUploaded, and every other state
 * is ignored.
 */
package obdetro

import app.base.components.DebugLog
import obdetro.EvveViaStateMachine.UploadState

/** @suppress */
internal suspend fun collectUploadProgress(viewModel: EvveViaViewModel) {
  viewModel.shootState.uploadStateHolder.asFlow().collect { state ->
    when (state) {
      is UploadState.Uploading -> {
        val item = state.item

        DebugLog.log(
          "EvveViaViewModel: start: $state-Uploading-item.index: ${item.index}, item.angle: ${item.angle}",
        )

        viewModel.uploadPhoto(item)
      }
      is UploadState.UploadIdle -> {
        DebugLog.log(
          "EvveViaViewModel: start: $state-UploadCompleted-stateMachine.failedUploadsCount(): ${
                viewModel
                  .shootState
                  .countUploaded()
              }",
        )
      }
      else -> {}
    }
  }
}
