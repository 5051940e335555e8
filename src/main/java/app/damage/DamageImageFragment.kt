/*
 * Shows one scan image in a full-screen bottom sheet, either with a single damage outlined on it
 * or as a plain image, and lets the user edit or delete that damage or delete the image. The
 * factory methods pack the scan plus a damage or an image into the arguments. onCreate unpacks
 * them and picks a DamageMode, and onViewCreated styles the views from the SDK's image damage
 * builder and sets buttons, texts and hot spots by that mode. Editing runs EditDamageActivity,
 * whose result returns through editLauncher; deletion runs through the view model after a
 * confirmation sheet, and each outcome goes to a Listener.
 */
package app.damage

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.HelpImageCaptureBinding
import ai.selromex.tcheksdk.databinding.SelromexFragmentDamageImageBinding
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.editDamage.EditDamageActivity
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoViewModel.EditDamageMode
import app.base.components.FullScreenBottomSheetDialogFragment
import damage.ImageDamageBuilder
import image.loadWithPlaceHolder
import mapper.ParcelableSelromexDamage as DamageData
import app.selromex.mapper.ParcelableSelromexImage as ImageData
import app.selromex.mapper.ParcelableSelromexScan
import app.selromex.mapper.ParcelableSelromexRepairCost as RepairCostData
import app.selromex.mapper.toParcelableDamage as toDamageData
import app.selromex.mapper.toParcelableImage as toImageData
import app.selromex.mapper.toParcelableScan as toParcelableTchekScan
import app.selromex.mapper.toSelromexDamage as toTchekDamage
import app.selromex.mapper.toSelromexImage as toTchekImage
import app.selromex.mapper.toRepairCost as toTchekRepairCost
import app.selromex.mapper.toSelromexRoi as toTchekRoi
import app.selromex.mapper.toSelromexScan as toTchekScan
import utils.DamageMode
import app.settings.getColorCompat
import app.settings.getStringByName
import app.settings.showError
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog

class DamageImageFragment: FullScreenBottomSheetDialogFragment<SelromexFragmentDamageImageBinding, DamageViewModel>() {

    /**
     * Scoped to this fragment, so the view model and its pending delete requests live only as long
     * as this screen.
     */
    override val viewModel: DamageViewModel by viewModels()

    private val viewBinding: SelromexFragmentDamageImageBinding get() = binding

    /**
     * Resolved in onViewCreated; while null, every callback below is silently skipped.
     */
    private var listener: Listener? = null

