/*
 * Shows a captured extra photo on a hotspot view so the user can mark one damage area, or validate
 * the photo without damage; for VIN photos the validate button first runs detection and then saves
 * the VIN. State is shared through the activity-scoped ExtraPhotoViewModel: the hotspot listener
 * writes extraPhotoModel.extraDamageModel, the add damage button navigates to a damage screen, and
 * validation clears that model, calls add and finishes the activity. Colors come from
 * SelromexSdk.shared.extraDamageBuilder, which must be set before this fragment is shown. A
 * loading flow from the view model toggles the progress view.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.databinding.SelromexFragmentExtraPhotoPreviewBinding
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.sdk.SelromexExtraDamageBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import hotspot.HotSpotModel
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collect
import app.ids.StringIds
import app.ids.ViewIds
import app.settings.getColorCompat

internal class ExtraPhotoPreviewFragment :
    BaseFragment<SelromexFragmentExtraPhotoPreviewBinding, ExtraPhotoViewModel>() {

    /**
     * Scoped to the activity, so the damage screens reached from here share the same model and a
     * stored hotspot is still there when the user navigates back.
     */
    override val viewModel: ExtraPhotoViewModel by activityViewModels()

    /**
     * Bound to the main looper so the addVin callbacks can post their view updates onto the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True means the next validate tap runs VIN detection; both addVin callbacks reset it, so the
     * following tap saves the VIN in the text field instead.
     */
    private var vinDetection = false

    /**
     * Copied into hotSpotView.editable at the end of onViewCreated; false for Vin, Dashboard and
     * Speedometer photos.
     */
    private var addHotspotEnabled = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentExtraPhotoPreviewBinding =
        SelromexFragmentExtraPhotoPreviewBinding::inflate

    /**
     * Read again on every access and throws NullPointerException if the SDK has no extra damage
     * builder.
     */
    private val builder: SelromexExtraDamageBuilder
        get() = SelromexSdk.shared.extraDamageBuilder!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenStarted suspends collection while the fragment is below STARTED, so the
        // progress view is only touched while the UI is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.showHideLoadingFlow.collect {
                viewBinding.progressView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.clearDamageLocation()
        applyCustomColors()

        val context = requireContext()
        with(viewBinding) {
            // Uses the first non-null type in the order exterior, interior, additional, and an
            // empty title if all three are null.
            val title = when {
                viewModel.typeExterior != null -> context.getString(viewModel.typeExterior!!.getNameResId(context))
                viewModel.typeInterior != null -> context.getString(viewModel.typeInterior!!.getNameResId(context))
                viewModel.typeAdditional != null -> context.getString(viewModel.typeAdditional!!.getNameResId(context))
                else -> ""
            }
            toolbar.title = title
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

            // Starts dimmed; only a new or restored hotspot brightens it.
            toggleAddDamageButton(false)

            btnValidateWithoutDamage.setOnClickListener { actionValidateWithoutDamage() }

            addDamageButton.setOnClickListener {
                // Dimming does not disable the button, so this check is what ignores taps before
                // any hotspot exists.
                if (hotSpotView.manualHotSpots.isEmpty()) return@setOnClickListener
                // Body photos go to the body damage screen and every other type goes to the extra
                // damage screen.
                if (viewModel.typeExterior == SelromexImageTypeExterior.Body) {
                    findNavController().navigate(ViewIds.actionBodyDamage)
                } else {
                    findNavController().navigate(ViewIds.actionExtraDamage)
                }
            }

            /**
             * Determines behavior of UI elements based on the type of photo
             */

            tilVin.visibility = View.GONE
            btnValidateWithoutDamage.visibility = View.VISIBLE
            // By default, hotspot is enabled
            when (viewModel.typeExterior == SelromexImageTypeExterior.Body) {
                // Add hotspot
                true -> {
                    btnValidateWithoutDamage.visibility = View.GONE
                    addHotspotEnabled = true
                }

                // Any non-body type other than Vin, Dashboard or Speedometer keeps the hotspot
                // enabled and the validate button visible. For example, a Dashboard photo gets the
                // validate label with the hotspot off, and its tap takes the non-VIN path that
                // adds and finishes.
                false -> {
                    // Conditions to activate Vin and disable hotspot
                    if (viewModel.typeAdditional == SelromexImageTypeAdditional.Vin ||
                        viewModel.typeAdditional == SelromexImageTypeAdditional.Dashboard ||
                        viewModel.typeAdditional == SelromexImageTypeAdditional.Speedometer
                    ) {
                        // Only Vin starts in detection mode; Dashboard and Speedometer validate
                        // directly.
                        if (viewModel.typeAdditional == SelromexImageTypeAdditional.Vin) {
                            vinDetection = true
                            btnValidateWithoutDamage.setText(StringIds.detectVin)
                        } else {
                            btnValidateWithoutDamage.setText(StringIds.validate)
                        }

                        // Disable hotspot
                        addDamageButton.visibility = View.GONE
                        txtViewDesc.visibility = View.GONE

                        addHotspotEnabled = false
                    }
                }
            }

            // Every new manual hotspot overwrites extraDamageModel, so only the latest area is
            // kept.
            hotSpotView.newManualHotSpotListener = {
                toggleAddDamageButton(true)
                viewModel.extraPhotoModel.extraDamageModel = ExtraDamageModel(
                    centerX = it.centerX,
                    centerY = it.centerY,
                    width = it.width,
                    height = it.height
                )
            }
            // Redraws a hotspot stored earlier, for example after returning from a damage screen;
            // a model whose width is not positive yields null and is not drawn.
            viewModel.extraPhotoModel.extraDamageModel?.let {
                it.toPercentHotSpot()?.let { hotSpot ->
                    hotSpotView.addManualHotSpot(hotSpot)
                    toggleAddDamageButton(true)
                }
            }
            // Throws if no photo path was stored; the file is decoded at its full size.
            val photoPath = viewModel.extraPhotoModel.photoPath!!
            val bitmap: Bitmap = BitmapFactory.decodeFile(photoPath)
            hotSpotView.setImageBitmap(bitmap)

            // Applied last, after the bitmap and any restored hotspot are in place.
            hotSpotView.editable = addHotspotEnabled
        }
    }

    /**
     * Handles the validate button: for Vin photos it is a two-step flow (detect, then save), and
     * for every other type it adds the photo and closes the activity at once.
     */
    private fun actionValidateWithoutDamage() {
        // Cleared first so validating without damage never submits a hotspot drawn earlier.
        viewModel.extraPhotoModel.extraDamageModel = null

        if (viewModel.typeAdditional == SelromexImageTypeAdditional.Vin) {
            val context = requireContext()
            with(viewBinding) {
                if (vinDetection) { //vin detection activated
                    // Disabled to block a second detection request; each callback re-enables it.
                    btnValidateWithoutDamage.isEnabled = false
                    viewModel.addVin(
                        context,
                        {
                            // Vin not detected: show the error and prepare UI for manual vin storage
                            handler.post {
                                // Both outcomes switch to manual mode and show the VIN field, so
                                // the user can type or correct the value before the next tap.
                                vinDetection = false
                                btnValidateWithoutDamage.isEnabled = true
                                btnValidateWithoutDamage.setText(StringIds.validate)
                                tilVin.visibility = View.VISIBLE

                                MaterialAlertDialogBuilder(context)
                                    .setMessage(SelromexError.SelromexCode.VinNotDetected.errorMsgResId) //message
                                    .setTitle(StringIds.vinNotDetectedTitle) //title
                                    .setCancelable(true)
                                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                                    .show()
                                // Moves focus to the VIN field so manual entry can start once the
                                // dialog is closed.
                                tilVin.requestFocus()
                            }
                        },
                        { vin ->
                            // Vin detected: fill the vin field
                            handler.post {
                                vinDetection = false
                                btnValidateWithoutDamage.isEnabled = true
                                btnValidateWithoutDamage.setText(StringIds.validate)
                                tilVin.visibility = View.VISIBLE
                                // The detected value only fills the field; nothing is saved until
                                // the user taps validate again.
                                tilVin.editText?.setText(vin)
                            }
                        }
                    )
                } else {
                    // Not re-enabled on this path, because the activity finishes inside the
                    // saveVin callback.
                    btnValidateWithoutDamage.isEnabled = false
                    val vin = tilVin.editText?.text.toString().trim()
                    // add and finish run only inside the saveVin callback, so the VIN is stored
                    // before the photo is added.
                    viewModel.saveVin(vin) {
                        viewModel.add(context)
                        requireActivity().finish()
                    }
                }
            }
        } else {
            // Non-VIN photos, including Dashboard and Speedometer, are added with no damage and
            // the screen closes.
            viewModel.add(requireContext())
            requireActivity().finish()
        }
    }

    private fun applyCustomColors() {
        val context = requireContext()
        with(viewBinding) {
            // The background goes through getColorCompat; the other colors are resource ids
            // resolved with ContextCompat.
            root.setBackgroundColor(getColorCompat(builder.bg, context))
            toolbar.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, builder.navBarBg))
            toolbar.navigationIcon?.setTint(ContextCompat.getColor(context, builder.navBarText))
            toolbar.setTitleTextColor(ContextCompat.getColor(context, builder.navBarText))
            // The accent color comes from the main SDK builder, not from the extra damage builder.
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        SelromexSdk.shared.builder.accentColor
                    )
                )
            // The description and the VIN field text, hint and box all reuse the nav bar text
            // color.
            txtViewDesc.setTextColor(ContextCompat.getColor(context, builder.navBarText))
            tilVin.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, builder.navBarText)))
            tilVin.setBoxStrokeColor(ContextCompat.getColor(context, builder.navBarText))
            tilVin.editText?.setTextColor(ContextCompat.getColor(context, builder.navBarText))
            tilVin.editText?.setHintTextColor(ContextCompat.getColor(context, builder.navBarText))

            // Both action buttons share the same background and text colors.
            btnValidateWithoutDamage.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        builder.btnValidateExtraDamage
                    )
                )
            btnValidateWithoutDamage.setTextColor(ContextCompat.getColor(context, builder.btnValidateExtraDamageText))
            addDamageButton.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        builder.btnValidateExtraDamage
                    )
                )
            addDamageButton.setTextColor(ContextCompat.getColor(context, builder.btnValidateExtraDamageText))
        }
    }


    /**
     * Only the alpha changes, to 1 when enabled and 0.5 when not; the button stays clickable.
     */
    private fun toggleAddDamageButton(enabled: Boolean) {
        with(viewBinding) {
            addDamageButton.alpha = if (enabled) 1F else 0.5F
        }
    }

    /**
     * A model with a width of 0 or less is treated as having no hotspot and returns null.
     */
    private fun ExtraDamageModel.toPercentHotSpot(): HotSpotModel.PercentHotSpot? =
        if (this.width > 0f) HotSpotModel.PercentHotSpot(
            centerX = centerX,
            centerY = centerY,
            width = width,
            height = height
        ) else null

    companion object {
        private const val TAG = "ExtraDamagePatternFragm"
    }
}
