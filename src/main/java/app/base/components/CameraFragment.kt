/*
 * Shows a CameraX back-camera preview and saves still photos to files for subclasses. Subclasses
 * supply the preview view, an optional shutter button and veil, and the capture callbacks. On
 * every start it checks the camera permission and either binds the camera at once or asks for it;
 * a refusal leads to a dialog that offers the app settings or closes the activity. Binding waits
 * for the camera provider, ties a Preview and an ImageCapture to the view lifecycle, then reports
 * through onCameraInitialized. An orientation listener, active between onResume and onPause, keeps
 * the capture rotation matched to the device, and takePicture writes to a given file with
 * callbacks on a single background thread that lives from onCreate to onDestroy.
 */
package app.base.components

import ai.selromex.tcheksdk.domain.SelromexError
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import androidx.viewbinding.ViewBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ids.StringIds

//TODO Voir podavoir utiliser le lycle du fragment
abstract class CameraFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    companion object {
        private const val TAG = "CameraFragment"
    }

    // UI
    abstract val previewView: PreviewView
    /**
     * Applied to previewView at the start of every initCamera call, before the provider is ready.
     */
    abstract val previewScaleType: PreviewView.ScaleType
    /**
     * May be null; the shutter animator then still runs but changes nothing, because its update
     * listener uses safe calls.
     */
    abstract val shutterButton: View?
    abstract val veil: View?

    // Capture lifecycle
    abstract fun onCaptureError(code: SelromexError.SelromexCode)
    /**
     * Called on the camera executor thread, not the main thread, with the same File that was
     * passed to takePicture.
     */
    abstract fun onCaptureSuccess(file: File)
    /**
     * Called on the main thread after every binding attempt, including one where bindToLifecycle
     * threw and the exception was only logged.
     */
    abstract fun onCameraInitialized()

    // CameraX lifecycle
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Null until the provider callback in initCamera runs, and replaced with a new instance on
     * each initCamera. It is public so that OrientationListener can set its target rotation.
     */
    var imageCapture: ImageCapture? = null
    /**
     * Created in onCreate and shut down in onDestroy, so calls to takePicture belong in that span.
     */
    private lateinit var cameraExecutor: ExecutorService

    // Permissions
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            onPermissionGranted()
        } else {
            // A refusal shows the dialog from onPermissionDenied, which subclasses may override.
            onPermissionDenied()
        }
    }

    // Orientations
    class OrientationListener(context: Context, private val fragment: CameraFragment<*, *>) : OrientationEventListener(context) {
        /**
         * Maps the 0–359 degree sensor reading onto the four Surface rotation values 0 to 3, with
         * each band centred on a right angle. For example, 90 degrees falls in 45..134 and gives 3
         * (Surface.ROTATION_270), and 180 gives 2.
         */
        override fun onOrientationChanged(orientation: Int) {
            // ORIENTATION_UNKNOWN is reported when the device lies flat; returning early keeps the
            // last rotation in effect.
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }
            var deviceOrientation = 0
            when (orientation) {
                in 0..44, in 315..359 -> deviceOrientation = 0
                in 45..134 -> deviceOrientation = 3
                in 135..224 -> deviceOrientation = 2
                in 225..314 -> deviceOrientation = 1
            }
            // Before the camera is bound, imageCapture is null and the reading is dropped; the
            // first sensor event after binding sets the rotation.
            fragment.imageCapture?.run {
                targetRotation = deviceOrientation
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var orientationEventListener: OrientationEventListener? = null
    private var lastOrientation = 0
    private var orientationOnTakePicture = 0

    // Animations
    private val shutterButtonAnimator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 1.25f).apply {
        // REVERSE with one repeat makes a single start grow the button to 1.25x and shrink it back
        // to 1.0.
        repeatMode = ValueAnimator.REVERSE
        repeatCount = 1
        interpolator = FastOutSlowInInterpolator()
        addUpdateListener {
            shutterButton?.scaleX = it.animatedValue as Float
            shutterButton?.scaleY = it.animatedValue as Float
        }
    }

    /**
     * The three keyframes fade the veil in and back out within 250 ms, so it ends fully
     * transparent.
     */
    private val veilAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
        duration = 250
        addUpdateListener {
            veil?.alpha = it.animatedValue as Float
        }
    }

    /**
     * Starts both animators together; the set ends when the longer of the two ends.
     */
    private val captureAnimator = AnimatorSet().apply {
        play(shutterButtonAnimator).with(veilAnimator)
    }

    // Offers to open the app settings or to close the activity
    protected open fun onPermissionDenied() {
        val activity = requireActivity()
        // Opening settings only dismisses the dialog. The permission is checked again in the next
        // onStart, so the camera can be bound after returning from settings.
        MaterialAlertDialogBuilder(activity)
            .setTitle(StringIds.permissionDeniedTitle)
            .setMessage(StringIds.permissionDeniedMessage)
            .setPositiveButton(StringIds.openSettings) { dialog, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The package: URI opens this app's own details page in system settings.
                intent.data = Uri.parse("package:" + activity.packageName)
                // These three flags open settings in a separate task that stays out of the back
                // stack and the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                activity.startActivity(intent)
                dialog.dismiss()
            }
            .setNegativeButton(StringIds.close) { _, _ ->
                activity.finish()
            }
            .show()
    }

    private fun onPermissionGranted() {
        initCamera()
    }

    /**
     * Checked on every onStart, so a permission granted in settings while the app was in the
     * background is picked up.
     */
    private fun cameraPermissionsGranted(): Boolean = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Binds camera lifecycle for image capture
     */
    open fun initCamera() {
        // The provider becomes available only in the listener below, which runs on the main thread
        // through the main executor.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        previewView.scaleType = previewScaleType

        cameraProviderFuture.addListener(
            {
                // Used to bind the lifecycle of cameras to the lifecycle owner
                cameraProvider = cameraProviderFuture.get()

                // Preview
                val preview = Preview.Builder()
                    .build()
                    .also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }

                // Starts at ROTATION_0; the orientation listener replaces this on the next sensor
                // change.
                imageCapture = ImageCapture.Builder()
                    .setTargetRotation(Surface.ROTATION_0)
                    .build()

                // Select back camera as a default
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // unbindAll first clears the use cases from an earlier initCamera, because each
                // onStart calls initCamera again. Binding to viewLifecycleOwner stops the camera
                // when the view is destroyed.
                try {
                    // Unbind use cases before rebinding
                    cameraProvider?.unbindAll()

                    // Bind use cases to camera
                    cameraProvider?.bindToLifecycle(
                        viewLifecycleOwner, cameraSelector, preview, imageCapture
                    )
                } catch (exc: Exception) {
                    Log.e(TAG, "Use case binding failed", exc)
                }
                onCameraInitialized()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Adds a layout listener to previewView. On each layout the listener measures the SurfaceView
     * or TextureView child that CameraX placed inside it. It then fits an area with the camera's
     * aspect ratio into the view and passes that area's size and top-left offset to onCompletion.
     */
    private fun computePreviewSize(onCompletion: (previewSize: Size, origin: Point) -> Unit) {
        previewView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            var previewWidth = 0
            var previewHeight = 0
            // If several children qualify, the last SurfaceView or TextureView wins; children of
            // other types are ignored.
            previewView.children.forEach {
                if (it is SurfaceView) {
                    previewWidth = it.width
                    previewHeight = it.height
                } else if (it is TextureView) {
                    previewWidth = it.width
                    previewHeight = it.height
                }
            }
            // No such child has been laid out yet, so the listener waits for a later layout pass.
            if (previewWidth == 0 && previewHeight == 0) {
                return@addOnLayoutChangeListener
            }
            // Orients the child's size to the screen: the width is the longer side in landscape
            // and the shorter side in portrait.
            val cameraSize = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Size(max(previewWidth, previewHeight), min(previewWidth, previewHeight))
            } else {
                Size(min(previewWidth, previewHeight), max(previewWidth, previewHeight))
            }
            // The long side divided by the short side, so the value is always at least 1.
            val ratioCamera = max(previewWidth, previewHeight).toFloat() / min(previewWidth, previewHeight)
            val previewViewSize = Size(previewView.width, previewView.height)
            val widthRatio = if (previewViewSize.width > cameraSize.width) {
                previewViewSize.width.toFloat() / cameraSize.width
            } else {
                cameraSize.width.toFloat() / previewViewSize.width
            }
            val heightRatio = if (previewViewSize.height > cameraSize.height) {
                previewViewSize.height.toFloat() / cameraSize.height
            } else {
                cameraSize.height.toFloat() / previewViewSize.height
            }
            // Each ratio divides the larger length by the smaller, so neither is below 1. Example
            // in portrait: a 1080x1440 child in a 1080x2000 view gives widthRatio 1.0 and
            // heightRatio 2000/1440 ≈ 1.39. That yields patchRatio 1.0, a size of 1080x1440 and an
            // origin of (0, 280).
            val patchRatio = min(widthRatio, heightRatio)
            var cameraPreviewSize = Size((cameraSize.width * patchRatio).toInt(), (cameraSize.height * patchRatio).toInt())
            val cameraPreviewOrigin = Point(((previewViewSize.width - cameraPreviewSize.width) / 2), ((previewViewSize.height - cameraPreviewSize.height) / 2))
            // A negative origin means the scaled area overflows the view on that axis. The area is
            // then shrunk by twice the overflow, pinned to 0, and its other side recomputed from
            // ratioCamera. The y branch runs only when x did not overflow.
            if (cameraPreviewOrigin.x < 0) {
                val reduceMargin = abs(cameraPreviewOrigin.x) * 2
                cameraPreviewOrigin.x = 0
                cameraPreviewSize = Size(cameraPreviewSize.width - reduceMargin, ((cameraPreviewSize.width - reduceMargin) * ratioCamera).toInt())
            } else if (cameraPreviewOrigin.y < 0) {
                val reduceMargin = abs(cameraPreviewOrigin.y) * 2
                cameraPreviewOrigin.y = 0
                cameraPreviewSize = Size(((cameraPreviewSize.height - reduceMargin) * ratioCamera).toInt(), cameraPreviewSize.height - reduceMargin)
            }
            DebugLog.d("$TAG-computePreviewSize-addOnLayoutChangeListener-SurfaceView Size: ${previewWidth}x${previewHeight}," +
                " previewViewSize: $previewViewSize, cameraSize: $cameraSize, cameraPreviewSize: $cameraPreviewSize, cameraPreviewOrigin: $cameraPreviewOrigin${this.isHidden}, ${this.isDetached}")
            // Runs again on every later layout change, so onCompletion can fire many times.
            onCompletion(cameraPreviewSize, cameraPreviewOrigin)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener needs a Context, so it is built on attach; it receives events only after
        // onResume enables it.
        orientationEventListener = OrientationListener(context, this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // A single thread runs capture callbacks one at a time, in submission order.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onDetach() {
        super.onDetach()
        orientationEventListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Captures already handed to the thread still finish; the thread then ends.
        cameraExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // Stops sensor updates while paused; the capture keeps its last target rotation.
        orientationEventListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        orientationEventListener?.enable()
    }

    override fun onStart() {
        super.onStart()

        // Rebinds on every start; the unbindAll in initCamera clears the previous binding.
        if (cameraPermissionsGranted()) {
            initCamera()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun stopCamera() {
        // Unbind use cases
        cameraProvider?.unbindAll()
        // A later stopCamera then does nothing; imageCapture keeps its instance until the next
        // initCamera.
        cameraProvider = null
    }

    fun takePicture(outputFile: File) {
        val outputOptions = ImageCapture.OutputFileOptions.Builder(outputFile)
            .build()
        orientationOnTakePicture = lastOrientation
        // While imageCapture is null, which holds until the first binding completes, this does
        // nothing and no callback is made.
        imageCapture?.takePicture(
            outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                // Every capture failure, whatever its cause, is reported as the PhotoDataNil code.
                override fun onError(exc: ImageCaptureException) {
                    onCaptureError(SelromexError.SelromexCode.PhotoDataNil)
                }

                // The image has already been written to outputFile when this runs.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    onCaptureSuccess(outputFile)
                }
            })
    }

    fun onShutterButtonClick() {
        // Only plays the shutter and veil animation; capturing needs a separate call to
        // takePicture.
        captureAnimator.start()
    }

}