    /**
     * The scan the damage or image belongs to; its id is sent with damage deletion and the whole
     * scan is passed to the edit screen.
     */
    private lateinit var selromex: SelromexScan
    /**
     * With the factory methods only one of image and damage is set; image stays null in damage
     * mode and damage stays null in image modes.
     */
    private var image: ImageData? = null
    private var damage: DamageData? = null
    /**
     * Kept as ImageWithoutDamage when the arguments hold neither a damage nor an image key, which
     * hides both buttons.
     */
    private var mode: DamageMode = DamageMode.ImageWithoutDamage

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. Only RESULT_OK is handled, so a cancelled edit leaves
     * this screen open.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val newDamage =
                result.data?.getParcelableExtra<DamageData>("EXTRA_DAMAGE")
            // Null when the extra is missing, in which case the listener is not called.
            val newRepairCosts =
                result.data?.getParcelableArrayExtra("EXTRA_REPAIR_COSTS")
                    ?.toList() as? List<RepairCostData>
            if (newDamage != null && newRepairCosts != null) {
                listener?.onEditDamage(newDamage.toTchekDamage(), newRepairCosts.map { it.toTchekRepairCost() })
            }
            // Dismissed on any OK result, even when the listener was not notified because an extra
            // was missing.
            dismiss()
        }
    }

    /**
     * Receives the results of the actions done on this screen.
     */
    interface Listener {

        /**
         * Called when a damage has correctly been edited.
         *
         * @param damage the edited damage.
         * @param repairCosts the calculated repair costs of the edited damage.
         */
        fun onEditDamage(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>)

        /**
         * Called when the extra image has been deleted.
         *
         * @param image the deleted image.
         */
        fun onExtraImageDeleted(image: SelromexImage)

        /**
         * Called when the extra image could not be deleted.
         *
         * @param apiCode the API error code occurred.
         */
        fun onExtraImageDeletionFailed(apiCode: SelromexError.ApiCode)

        /**
         * Called when the extra damage has been deleted.
         *
         * @param damage the deleted damage.
         * @param repairCosts the repair costs returned after the deletion.
         */
        fun onExtraDamageDeleted(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>)

        /**
         * Called when the extra damage could not be deleted.
         *
         * @param apiCode the API error code occurred.
         */
        fun onExtraDamageDeletionFailed(apiCode: SelromexError.ApiCode)
    }

    /**
     * Used by the base class to inflate this fragment's layout.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentDamageImageBinding =
        SelromexFragmentDamageImageBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The damage key is checked first, so a bundle holding both keys is treated as a damage
        // screen.
        arguments?.let {
            if (it.containsKey(ARG_DAMAGE)) {
                damage = it.getParcelable(ARG_DAMAGE)!!
                mode = DamageMode.ImageWithDamage
            } else if (it.containsKey(ARG_IMAGE)) {
                image = it.getParcelable(ARG_IMAGE)!!
                // Only a deletable image gets the mode that shows the delete-image button.
                mode =
                    if (image!!.isDeletable) DamageMode.ImageWithoutDamageWithDefaultCloseButton else DamageMode.ImageWithoutDamage
            }

            // selromex stays uninitialised without this key, and editing or deleting would then
            // throw. Both factory methods always supply it.
            if (it.containsKey(ARG_SELROMEX)) {
                selromex = it.getParcelable<ParcelableSelromexScan>(ARG_SELROMEX)!!.toTchekScan()
            }
        }

        // Collects only while the fragment is started; null values, or a null result from
        // consume(), show nothing.
        lifecycleScope.launchWhenStarted {
            viewModel.selromexErrorFlow.collect {
                val error = it?.consume()
                if (error != null) {
                    context?.showError(error)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        val context = requireContext()

        // Every colour and background comes from damageStyle, so onViewCreated throws if the SDK
        // has no image damage builder set.
        viewBinding.root.setBackgroundResource(damageStyle.damagesListBg)

        viewBinding.toolbar.backgroundTintList = ColorStateList.valueOf(getColorCompat(damageStyle.navBarBg, context))
        viewBinding.toolbar.navigationIcon?.setTint(ContextCompat.getColor(context, damageStyle.navBarText))
        viewBinding.toolbar.setTitleTextColor(ContextCompat.getColor(context, damageStyle.navBarText))

        viewBinding.primaryButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, damageStyle.damagesListEdit))

        viewBinding.primaryButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, damageStyle.damagesListEditText)))

        viewBinding.secondaryButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, damageStyle.damagesListDelete))
        viewBinding.secondaryButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, damageStyle.damagesListDeleteText)))

        // The parent fragment is checked before the host activity; if neither implements Listener,
        // results are dropped.
        listener = parentFragment as? Listener ?: requireActivity() as? Listener

        // Makes the hot spot view frame the outlined region, keeping the dimension resource's
        // margin around it.
        viewBinding.hotSpotView.focusOnHotSpots = true
        viewBinding.hotSpotView.focusMargin = viewBinding.hotSpotView.resources.getDimensionPixelOffset(R.dimen.hot_spot_focus_margin)

        viewBinding.locationText.setOnLongClickListener { onPatternLongClick(it) }
        viewBinding.detailText.setOnLongClickListener { onInfoLongClick(it) }

        viewBinding.primaryButton.setOnClickListener { onEditButtonClick(it) }
        viewBinding.secondaryButton.setOnClickListener { onActionButtonClick(it) }

        // Branches on the mode's ordinal, so which block runs depends on the declaration order of
        // DamageMode. The branch for ordinal 3 sets only the secondary button, leaving the primary
        // button as the layout defines it.
        when (mode.ordinal) {
            0 -> { // ImageWithoutDamage
                viewBinding.primaryButton.visibility = View.GONE
                viewBinding.secondaryButton.visibility = View.GONE
            }
            1 -> {
                viewBinding.primaryButton.visibility = View.VISIBLE
                viewBinding.secondaryButton.visibility = View.GONE
            }
            2 -> { // ImageWithDamage
                viewBinding.primaryButton.visibility = View.VISIBLE
                viewBinding.secondaryButton.visibility = View.VISIBLE
                viewBinding.secondaryButton.setText(R.string.delete_damage)
            }
            3 -> { // ImageWithoutDamageWithDefaultCloseButton
                viewBinding.secondaryButton.visibility = View.VISIBLE
                viewBinding.secondaryButton.setText(R.string.delete_image)
            }
        }


        // Fills in the content for the same modes; location and detail text stay hidden unless a
        // value is found for them.
        when (mode.ordinal) {
            1, 2 -> { // damage shown on its image
                if (damage == null) {
                    // Returning here leaves the image unloaded and the texts hidden.
                    return
                }
                // A missing location is mapped as an empty string, and a null result keeps
                // locationText hidden.
                val location = DamageLocations.mapper.toLocation(damage!!.location ?: "")
                // The damage type is used as the name of a string resource to get the shown detail
                // text.
                val detail = damage!!.type?.let { context.getStringByName(it) }

                if (location != null) {
                    viewBinding.locationText.visibility = View.VISIBLE
                    viewBinding.locationText.setText(location.getNameResId(context))
                }
                if (detail != null) {
                    viewBinding.detailText.visibility = View.VISIBLE
                    viewBinding.detailText.text = detail
                }

                // The damage outline is added as a manual hot spot before its image starts
                // loading.
                viewBinding.hotSpotView.addManualHotSpot(damage!!.bestRoi.toTchekRoi().toHotSpotShape())
                showHotSpots(damage!!.bestRoi.image)
            }
            0, 3 -> { // image without damage
                if (image != null) {
                    showHotSpots(image!!)
                }
            }
            else -> { }
        }
    }

    /**
     * Load the provided image into the hot spot view.
     */
    private fun showHotSpots(image: ImageData) {
        // Loads the image by url and id into the hot spot view, requests it with size(4032) and
        // shows the broken-image drawable if loading fails.
        loadWithPlaceHolder(
            viewBinding.hotSpotView,
            image.url,
            image.id,
            false
        ) {
            size(4032)
            error(R.drawable.hs_image_broken)
        }
    }

    /**
     * Read from the SDK on every access rather than cached, and throws if imageDamageBuilder is
     * null.
     */
    private val damageStyle: ImageDamageBuilder
        get() = SelromexSdk.shared.imageDamageBuilder!!

    /**
     * Open popup to confirm the deletion.
     */
    private fun showDeleteConfirmation(title: Int, text: Int) {
        // Builds a new sheet on every call from the image-capture help layout, reusing its title
        // and two buttons for the confirmation.
        val binding = HelpImageCaptureBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(binding.root)
        binding.title.setText(title)
        binding.buttonDelete.setText(text)
        binding.buttonCancel.setOnClickListener { onDialogCancelClick(dialog) }
        binding.buttonDelete.setOnClickListener { onDeleteConfirmClick(dialog) }
        dialog.show()
    }

    /**
     * Does nothing in the image modes because damage is null there. Otherwise selromex must be
     * initialised, or reading it throws.
     */
    private fun launchEditDamage(mode: EditDamageMode) {
        if (damage == null) {
            return
        }
        val intent = Intent(
            requireContext(),
            EditDamageActivity::class.java
        )
        intent.putExtra("EXTRA_SELROMEX", selromex.toParcelableTchekScan())
        intent.putExtra("EXTRA_USER_ID", SelromexSdk.shared.builder.getUserId())
        intent.putExtra("EXTRA_DAMAGE", damage)
        // The edit mode is sent as its ordinal, so both screens must agree on the order of
        // EditDamageMode.
        intent.putExtra("EXTRA_DAMAGE_MODE_ORDINAL", mode.ordinal)
        editLauncher.launch(intent)
    }

    /**
     * Close this screen.
     */
    fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Open pattern screen to edit pattern zone.
     */
    fun onPatternLongClick(view: View): Boolean {
        // Returns true so the long press is consumed and no click follows it.
        launchEditDamage(EditDamageMode.Pattern)
        return true
    }

    /**
     * Open the edit screen to edit the damage info.
     */
    fun onInfoLongClick(view: View): Boolean {
        launchEditDamage(EditDamageMode.Info)
        return true
    }

    /**
     * Close the dialog.
     */
    fun onDialogCancelClick(dialog: BottomSheetDialog) {
        dialog.dismiss()
    }

    /**
     * Open the edit screen for all fields or for the info only, depending on the image's exterior type.
     */
    fun onEditButtonClick(view: View) {
        // Example: a damage whose best region lies on a Body image opens all fields; any other
        // exterior type, or a null anywhere in the chain, opens Info only, and a null damage then
        // launches nothing.
        val location = damage?.bestRoi?.image?.typeExterior
        if (location == SelromexImageTypeExterior.Body) {
            launchEditDamage(EditDamageMode.All)
        } else {
            launchEditDamage(EditDamageMode.Info)
        }
    }

    /**
     * Ask for confirmation before deleting the damage or the image.
     */
    fun onActionButtonClick(view: View) {
        // Any other mode does nothing; those modes hide this button or never set its text.
        when (mode) {
            DamageMode.ImageWithDamage -> showDeleteConfirmation(R.string.delete_damage_confirmation, R.string.delete_damage)
            DamageMode.ImageWithoutDamageWithDefaultCloseButton -> showDeleteConfirmation(R.string.delete_image_confirmation, R.string.delete_image)
            else -> {}
        }
    }

    /**
     * Delete the selected item, and close the damage screen.
     */
    fun onDeleteConfirmClick(dialog: BottomSheetDialog) {
        // The confirmation sheet closes before the request starts, so the result arrives with this
        // screen still showing.
        dialog.dismiss()
        when (mode) {
            DamageMode.ImageWithDamage -> {
                if (this.damage != null) {
                    // Converted once so the success callback reports the same damage object that
                    // was deleted.
                    val damage = this.damage!!.toTchekDamage()
                    val scanId = this.selromex.id

                    // On failure only the listener is told and this screen stays open; on success
                    // the screen closes, then the listener gets the repair costs returned by the
                    // deletion.
                    viewModel.deleteDamage(scanId, damage.id, { apiCode ->
                        listener?.onExtraDamageDeletionFailed(apiCode)
                    }, { repairCosts ->
                        dismiss()
                        listener?.onExtraDamageDeleted(damage, repairCosts)
                    })
                }
            }

            DamageMode.ImageWithoutDamageWithDefaultCloseButton -> {
                if (this.image != null) {
                    // Same flow for an image: failure keeps the screen, success closes it before
                    // notifying.
                    viewModel.deleteImage(
                        this.image!!.id,
                        { apiCode ->
                            listener?.onExtraImageDeletionFailed(apiCode)
                        }) {
                        dismiss()
                        // Reads the image field again when the callback runs and converts it to
                        // the domain type.
                        listener?.onExtraImageDeleted(this.image!!.toTchekImage())
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Argument keys shared by the factory methods and onCreate.
     */
    companion object {
        private const val ARG_IMAGE = "image"
        private const val ARG_DAMAGE = "damage"
        private const val ARG_SELROMEX = "selromex"

        /**
         * Builds the damage screen; the arguments always carry the scan, so selromex gets
         * initialised.
         */
        fun newDamageInstance(selromex: SelromexScan, selromexDamage: SelromexDamage) = DamageImageFragment().apply {
            arguments = bundleOf(
                ARG_SELROMEX to selromex.toParcelableTchekScan(),
                ARG_DAMAGE to selromexDamage.toDamageData()
            )
        }

        /**
         * Builds the image screen; whether a delete button appears depends on the image's
         * isDeletable flag.
         */
        fun newImageInstance(selromex: SelromexScan, selromexImage: SelromexImage) = DamageImageFragment().apply {
            arguments = bundleOf(
                ARG_SELROMEX to selromex.toParcelableTchekScan(),
                ARG_IMAGE to selromexImage.toImageData()
            )
        }
    }
}
