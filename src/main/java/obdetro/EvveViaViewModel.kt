/*
 * Runs a guided photo shoot over sixteen fixed angles, keeping per-photo capture, analysis and
 * upload state in shootState. startShoot builds the angle list, restores photos left on disk by
 * matching their file-name prefix to a list position, and restarts three collector jobs. Changes
 * to shootState reach observers only when publishPhotos copies the items into the StateFlow-backed
 * list. processPhoto sends a photo's small image for a quality check while a parallel waiting job
 * runs, and uploadPhoto sends the full-size file to DocumentApi.
 */
package obdetro

import ai.selromex.tcheksdk.domain.PhotoPosition.Angle
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import app.selromex.api.DocumentApi
import app.base.components.BaseViewModel
import app.settings.StateFlowDelegate
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class EvveViaViewModel : BaseViewModel() {

  internal val thumbSize = 512
  internal val maxImageDimension = 4032
  internal val jpegQuality = 70
  internal val uploadService by inject<DocumentApi>()
  internal val shootState = EvveViaStateMachine()
  /**
   * Defaults to 2 and is overwritten by startShoot. getPendingPhotos compares each item's
   * retryCount against it.
   */
  internal var maxRetryCount = 2
  internal val delayMillis = 2000L

  private val evveViaModelArrayDelegate = StateFlowDelegate(emptyList<EvveViaModel>())
  private var evveViaModelArray by evveViaModelArrayDelegate
  internal val evveViaModelArrayFlow = evveViaModelArrayDelegate.asFlow()

  enum class Screen { None, Tutorial, Capture, End }

  internal var delegate: ImageQualityListener? = null

  private val currentScreenDelegate = StateFlowDelegate(Screen.None)
  private var currentScreen by currentScreenDelegate
  val currentScreenFlow = currentScreenDelegate.asFlow()

  private val processingPhotoDelegate = StateFlowDelegate(false)
  internal var processingPhoto by processingPhotoDelegate
  val processingPhotoFlow = processingPhotoDelegate.asFlow()
  internal val photoCache by inject<DataStore<Preferences>>()

  internal var pendingPhoto: EvveViaModel? = null
  internal var retryPhoto: EvveViaModel? = null
  /**
   * Holds the collector jobs started by startShoot. They are cancelled and replaced on each full
   * run, so repeated runs do not stack collectors.
   */
  private val activeJobs = mutableListOf<Job>()
  internal var hasPreviousPhotos = false
  /**
   * Returns items that need a retake: those analysed as not good whose retryCount is still below
   * maxRetryCount, and those whose analysis ended in error. For example, with maxRetryCount 2, a
   * bad photo with retryCount 1 is included and one with retryCount 2 is not. Items not yet
   * analysed are excluded.
   */
  internal fun getPendingPhotos(): List<EvveViaModel> = shootState.items.toList()
      .filter {
        val analysis = it.analysis
        when (analysis) {
          is EvveViaModel.AnalysisState.Analyzed -> !analysis.imageGood && it.retryCount < maxRetryCount
          is EvveViaModel.AnalysisState.Error -> true
          else -> false
        }
      }

  internal var updateCount = 0

  var sessionId: String? = null
  var sessionKey: String? = null

  /**
   * Returns at once if any item already has a capture, so a later call leaves the captures, the
   * retry limit and the listeners as they are.
   */
  fun startShoot(maxRetryCount: Int, previousShootPhotos: List<File>) {
    if (hasCapturedPhoto()) return
    this.maxRetryCount = maxRetryCount
    // Each angle's position in this list becomes its item index, and that same number is expected
    // as the prefix of files from an earlier shoot.
    val defaultOrder = listOf(
      Angle.front,
      Angle.frontT34Driver,
      Angle.frontT34DriverInspect,
      Angle.sideDriver,
      Angle.sideDriverFrontInspect,
      Angle.sideDriverBackInspect,
      Angle.backT34Driver,
      Angle.backT34DriverInspect,
      Angle.back,
      Angle.backT34Passenger,
      Angle.backT34PassengerInspect,
      Angle.sidePassenger,
      Angle.sidePassengerBackInspect,
      Angle.sidePassengerFrontInspect,
      Angle.frontT34Passenger,
      Angle.frontT34PassengerInspect
    )

    shootState.items.clear()
    defaultOrder.forEachIndexed { index, angle ->
      shootState.items.add(EvveViaModel(angle, index, null, null, null, 0, false))
    }
    if (previousShootPhotos.isNotEmpty()) {
      hasPreviousPhotos = true

      // Find the correct set of captured photos from disk
      val capturedPhotos = previousShootPhotos
        .map { capturedFile ->
          val previousIndex = capturedFile.name.split("_").firstOrNull()?.toIntOrNull()
          val filePath = capturedFile.absolutePath

          // Get the captured width and height
          val options = BitmapFactory.Options()
          // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and builds
          // no bitmap.
          options.inJustDecodeBounds = true
          BitmapFactory.decodeFile(filePath, options)

          val orientation = ExifInterface(filePath).rotationDegrees
          val originalWidth: Int
          val originalHeight: Int

          // Width and height are swapped for a 90 or 270 degree EXIF rotation, so that a 4032x3024
          // file rotated 90 is recorded as 3024x4032.
          if (orientation == 90 || orientation == 270) {
            originalWidth = options.outHeight
            originalHeight = options.outWidth
          } else {
            originalWidth = options.outWidth
            originalHeight = options.outHeight
          }

          val originalSize = originalWidth to originalHeight

          val w = originalSize.first
          val h = originalSize.second

          val thumbFile = getSmallImageFile(capturedFile)
          // A file is restored as Captured only when its _small thumbnail exists. Otherwise its
          // slot stays uncaptured.
          val captureState = when {
            thumbFile.exists() -> {
              EvveViaModel.CaptureState.Captured(
                filePath,
                thumbFile.absolutePath,
                w,
                h
              )
            }

            else -> null
          }
          previousIndex to captureState
        }
        .toMap()

      // Assign images to their correct position
      for ((position, photo) in shootState.items.toList().withIndex()) {
        // Keys are compared with list positions, so files with no usable prefix and positions with
        // no file are skipped.
        capturedPhotos[position]?.let {
          shootState.setCapture(photo, it)
        }
      }
    }

    // Attach listeners
    activeJobs.forEach { it.cancel() }
    activeJobs.clear()
    activeJobs += viewModelScope.launch {
      collectUploadResult(this@EvveViaViewModel)
    }
    activeJobs += viewModelScope.launch {
      collectUploadProgress(this@EvveViaViewModel)
    }
    activeJobs += viewModelScope.launch {
      collectInspectState(this@EvveViaViewModel)
    }

    // A capture still in progress is replaced with the same item and previous item plus a fresh
    // timestamp. A null state triggers refreshStates, and the other states are left unchanged.
    shootState.captureState.let {
      when (it) {
        is EvveViaStateMachine.CaptureState.Capturing -> {
          shootState.captureState = EvveViaStateMachine.CaptureState
            .Capturing(it.item, it.previousItem, System.currentTimeMillis()
          )
        }

        null -> { shootState.refreshStates() }

        // Noop
        EvveViaStateMachine.CaptureState.CaptureIdle -> null

        else -> null
      }
    }

    publishPhotos()
  }

  /**
   * Counts each call, resets the given items by their index, and publishes the result.
   */
  internal fun updatePhotos(items: List<EvveViaModel>) {
    ++updateCount
    shootState.resetItems(items.map { it.index })
    publishPhotos()
  }

  fun hasCapturedPhoto(): Boolean = shootState.items.toList().any { it.capture != null }

  internal fun publishPhotos() {
    // toList hands the flow a new list instance, so later changes to shootState.items are not seen
    // until the next publish.
    evveViaModelArray = shootState.items.toList()
  }

  /**
   * Builds the thumbnail path next to the original file, e.g. dir/3_x.jpg becomes
   * dir/3_x_small.jpg.
   */
  internal fun getSmallImageFile(file: File): File {
    val name = file.nameWithoutExtension
    val ext = file.extension
    val parent = file.parent

    return File(parent, "${name}_small.$ext")
  }

  fun updateCurrentScreen(screen: Screen) {
    currentScreen = screen
  }

  fun updateProcessingPhoto(value: Boolean) {
    processingPhoto = value
  }

  internal fun processPhoto(photo: EvveViaModel) {
    // A photo without a successful capture is marked with an analysis error and is not sent.
    val captureState = (photo.capture as? EvveViaModel.CaptureState.Captured) ?: kotlin.run {
      shootState.setAnalysis(photo, EvveViaModel.AnalysisState.Error(null, "No Data"))
      return
    }
    // Only the small image is read and Base64-encoded for the quality request, and readBytes
    // throws if the file is missing.
    val bytes = File(captureState.smallImageFilePath).readBytes()
    val base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
    // After 2000 ms the processing flag is cleared and capture moves on even if the quality call
    // is still running. The result is still recorded when it arrives.
    val timeoutHandler = viewModelScope.launch {
      WaitingTimeJob(this@EvveViaViewModel, photo).start()
    }
    val launchTime = System.currentTimeMillis()
    // The timeout job and launch time are passed to the upload job together with the image.
    UploadImageForQualityJob(this, base64, photo, timeoutHandler, launchTime).start()
  }

  internal fun uploadPhoto(photo: EvveViaModel) {
    // Without a device UUID nothing is sent, and the shoot reports that not all photos were
    // uploaded.
    val uuid = SelromexSdk.shared.deviceUUID ?: kotlin.run {
      onSelromexFailure(SelromexError.SelromexCode.AllPhotoNotUploaded)
      return
    }
    when (val c = photo.capture) {
      is EvveViaModel.CaptureState.Captured -> {
        // The full-size file is uploaded under the angle's name with a .jpeg suffix, and the
        // outcome is reported through the error and success actions.
        val bytes = File(c.imageFilePath).readBytes()
        uploadService.uploadDocument(
          uuid,
          "${photo.angle}.jpeg",
          Base64.encodeToString(bytes, Base64.DEFAULT),
          UploadErrorAction(this, photo),
          UploadSuccessAction(this, photo)
        )
      }

      is EvveViaModel.CaptureState.Error -> shootState.setUpload(photo, EvveViaModel.UploadState.Error(c.throwable, c.extraInfo))

      else -> {
        // An item with no capture at all also reports that not all photos were uploaded.
        onSelromexFailure(SelromexError.SelromexCode.AllPhotoNotUploaded)
      }
    }
  }

  companion object

}
