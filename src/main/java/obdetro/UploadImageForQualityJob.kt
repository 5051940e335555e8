package obdetro

import ai.selromex.tcheksdk.domain.SelromexError
import app.base.components.DebugLogger
import kotlinx.coroutines.Job

/**
 * Handles one image-quality upload for `item`; results are applied only while `item` is still the
 * view model's `retryPhoto`.
 */
class UploadImageForQualityJob(
    private val viewModel: EvveViaViewModel,
    private val imagePath: String,
    private val item: EvveViaModel,
    private val job: Job,
    private val startTime: Long
) {

    fun start() {
        viewModel.uploadService.checkDocument(
            photoPath = imagePath,
            position = item.angle.ordinal,
            onFailure = { code ->
                job.cancel()
                viewModel.onApiFailure(code)
                if (code != SelromexError.ApiCode.TokenInvalid) {
                    // only update status if the item is still the retried item
                    if (viewModel.retryPhoto == item) {
                        viewModel.shootState[item] = AnalysisState.AnalysisError(
                            null,
                            description = code.description
                        )
                        viewModel.publishPhotos()
                    }
                }
                viewModel.processingPhoto = false
            },
            onSuccess = { photoRecognition, code ->
                job.cancel()
                if (viewModel.retryPhoto != item) {
                    DebugLogger.log(
                        "EvveViaViewModel-uploadImageForQuality: current item to analyze has changed, weird..."
                    )
                } else {
                    val duration = System.currentTimeMillis() - startTime
                    // False only for a bad photo that still has retries left (retryCount <
                    // orientation) and came back within delayMillis. Example: retryCount 0,
                    // orientation 2, 800 ms vs 1000 ms gives false; 1200 ms gives true.
                    val isFirstRequest =
                        if (photoRecognition.not()) {
                            !(item.retryCount < viewModel.orientation &&
                                    duration <= viewModel.delayMillis)
                        } else {
                            true
                        }
                    DebugLogger.log(
                        "EvveViaViewModel-uploadImageForQuality-onSuccess-duration: $duration, imageGood: $photoRecognition, item.index: ${item.index}, item.retryCount: ${item.retryCount},validatePreview: $isFirstRequest"
                    )
                    val analyzed =
                        AnalysisState.Analyzed(
                            null,
                            photoRecognition = photoRecognition,
                            validatePreview = isFirstRequest,
                            azimuth = code
                        )
                    viewModel.shootState[item] = analyzed
                    if (photoRecognition.not()) {
                        // Same test as isFirstRequest, plus no previous photos; the copy carries
                        // this analysis into retryItem.
                        if (item.retryCount < viewModel.orientation &&
                            duration <= viewModel.delayMillis &&
                            viewModel.hasPreviousPhotos.not()
                        ) {
                            viewModel.delegate.retryItem(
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
