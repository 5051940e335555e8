package evvevia

import ai.selromex.tcheksdk.domain.PhotoPosition
import ai.selromex.tcheksdk.sdk.SelromexSdk
import androidx.lifecycle.viewModelScope
import app.base.components.BaseViewModel
import app.base.components.DebugLog
import app.selromex.api.ScanApi
import java.io.File
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.get
import ra.p_2
import obdetro.EvveViaStateMachine
import obdetro.ShootPhoto

/**
 * Holds the end-of-shoot submission state shared across the activity.
 */
class EvveViaPresenter : BaseViewModel() {
    private val detector: ScanApi by lazy {
        get()
    }

    /**
     * Falls back to the number of Angle positions when there is no inspection.
     */
    var expectedPhotoCount: Int = 0

    lateinit var photosBaseDirectory: File

    var uploadJob: Job? = null

    var selromexId: String? = null
    var secondaryId: String? = null
    var detectionId: String? = null
    var inspection: EvveViaStateMachine? = null

    fun submit(onSuccess: (String) -> Unit) {
        showHideLoading = true
        inspection?.let { machine ->
            // Photos in the failed state get their flag cleared before the upload starts
            for (i in 0..machine.photos.lastIndex) {
                val photo = machine.photos[i]
                if (photo.state is ShootPhoto.State.Failed) {
                    machine.photos[i] = photo.copy(uploaded = false)
                }
            }
            machine.refresh()
        }
        expectedPhotoCount = inspection?.photos?.let { p_2.j0(it) }?.size ?: PhotoPosition.Angle.values().size
        DebugLog.d("$this: start-BEGIN : ${Date()}")
        val id = selromexId
        // Detection runs only with a known id and no inspection. Any earlier upload job is
        // cancelled, so only one runs.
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
     * Loading stays on until either the success block or ApiErrorHandler turns it off.
     */
    fun startDetection(id: String, onSuccess: (String) -> Unit) {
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

    /**
     * Must be assigned before submit, since startDetection calls onReset().
     */
    lateinit var delegate: DamagesPresenter
}
