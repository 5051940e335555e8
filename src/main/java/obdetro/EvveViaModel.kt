/*
 * Holds the state of one photo in a shoot as an immutable record: its angle and index, a retry
 * count, a selection flag, and separate nullable states for capture, quality analysis and upload.
 * Each stage is a sealed type holding either a result or an error with a throwable and extra text.
 */
package obdetro

import ai.selromex.tcheksdk.data.api.ApiQualityImageResult
import ai.selromex.tcheksdk.domain.PhotoPosition
import ai.selromex.tcheksdk.domain.SelromexError

/**
 * Changes are made by copying, as the preview fragment does when it sets validatePreview on an
 * analyzed item.
 */
internal data class EvveViaModel(
    val angle: PhotoPosition.Angle,
    val index: Int,
    val capture: CaptureState?,
    val analysis: AnalysisState?,
    val upload: UploadState?,
    val retryCount: Int,
    val isSelected: Boolean
) {
    sealed class CaptureState {
        data class Captured(
            val imageFilePath: String,
            val smallImageFilePath: String,
            val imageWidth: Int,
            val imageHeight: Int,
        ) : CaptureState()

        data class Error(
            val throwable: Throwable?,
            val extraInfo: String = "",
        ) : CaptureState()
    }

    sealed class AnalysisState {
        /**
         * The classification result may be null even when the item counts as analyzed.
         */
        data class Analyzed(
            val imageClassificationResult: ApiQualityImageResult?,
            val imageGood: Boolean,
            val validatePreview: Boolean,
            val selromexError: SelromexError.SelromexCode?,
        ) : AnalysisState()

        data class Error(
            val throwable: Throwable?,
            val extraInfo: String,
        ) : AnalysisState()
    }

    sealed class UploadState {
        data class Error(
            val throwable: Throwable?,
            val extraInfo: String,
        ) : UploadState()

        object UploadIdle : UploadState()
    }
}
