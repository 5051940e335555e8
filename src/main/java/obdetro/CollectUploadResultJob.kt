/*
 * Reacts to analysis states. An Analyzing state stores its item as retryPhoto and passes it to
 * processPhoto. Any other state clears retryPhoto, and an AnalysisIdle state also pushes the
 * pending photos to the delegate.
 */
package obdetro

import obdetro.EvveViaStateMachine.AnalysisState

/** @suppress */
internal suspend fun collectUploadResult(viewModel: EvveViaViewModel) {
  viewModel.shootState.analysisStateHolder.asFlow().collect { state ->
    when (state) {
      is AnalysisState.Analyzing -> {
        val item = state.item
        viewModel.retryPhoto = item
        viewModel.processPhoto(item)
      }
      else -> {
        viewModel.retryPhoto = null
        when (state) {
          is AnalysisState.AnalysisIdle -> {
            // While updateCount is below maxRetryCount the list is replaced; after that it is
            // updated in place.
            val shouldSetItems = viewModel.updateCount < viewModel.maxRetryCount
            if (shouldSetItems) {
              // Both this branch and the updateItems branch do nothing when delegate is null.
              viewModel.delegate?.setItems(viewModel.getPendingPhotos())
            }
            else {
              viewModel.delegate?.updateItems(viewModel.getPendingPhotos())
            }
          }
          else -> {}
        }
      }
    }
  }
}
