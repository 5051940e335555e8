/*
 * Handles end-of-shoot submission: it uploads a shoot's captured photos, creates a scan from them
 * and closes it to start detection. Before submit, the fragment sets selromexId, detectionId,
 * inspection and photosBaseDirectory and installs delegate. submit either goes straight to
 * startDetection for an existing scan id or launches uploadPhotos, which waits on the shoot's
 * upload states and then calls uploadScan. SelromexIdHandler stores the returned id and calls
 * startDetection, whose closeScan callback notifies the SDK delegate and calls onSuccess. API
 * failures pass through ApiErrorHandler, and showHideLoading is raised at submit and lowered when
 * detection ends, an API call fails or uploads are incomplete.
 */
package evvevia

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.PhotoPosition
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.sdk.SelromexSdk
import androidx.lifecycle.viewModelScope
import app.base.components.BaseViewModel
import app.base.components.DebugLog
import app.selromex.api.ScanApi
import java.io.File
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.get
import obdetro.EvveViaModel
import obdetro.EvveViaStateMachine

class EvveViaPresenter : BaseViewModel() {
    /**
     * Resolved through Koin on first use.
     */
    private val detector: ScanApi by lazy {
        get()
    }

    var expectedPhotoCount: Int = 0

    lateinit var photosBaseDirectory: File

    var uploadJob: Job? = null

    var selromexId: String? = null
    var secondaryId: String? = null
    var detectionId: String? = null
    internal var inspection: EvveViaStateMachine? = null

    fun submit(onSuccess: (String) -> Unit) {
        showHideLoading = true
        inspection?.let { machine ->
            // Photos in the failed state get their flag cleared before the upload starts
            for (i in 0..machine.items.lastIndex) {
                val photo = machine.items[i]
                if (photo.upload is EvveViaModel.UploadState.Error) {
                    machine.items[i] = photo.copy(upload = null)
                }
            }
            machine.refreshStates()
        }
        // Example: a shoot with 8 items gives 8; with no shoot it falls back to the number of
        // Angle values.
        expectedPhotoCount = inspection?.items?.let { it.toList() }?.size ?: PhotoPosition.Angle.values().size
        DebugLog.d("$this: start-BEGIN : ${Date()}")
        val id = selromexId
        // An existing scan id with no shoot means there is nothing to upload. Otherwise any
        // earlier upload job is cancelled so only one waits on the upload states.
        if (id != null && inspection == null) {
            startDetection(id, onSuccess)
        } else {
            uploadJob?.cancel()
            uploadJob = viewModelScope.launch {
                uploadPhotos(onSuccess)
            }
        }
    }

    /**
     * Waits until every captured photo of the shoot has an upload result, reporting the progress,
     * then creates the scan from the uploaded photos. SelromexIdHandler then starts the detection
     * on the new scan.
     */
    private suspend fun uploadPhotos(onSuccess: (String) -> Unit) {
        val machine = inspection ?: return
        machine.uploadStateHolder.asFlow()
            .onEach {
                // With 3 of 8 photos holding an upload result, the delegate gets (3, 8).
                delegate.onProgress(machine.items.count { it.upload != null }, expectedPhotoCount)
            }
            .first {
                machine.items.none { it.capture is EvveViaModel.CaptureState.Captured && it.upload == null }
            }
        // A photo that failed to upload is retried on the next submit.
        if (machine.items.any { it.upload != EvveViaModel.UploadState.UploadIdle }) {
            showHideLoading = false
            onSelromexFailure(SelromexError.SelromexCode.AllPhotoNotUploaded)
            return
        }
        // Each image is named after its angle with a .jpeg suffix and carries the angle's ordinal.
        val images = machine.items.map { photo ->
            val capture = photo.capture as EvveViaModel.CaptureState.Captured
            ImageDataTmp(
                width = capture.imageWidth,
                height = capture.imageHeight,
                angle = photo.angle.ordinal,
                filename = "${photo.angle}.jpeg",
                typeImage = SelromexImageType.EvveVia,
                typeExterior = null,
                typeInterior = null,
                typeAdditional = null
            )
        }
        detector.uploadScan(
            Date(),
            images,
            secondaryId,
            detectionId,
            ApiErrorHandler(this),
            SelromexIdHandler(this) { id -> startDetection(id, onSuccess) }
        )
    }

    fun startDetection(id: String, onSuccess: (String) -> Unit) {
        // Switches the end screen to its detection status before the scan is closed.
        delegate.onReset()

        detector.closeScan(
            id,
            ApiErrorHandler(this),
        ) {
            showHideLoading = false
            val evveViaBuilder = SelromexSdk.shared.evveViaBuilder!!
            evveViaBuilder.delegate.onDetectionEnd(id, detectionId)
            onSuccess(id)
        }
    }

    lateinit var delegate: DamagesPresenter
}
