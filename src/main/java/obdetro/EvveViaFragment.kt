/*
 * Runs a guided multi-angle photo shoot on top of a camera preview. The shared view model's
 * pending photo picks the guide overlay and its alignment. The shutter writes a JPEG named after
 * that photo into a per-app directory, and the capture callbacks resize it, record it in the shoot
 * state and publish it. Three flows collected from onCreate drive the screen: the processing flag
 * gates the shutter, the current screen switches between tutorial, capture (which may offer to
 * restore files from an earlier shoot) and end, and the photo list is mapped to thumbnail cells in
 * a carousel that follows the pending photo. Quality results come back through the
 * ImageQualityListener set on the view model, which asks for retakes, offers to finish anyway, or
 * moves to the end screen. In landscape the layout is rebuilt in code with ConstraintSet, the
 * thumbnails run vertically and the 3/4 inspect overlays are scaled with a matrix, while portrait
 * keeps the inflated layout.
 */
package obdetro

import ai.selromex.tcheksdk.domain.PhotoPosition.Angle.*
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.platform.customviews.ImageViewAligned
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.components.CameraFragment
import app.binding.SelromexFragmentEvveViaBinding
import app.decorations.EvveViaItemDecoration
import app.decorations.EvveViaThumbDecoration
import app.ids.Dimens
import app.ids.StringIds
import app.ids.ViewIds
import app.images.ImageUtils
import app.settings.getColorCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.davidea.flexibleadapter.FlexibleAdapter
import evvevia.EvveViaEndFragment
import obdetro.EvveViaViewModel.Screen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * The binding and view model types are fixed through CameraFragment, and the overrides below hand
 * it the preview, shutter and veil views taken from the inflated binding.
 */
