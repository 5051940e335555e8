/*
 * Sends one captured image to the upload service's document check and writes the outcome into the
 * shared EvveViaViewModel. Both callbacks first cancel the Job passed in. Results are applied only
 * while retryPhoto still equals this item. A failure records an Error unless the code is
 * TokenInvalid, and it always clears processingPhoto. A success records an Analyzed state and may
 * ask the delegate to retry.
 */
package obdetro

import ai.selromex.tcheksdk.domain.SelromexError
import app.base.components.DebugLogger
import kotlinx.coroutines.Job

internal class UploadImageForQualityJob(
    private val viewModel: EvveViaViewModel,
    private val imagePath: String,
    private val item: EvveViaModel,
    private val job: Job,
    private val startTime: Long
) {

    fun start() {
        // The angle's ordinal is sent as the position, so reordering PhotoPosition.Angle changes
        // what the service receives.
        viewModel.uploadService.checkDocument(
            imagePath,
            item.angle.ordinal,
            onFailure = { code ->
                job.cancel()
                viewModel.onApiFailure(code)
                if (code != SelromexError.ApiCode.TokenInvalid) {
                    // only update status if the item is still the retried item
                    if (viewModel.retryPhoto == item) {
                        viewModel.shootState.setAnalysis(item, EvveViaModel.AnalysisState.Error(
                            null,
                            code.description
                        ))
                        viewModel.publishPhotos()
                    }
                }
                viewModel.processingPhoto = false
            },
            onSuccess = { photoRecognition, code ->
                job.cancel()
                if (viewModel.retryPhoto != item) {
                    // A result for an item other than retryPhoto is only logged, leaving
                    // processingPhoto and the published photos untouched.
                    DebugLogger.log(
                        "EvveViaViewModel-uploadImageForQuality: current item to analyze has changed, weird..."
                    )
                } else {
                    val duration = System.currentTimeMillis() - startTime
                    // False only for a bad photo that still has retries left (retryCount <
                    // maxRetryCount) and came back within delayMillis. Example: retryCount 0,
                    // maxRetryCount 2, 800 ms vs 1000 ms gives false; 1200 ms gives true.
                    val isFirstRequest =
                        if (photoRecognition.not()) {
                            !(item.retryCount < viewModel.maxRetryCount &&
                                    duration <= viewModel.delayMillis)
                        } else {
                            true
                        }
                    DebugLogger.log(
                        "EvveViaViewModel-uploadImageForQuality-onSuccess-duration: $duration, imageGood: $photoRecognition, item.index: ${item.index}, item.retryCount: ${item.retryCount},validatePreview: $isFirstRequest"
                    )
                    val analyzed =
                        EvveViaModel.AnalysisState.Analyzed(
                            null,
                            imageGood = photoRecognition,
                            validatePreview = isFirstRequest,
                            selromexError = code
                        )
                    // The analysis is stored before any retry, so the stored state and the copy
                    // sent to the delegate carry the same Analyzed value.
                    viewModel.shootState.setAnalysis(item, analyzed)
                    if (photoRecognition.not()) {
                        // The retry needs one more condition than validatePreview:
                        // hasPreviousPhotos must be false. When it is true, a quick bad result
                        // leaves validatePreview false and no retry is made.
                        if (item.retryCount < viewModel.maxRetryCount &&
                            duration <= viewModel.delayMillis &&
                            viewModel.hasPreviousPhotos.not()
                        ) {
                            // With a null delegate no retry is requested.
                            viewModel.delegate?.retryItem(
                                item.copy(
                                    analysis = analyzed
                                )
                            )
                        }
                    }
                    viewModel.processingPhoto = false
                    viewModel.publishPhotos()
                }
            }
        )
    }
}
