/*
 * Shows a camera preview, takes one photo, shrinks it in place and moves on to the next screen. It
 * shares ExtraPhotoViewModel with its host activity, so it reads the exterior type the activity
 * set and writes the photo path to that same instance. A shutter press calls takePicture on one
 * fixed file. onCaptureSuccess recompresses that file, records its path and then navigates, while
 * onCaptureError only unlocks the shutter and reports the error.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentExtraPhotoCameraBinding
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.components.CameraFragment
import app.images.ImageUtils
import java.io.File

class ExtraPhotoCameraFragment : CameraFragment<SelromexFragmentExtraPhotoCameraBinding, ExtraPhotoViewModel>() {

	companion object {
		private const val TAG = "ExtraDamageCameraFragme"
	}
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentExtraPhotoCameraBinding
		get() = SelromexFragmentExtraPhotoCameraBinding::inflate
	/**
	 * Scoped to the activity, so this is the instance that ExtraPhotoActivity filled through
	 * setSelromex.
	 */
	override val viewModel by activityViewModels<ExtraPhotoViewModel>()

	override val shutterButton: View
		get() = viewBinding.shutterButton

	override val previewScaleType: PreviewView.ScaleType
			get() = PreviewView.ScaleType.FIT_CENTER

	/**
	 * mkdirs runs on first use, at the first shutter press, and requireContext needs the fragment
	 * to be attached at that point.
	 */
	private val photosBaseDirectory by lazy {
		File(requireContext().filesDir, "extra_damages").apply { mkdirs() }
	}
	override val previewView: PreviewView
		get() = viewBinding.previewView

	override val veil: View
		get() = viewBinding.veil

	private val handler = Handler(Looper.getMainLooper())
	/**
	 * Blocks a second capture while one is still in progress. It is reset on both success and
	 * error, so the button unlocks again either way; no capture starts before the camera is ready.
	 */
	private var takingPhoto = false

	/**
	 * Passed to ImageUtils.resizeAndSave as the size limit, with a JPEG quality of 70 on the 0–100 scale.
	 */
	private val photoSizeMax: Int = 4032
	private val photoCompressionQuality: Int = 70

	private fun setUpCameraActions() {
		val constraintLayout = viewBinding.cameraActions
		val layoutParams = viewBinding.cameraActions.layoutParams as FrameLayout.LayoutParams
		// Only landscape is changed: the action bar becomes a full-height column at the end edge,
		// with the cancel button's bottom constraint swapped for the parent's end. Portrait keeps
		// the layout as inflated.
		if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutParams.apply {
				width = ViewGroup.LayoutParams.WRAP_CONTENT
				height = ViewGroup.LayoutParams.MATCH_PARENT
				gravity = Gravity.END
			}
			val constraintSet = ConstraintSet().apply {
				clone(constraintLayout)
				clear(viewBinding.cancelButton.id, ConstraintSet.BOTTOM)
				connect(viewBinding.cancelButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
			}
			constraintSet.applyTo(constraintLayout)
		}
	}

	override fun onCameraInitialized() {
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setUpCameraActions()

		viewModel.clearDamageHotSpot()

		viewBinding.cancelButton.setOnClickListener {
			requireActivity().finish()
		}

		viewBinding.shutterButton.setOnClickListener {
			// Both checks must pass: imageCapture from the base class must be non-null, and no
			// earlier capture may still be running.
			if (!takingPhoto && imageCapture != null) {
				takingPhoto = true
				// A single file is reused, so each capture replaces the previous one
				val photoFile = File(photosBaseDirectory, "extra-damage.jpg")
				takePicture(photoFile)
			}
		}
	}

	override fun onCaptureSuccess(imageFile: File) {
		takingPhoto = false

		// The EXIF data is read before resizeAndSave overwrites the same file, so the original
		// metadata is what gets passed along.
		val originalBitmap = BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options())
		val originalExif = ExifInterface(imageFile)
		ImageUtils.resizeAndSave(
			originalBitmap,
			originalExif,
			photoCompressionQuality,
			photoSizeMax,
			imageFile
		)

		// Set before navigation is posted, so the next screen can read the path from the shared
		// view model.
		viewModel.extraPhotoModel.photoPath = imageFile.absolutePath

		handler.post {
			// A Body exterior type takes its own route. Every other value, including null for
			// interior or additional photos, takes extra_photo_next.
			if (viewModel.typeExterior == SelromexImageTypeExterior.Body) {
				findNavController().navigate(R.id.extra_photo_body_next)
			} else {
				findNavController().navigate(R.id.extra_photo_next)
			}
		}
	}

	override fun onCaptureError(error: SelromexError.SelromexCode) {
		// Called on the camera thread: the error is shown on the main thread.
		handler.post {
			takingPhoto = false
			onSelromexError(error)
		}
	}
}