class EvveViaFragment() :
    CameraFragment<SelromexFragmentEvveViaBinding, EvveViaViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentEvveViaBinding
        get() = SelromexFragmentEvveViaBinding::inflate

    /**
     * FIT_CENTER keeps the whole camera frame visible and keeps its aspect ratio, leaving bars
     * when the preview area has a different ratio.
     */
    override val previewScaleType: PreviewView.ScaleType
        get() = PreviewView.ScaleType.FIT_CENTER

    override val previewView: PreviewView
        get() = viewBinding.previewView

    override val shutterButton: View
        get() = viewBinding.shutterButton

    override val veil: View
        get() = viewBinding.veil

    /**
     * Scoped to the activity rather than this fragment, so the shoot state outlives this
     * fragment's view and is the same instance for any fragment of the activity that asks with the
     * activity as owner.
     */
    override val viewModel: EvveViaViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Holds the full-size JPEGs written by takePicture, and it is the directory
     * resumePreviousShoot lists to restore an earlier shoot; mkdirs runs once, on first access,
     * and does nothing when the directory already exists.
     */
    private val cacheDirectory by lazy {
        File(requireContext().filesDir, "shoot_inspect/0").also {
            it.mkdirs()
        }
    }

    /**
     * Used as the side padding of the guide overlay in updateImageLayout.
     */
    private val thumbSizePx by lazy {
        resources.getDimensionPixelSize(Dimens.thumbSize)
    }

    /**
     * Registered in onViewCreated against the view lifecycle, so it stops intercepting back once
     * the view is destroyed; it keeps the same rule as onBackClicked and only asks before leaving
     * when a photo was captured.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.hasCapturedPhoto()) {
                showExitDialog()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Starts empty and is refilled through updateDataSet each time the photo list flow emits.
     */
    private val photoAdapter = FlexibleAdapter<EvveViaCell>(emptyList()).apply {
        addListener(object : FlexibleAdapter.OnItemClickListener {
            override fun onItemClick(row: View, position: Int): Boolean {
                // A position with no item leaves the click unhandled; a cell with no captured
                // image still consumes the click but opens nothing.
                val cell = this@apply.getItem(position) ?: return false
                cell.imageFilePath
                    ?.let {
                        this@EvveViaFragment.showPreview(
                            cell.position,
                            it,
                            cell.analysisError
                        )
                    }
                return true
            }
        })
    }

    /**
     * Lazy because it needs resources, the context and the SDK builder, which are not available at
     * construction; the anchor uses the same offset dimension on both axes with x negated. Its
     * selectedPosition is moved by the photo list collector.
     */
    private val thumbDecoration by lazy {
        EvveViaThumbDecoration(
            thumbSize = resources.getDimension(Dimens.thumbDotSize),
            thumbBorder = ContextCompat.getColor(requireContext(), sdkBuilder.thumbDot),
            photoAnchor = PointF(
                -resources.getDimension(Dimens.thumbDotOffset),
                resources.getDimension(Dimens.thumbDotOffset)
            )
        )
    }

    /**
     * Drives the hint text alpha from 0 to 1 over 2000 ms and then back to 0 in reverse, so one
     * start gives a single fade-in-and-out pulse of about 4 seconds that ends with the hint
     * invisible.
     */
    private val pulseAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { updateHintAlpha(it)  }
            interpolator = DecelerateInterpolator()
            duration = 2000
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
        }

    /**
     * Read again on every access; the !! throws when the SDK has no builder, so this screen needs
     * the builder set before any of its callbacks run.
     */
    private val sdkBuilder: SelromexEvveViaBuilder
        get() = SelromexSdk.shared.evveViaBuilder!!

    /** @return `true` if a tutorial is needed, `false` otherwise. */
    private suspend fun EvveViaViewModel.checkTutorialNeeded(): Boolean {
        // Only an explicit false from showTutorial skips the tutorial.
        return showTutorial(this) != false
    }

    /**
     * Picks the first screen only while the screen is still None, so a later camera
     * re-initialization keeps whatever screen is current; runBlocking holds the calling thread
     * until the suspend check returns.
     */
    override fun onCameraInitialized() {
        with(viewModel) {
            if (this.currentScreenFlow.value == EvveViaViewModel.Screen.None) {
                val isTutorialNeeded = runBlocking {
                    checkTutorialNeeded()
                }
                if (isTutorialNeeded) {
                    updateCurrentScreen(EvveViaViewModel.Screen.Tutorial)
                } else {
                    updateCurrentScreen(EvveViaViewModel.Screen.Capture)
                }
            }
        }
    }

    override fun onCaptureError(error: SelromexError.SelromexCode) {
        viewModel.updateProcessingPhoto(false)
        // The view model always receives PhotoDataNil whatever the capture error was; the actual
        // code goes only to onSelromexError. Clearing the processing flag first re-enables the
        // shutter through processingPhotoFlow.
        viewModel.onSelromexFailure(SelromexError.SelromexCode.PhotoDataNil)
        // Called on the camera thread, so the error is shown from the main thread.
        requireActivity().runOnUiThread { onSelromexError(error) }
    }

    /**
     * The camera file is replaced in place by its resized version, and a small copy is written to
     * the file given by getSmallImageFile.
     */
    override fun onCaptureSuccess(imageFile: File) {
        Log.d("EvveViaRootFragmen", "onCaptureSuccess() called with: imageFile = $imageFile")
        // RESIZE AND SAVE JPEG IMAGES
        with(viewModel) {
            // Nothing is recorded when no photo is pending.
            pendingPhoto?.let {
                hasPreviousPhotos = false
                // Every capture counts as a try, so retryCount goes up even when resizing fails
                // and the photo is stored as a capture Error.
                val newItem = pendingPhoto!!.copy(
                    retryCount = pendingPhoto!!.retryCount + 1
                )
                val fullImage: Bitmap? =
                    BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options())
                // EXIF is read from the camera file before that file is overwritten below, and
                // both resizes work from this one decoded bitmap, so writing the small copy first
                // does not change the source of the full one.
                val exifInterface = ExifInterface(imageFile)
                val smallFile = getSmallImageFile(imageFile)
                // A photo that cannot be decoded is stored as a capture error.
                val okSmall = fullImage != null &&
                    ImageUtils.resizeAndSave(fullImage, exifInterface, jpegQuality, thumbSize, smallFile)
                // Runs even when the small copy failed; only a null bitmap skips it.
                val okFull = fullImage != null &&
                    ImageUtils.resizeAndSave(fullImage, exifInterface, jpegQuality, maxImageDimension, imageFile)
                if (okSmall && okFull) {
                    // The size is read back from the written file, so it is the resized size and
                    // not the camera frame size.
                    val (width, height) = ImageUtils.getImageSize(imageFile.absolutePath)
                    shootState.setCapture(
                        newItem,
                        EvveViaModel.CaptureState.Captured(
                            imageFilePath = imageFile.absolutePath,
                            smallImageFilePath = smallFile.absolutePath,
                            imageWidth = width.toInt(),
                            imageHeight = height.toInt()
                        )
                    )
                } else {
                    shootState.setCapture(
                        newItem,
                        EvveViaModel.CaptureState.Error(null)
                    )
                }

                publishPhotos()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection only runs while the fragment is at least started, and it pauses below that
        // state.
        lifecycleScope.launchWhenStarted {
            // While a photo is processing, the shutter is dimmed to half opacity and disabled;
            // false restores full opacity and enables it.
            viewModel.processingPhotoFlow.collect {
                viewBinding.shutterButton.apply {
                    this.alpha = if (it) 0.5F else 1F
                    this.isEnabled = !it
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.currentScreenFlow.collect {
                // Screen.None and any value not listed leave the screen unchanged.
                when (it) {
                    // Stops the camera first, then shows the end screen as a dialog in the child
                    // fragment manager.
                    Screen.End -> {
                        stopCamera()
                        EvveViaEndFragment().show(childFragmentManager,
                            "EvveViaEndFragment")
                    }

                    // Capture only restores or starts a shoot when nothing has been captured yet,
                    // as resumePreviousShoot checks.
                    Screen.Capture -> resumePreviousShoot()
                    Screen.Tutorial -> {
                        EvveViaTutorialFragment().show(childFragmentManager,
                            "EvveViaTutorialFragmentTag")
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Each emission rebuilds every cell from the full list, then moves the overlay, the
            // angle button and the carousel to the pending photo.
            viewModel.evveViaModelArrayFlow.collect { listMap ->
                val list = listMap.map { photo ->
                    val capture = photo.capture as? EvveViaModel.CaptureState.Captured
                    val imageFilePath = capture?.imageFilePath
                    val smallImageFilePath = capture?.smallImageFilePath
                    val analysis = photo.analysis as? EvveViaModel.AnalysisState.Analyzed

                    // Border colour example: a captured photo analyzed as good gets
                    // thumbBorderGoodImage, one analyzed as bad gets thumbBorderBadImage, and one
                    // not captured or not yet analyzed gets thumbBg.
                    val thumbBg = when {
                        imageFilePath != null && analysis != null ->
                            if (analysis.imageGood)
                                sdkBuilder.thumbBorderGoodImage
                            else sdkBuilder.thumbBorderBadImage

                        else -> null
                    } ?: sdkBuilder.thumbBg
                    // position is the zero-based index, and displayedPosition is the one-based
                    // label (index 0 shows 1). Cells that are neither selected nor captured are
                    // drawn at half opacity.
                    EvveViaCell(
                        position = photo.index,
                        displayedPosition = photo.index + 1,
                        cardBackgroundColorResId = thumbBg,
                        imageFilePath = imageFilePath,
                        smallImageFilePath = smallImageFilePath,
                        referenceDrawableResId = photo.angle.getImageReferenceResId(),
                        alpha = if (photo.isSelected || photo.capture != null) 1F else .5F,
                        analysisError = (photo.analysis as? EvveViaModel.AnalysisState.Analyzed)?.selromexError
                    )
                }

                // SUBMIT SHOOT INSPECT CELLS TO ADAPTER
                photoAdapter.updateDataSet(list)

                // SYNCHRONIZE THE LOWER CAROUSEL AND CENTRAL REFERENCE IMAGE VIEWS
                with(viewModel.pendingPhoto) {
                    // Uses whatever pendingPhoto holds when the list emits; when it is null, the
                    // overlay, angle button and carousel selection keep their last state.
                    if (this != null) {
                        viewBinding.angleButton.setImageResource(angle.getImageAngleResId())
                        viewBinding.overlayImage.setImageResource(angle.getImageOverlayResId())
                        updateImageLayout()
                        viewBinding.thumbsRecycler.smoothScrollToPosition(index)
                        // Moves the thumb decoration's selection marker to the pending index.
                        thumbDecoration.selectedPosition = index
                    }
                }
            }
        }

    }

    /**
     * setUpCameraActions changes constraints only in landscape; then the click handlers, the guide
     * for the current pending photo and the thumbnail list are set up, and the back callback and
     * quality listener are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpCameraActions()
        viewBinding.backButton.setOnClickListener { onBackClicked() }
        viewBinding.shutterButton.setOnClickListener { onShutterClicked() }

        // Applies the guide for the pending photo right away, since the list collector only does
        // it when the list emits.
        with(viewModel.pendingPhoto) {
            if (this != null) {
                viewBinding.angleButton.setImageResource(angle.getImageAngleResId())
                viewBinding.overlayImage.setImageResource(angle.getImageOverlayResId())
                updateImageLayout()
            }
        }


        viewBinding.angleButton.setOnClickListener { onHelpClicked() }
        // The guide is drawn at 60% opacity and tinted with the SDK's overlay colour.
        val transparency = 0.60F
        viewBinding.overlayImage.alpha = transparency


        viewBinding.overlayImage.imageTintList = ColorStateList.valueOf(
            sdkBuilder.carOverlayGuide.getColorCompat(requireContext()))



        val verticalRecycler: Boolean
        with(viewBinding.thumbsRecycler) {
            val layoutParams = this.layoutParams

            // Landscape makes the thumbnails a full-height column scrolling vertically; portrait
            // keeps the size from the layout file and a horizontal row.
            verticalRecycler = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (verticalRecycler) {
                layoutParams.height = MATCH_PARENT
                layoutParams.width = WRAP_CONTENT
            }
            this.layoutParams = layoutParams
            layoutManager = LinearLayoutManager(
                requireContext(),
                if (verticalRecycler) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
                false)
            adapter = photoAdapter

            // ADD VISUAL SEPARATION BETWEEN THUMBS
            val margin = resources.getDimensionPixelSize(Dimens.thumbMargin)
            // The spacing decoration gets the same orientation as the layout manager.
            addItemDecoration(EvveViaItemDecoration(margin,
                if (verticalRecycler) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL))

            // MARK THE SELECTED THUMB
            addItemDecoration(thumbDecoration)
        }

        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner,
            backPressedCallback)
        // PREPARE UPDATE AND DELETE ACTIONS
        viewModel.delegate = object : ImageQualityListener {
            // A non-empty list makes those photos the ones to retake and pulses the hint; an empty
            // list means there is nothing to retake, and the shoot ends.
            override fun setItems(badPhotos: List<EvveViaModel>) {
                if (badPhotos.isNotEmpty()) {
                    viewModel.updatePhotos(badPhotos)
                    restartAnimation()
                } else
                    viewModel.updateCurrentScreen(Screen.End)
            }

            // Unlike setItems, a non-empty list asks first: yes ends the shoot with the bad photos
            // kept, no sends them back for retake. The dialog is shown from the main dispatcher.
            override fun updateItems(badPhotos: List<EvveViaModel>) {
                if (badPhotos.isEmpty()) {
                    viewModel.updateCurrentScreen(Screen.End)
                } else
                    lifecycleScope.launch(Dispatchers.Main) {
                        showForceFinishDialog(badPhotos)
                    }
            }

            // Opens the preview only for a photo that is both captured and analyzed; for any other
            // photo nothing happens.
            override fun retryItem(item: EvveViaModel) {
                item.capture
                    .let { capture -> capture as? EvveViaModel.CaptureState.Captured }
                    ?.let { capture ->
                        item.analysis
                            .let { analysis -> analysis as? EvveViaModel.AnalysisState.Analyzed }
                            ?.let { analysis ->
                                showPreview(
                                    item.index,
                                    capture.imageFilePath,
                                    analysis.selromexError
                                )
                            }
                    }

            }

        }

    }

    /** Show dialog prompting app to finish. */
    private fun showForceFinishDialog(badPhotos: List<EvveViaModel>) {
        // Not cancelable, so the dialog only closes through one of its two answers.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringIds.forceFinishDialogTitle)
            .setMessage(StringIds.forceFinishDialogMessage)
            .setPositiveButton(StringIds.yes) { dialog, which ->
                onExitConfirmed(dialog, which)
            }.setNegativeButton(StringIds.no) { dialog, which ->
                onDeleteBadPhotosConfirmed(badPhotos, dialog, which)
            }
            .setCancelable(false)
            .show()
    }

    /** Fit Image in matrix. */
    private fun fitImageMatrix(
        viewBinding: SelromexFragmentEvveViaBinding,
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // With no drawable there is nothing to fit; the listener runs again on the next layout
        // change.
        val drawable = viewBinding.overlayImage.drawable ?: return
        val matrix = viewBinding.overlayImage.imageMatrix

        // SCALE TO FIT THE WIDTH
        val scale = viewBinding.overlayImage.measuredWidth / drawable.intrinsicWidth.toFloat()
        matrix.setScale(scale, scale, 0f, 0f)

        // ALIGN TO THE BOTTOM
        matrix.postTranslate(
            0f,
            viewBinding.overlayImage.measuredHeight - drawable.intrinsicHeight * scale
        )
        // Setting the matrix back and invalidating makes the view redraw with the new scale and
        // offset.
        viewBinding.overlayImage.imageMatrix = matrix
        viewBinding.overlayImage.invalidate()

    }

    /** Update the location of the camera preview. */
    private fun setUpCameraActions() {

        // In portrait the method returns with the inflated constraints unchanged.
        val verticalRecycler =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (verticalRecycler) {

            (viewBinding.cameraActions.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    width = WRAP_CONTENT
                    height = MATCH_PARENT
                }

            // Moves the actions column to the top right and places the preview between the
            // thumbnail list and the actions, spanning the full height.
            with(ConstraintSet()) {
                clone(viewBinding.contentLayout)
                connect(viewBinding.cameraActions.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END)

                connect(viewBinding.cameraActions.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP)

                connect(viewBinding.previewView.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP)

                connect(viewBinding.previewView.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM)

                connect(viewBinding.previewView.id,
                    ConstraintSet.START,
                    viewBinding.thumbsRecycler.id,
                    ConstraintSet.END)

                connect(viewBinding.previewView.id,
                    ConstraintSet.END,
                    viewBinding.cameraActions.id,
                    ConstraintSet.START)

                val previewContainerId = viewBinding.previewContainer.id
                val texturePreviewRatio = "4:3"

                // The preview container is held at a 4:3 ratio within those constraints.
                setDimensionRatio(previewContainerId, texturePreviewRatio)

                applyTo(viewBinding.contentLayout)
            }


            /** Move the back and angle buttons to their landscape location. */
            with(ConstraintSet()) {
                // Inside the actions column, the back button loses its bottom link and is pinned
                // to the end, and the angle button loses its top link and is pinned to the start.
                clone(viewBinding.cameraActions)
                clear(ViewIds.backButton, ConstraintSet.BOTTOM)
                connect(ViewIds.backButton,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END)

                clear(ViewIds.angleButton, ConstraintSet.TOP)
                connect(ViewIds.angleButton,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START)
                applyTo(viewBinding.cameraActions)


                // Keep the overlay scaled to the width for 3/4 inspect angles
                viewBinding.overlayImage.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    with(viewModel.pendingPhoto) {
                        this?.apply {
                            // The angle is checked at each layout, so a 3/4 inspect angle that
                            // becomes pending after the view is set up is fitted too.
                            if (angle in listOf(frontT34DriverInspect,
                                    frontT34PassengerInspect,
                                    backT34DriverInspect,
                                    backT34PassengerInspect)) {
                                fitImageMatrix(viewBinding,
                                    v,
                                    left,
                                    top,
                                    right,
                                    bottom,
                                    oldLeft,
                                    oldTop,
                                    oldRight,
                                    oldBottom)
                            }
                        }
                    }
                }
            }

        }
    }

    /** This method fires when an animator ticks */
    private fun updateHintAlpha(animation: ValueAnimator) {
        // A value that is not a Float hides the hint with alpha 0.
        viewBinding.hintText.alpha = animation.animatedValue as? Float ?: 0f
    }

    /** Flash the hint text. */
    private fun restartAnimation() {
        // Cancelling first makes a pulse that is already running start over from invisible.
        pulseAnimator.cancel()
        pulseAnimator.start()
    }

    /** Update the image and its layout according to the pending photo. */
    private fun updateImageLayout() {
        // Without a pending photo the overlay is left unchanged.
        val pendingPhoto = viewModel.pendingPhoto ?: return

        // USE MATRIX SCALING FOR 3/4 INSPECT ANGLES IN LANDSCAPE
        val wishedScaleType =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                pendingPhoto.angle in setOf(
                    frontT34DriverInspect,
                    frontT34PassengerInspect,
                    backT34DriverInspect,
                    backT34PassengerInspect)
            ) {
                ImageView.ScaleType.MATRIX
            } else {
                ImageView.ScaleType.FIT_CENTER
            }
        viewBinding.overlayImage.scaleType = wishedScaleType

        // ALIGN THE GUIDE TO THE REAL PICTURE
        viewBinding.overlayImage.alignment = when (pendingPhoto.angle) {
            front, frontInspect, frontT34Driver -> ImageViewAligned.Alignment.Center
            // 3/4 inspect guides sit at the bottom in landscape, where the matrix scales them to
            // the width, and are centred in portrait.
            frontT34DriverInspect -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ImageViewAligned.Alignment.Bottom
                else
                    ImageViewAligned.Alignment.Center
            }

            sideDriver -> ImageViewAligned.Alignment.Center
            sideDriverFrontInspect -> ImageViewAligned.Alignment.Right
            sideDriverBackInspect -> ImageViewAligned.Alignment.Left
            backT34Driver -> ImageViewAligned.Alignment.Center
            backT34DriverInspect -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ImageViewAligned.Alignment.Bottom
                else
                    ImageViewAligned.Alignment.Center
            }

            backT34Passenger, back, backInspect -> ImageViewAligned.Alignment.Center
            backT34PassengerInspect -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ImageViewAligned.Alignment.Bottom
                else
                    ImageViewAligned.Alignment.Center
            }

            sidePassenger -> ImageViewAligned.Alignment.Center
            sidePassengerBackInspect -> ImageViewAligned.Alignment.Right
            sidePassengerFrontInspect -> ImageViewAligned.Alignment.Left
            frontT34Passenger -> ImageViewAligned.Alignment.Center
            frontT34PassengerInspect -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ImageViewAligned.Alignment.Bottom
                else
                    ImageViewAligned.Alignment.Center
            }
        }


        // PAD THE GUIDE ON THE SIDES IT IS NOT ALIGNED TO
        val hasLeftMargin =
            pendingPhoto.angle !in listOf(
                frontT34DriverInspect,
                sideDriverBackInspect,
                backT34DriverInspect,
                backT34PassengerInspect,
                sidePassengerFrontInspect,
                frontT34PassengerInspect)

        val hasRighMargin =
            pendingPhoto.angle !in listOf(
                frontT34DriverInspect,
                sideDriverFrontInspect,
                backT34DriverInspect,
                backT34PassengerInspect,
                sidePassengerBackInspect,
                frontT34PassengerInspect)

        viewBinding.overlayImage.setPadding(
            if (hasLeftMargin) thumbSizePx else 0,
            0,
            if (hasRighMargin) thumbSizePx else 0,
            0)
    }

    /** Resume session if unfinished or start. */
    private fun resumePreviousShoot() {
        /** Skip the small copies of the images. */
        fun acceptFullImage(file: File, name: String): Boolean {
            return !name.endsWith("_small.jpg")
        }

        // Runs only before any capture, so coming back to Capture in the middle of a shoot does
        // not offer a restore.
        if (!viewModel.hasCapturedPhoto()) {
            val previousShootPhotos =
                cacheDirectory.listFiles(::acceptFullImage)?.toList() ?: listOf()
            if (previousShootPhotos.isEmpty()) {
                viewModel.startShoot(sdkBuilder.retryCount,
                    listOf())
            } else {
                showRetryDialog(previousShootPhotos)
            }
        }
    }

    /** Show dialog prompting app to exit. */
    private fun showExitDialog() {
        // Yes finishes the activity; No only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringIds.exitDialogTitle)
            .setMessage(StringIds.exitDialogMessage)
            .setPositiveButton(StringIds.yes) { dialog, which ->
                finishActivity(dialog, which)
            }
            .setNegativeButton(StringIds.no) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .setCancelable(false)
            .show()
    }

    /** Show shoot approval or retry page. */
    private fun showPreview(position: Int, imagePath: String, selromexError: SelromexError.SelromexCode?) {
        // The error entry is null when the photo has no analysis error.
        EvveViaPreviewFragment().apply {
            arguments = bundleOf(
                "index" to position,
                "image_path" to imagePath,
                "error_res_id" to selromexError?.errorMsgResId
            )
        }.show(childFragmentManager, "EvveViaPreviewFragment")
    }

    // DIALOGS

    /** Show restore previous shoot dialog. */
    private fun showRetryDialog(previousShootPhotos: List<File>) {

        // Not cancelable like the other dialogs, since closing it without a button would start no
        // session.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringIds.restoreShootDialogTitle)
            .setMessage(StringIds.restoreShootDialogMessage)
            .setPositiveButton(StringIds.yes) { dialog, which ->
                onRetryConfirmed(previousShootPhotos, dialog, which)
            }.setNegativeButton(StringIds.no) { dialog, which ->
                onRetryDeleteConfirmed(previousShootPhotos, dialog, which)
            }.setCancelable(false)
            .show()
    }

    /** Restore previous shoot from files. */
    private fun onRetryConfirmed(
        previousShootPhotos: List<File>,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss() // Close the dialog
        // The restored files are passed to startShoot together with the retry count from the SDK
        // builder.
        viewModel.startShoot(sdkBuilder.retryCount,
            previousShootPhotos)
    }

    /** Delete previous shoot and resume. */
    private fun onRetryDeleteConfirmed(
        previousShootPhotos: List<File>,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss() // Close the dialog
        // The earlier files are deleted before the fresh shoot starts with an empty list.
        previousShootPhotos.forEach { file ->
            file.delete()
        }
        viewModel.startShoot(sdkBuilder.retryCount,
            listOf())
    }

    /** Close the dialog and show the end screen. */
    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss() // Close the dialog
        // The end screen is reached with the bad photos kept as they are.
        viewModel.updateCurrentScreen(Screen.End)
    }

    /** Retake shoots having bad quality. */
    private fun onDeleteBadPhotosConfirmed(
        badPhotos: List<EvveViaModel>,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss() // Close the dialog
        // Hands the bad photos back to the view model so they are shot again.
        viewModel.updatePhotos(badPhotos)
    }

    /** Close activity after confirmation. */
    private fun finishActivity(dialog: DialogInterface, which: Int) {
        requireActivity().finish()
    }

    /** Close dialog when user does not confirm. */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onBackClicked() {
        // Same rule as backPressedCallback.
        if (viewModel.hasCapturedPhoto()) {
            showExitDialog()
        } else {
            requireActivity().finish()
        }
    }

    private fun onShutterClicked() {
        // Disabled at once so a second tap cannot start another capture before the processing flag
        // is set.
        if (viewBinding.shutterButton.isEnabled && viewModel.pendingPhoto != null) {
            viewBinding.shutterButton.isEnabled = false

            // CHECK SHOOT PARAMETERS VALIDITY AGAIN
            val isCaptureAllowed: Boolean
            val photoFileName: String?
            with(viewModel) {
                val photographedItem = this.pendingPhoto

                // Checked again against the processing flag, because a capture may still be in
                // progress even though the button was enabled.
                isCaptureAllowed = !processingPhotoFlow.value && photographedItem != null

                photoFileName = if (isCaptureAllowed) {
                    // The processing flag is set before the capture starts, and onCaptureError
                    // clears it. Name example: index 3 with an angle of ordinal 5 gives "3_5_"
                    // followed by the angle's string form, and ".jpg" is added below.
                    viewModel.updateProcessingPhoto(true)
                    "" + photographedItem!!.index + "_" + photographedItem.angle.ordinal + "_" + photographedItem.angle
                } else null
            }

            // CANCEL CAPTURE IF PHOTO FILE NAME IS INVALID
            if (photoFileName != null) {
                // The base class's onShutterButtonClick runs before takePicture writes into
                // cacheDirectory.
                onShutterButtonClick()
                takePicture(File(cacheDirectory, "$photoFileName.jpg"))

            }
        }
    }

    private fun onHelpClicked() {
        with(viewModel.pendingPhoto) {
            // Without a pending photo the help button does nothing; otherwise the photo's index
            // and angle go to the help dialog as arguments.
            if (this != null) {
                EvveViaHelpDialog().apply {
                    this.arguments = bundleOf(
                        "index" to this@with.index,
                        "angle" to this@with.angle
                    )
                }.show(childFragmentManager, "EvveViaHelpFragment")
            }
        }
    }

    /** Return the shared [SelromexEvveViaBuilder]. */
    companion object
}
