/*
 * Mirrors the capture state into pendingPhoto: while Capturing it holds that state's item, and any
 * other state clears it to null.
 */
package obdetro

import obdetro.EvveViaStateMachine.CaptureState

/** @suppress */
internal suspend fun collectInspectState(viewModel: EvveViaViewModel) {
  viewModel.shootState.captureStateHolder.asFlow().collect { state ->
    when (state) {
      is CaptureState.Capturing -> {
        viewModel.pendingPhoto = state.item
      }
      else -> {
        viewModel.pendingPhoto = null
      }
    }
  }
}
