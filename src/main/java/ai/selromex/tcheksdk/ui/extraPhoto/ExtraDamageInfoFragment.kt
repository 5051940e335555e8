/*
 * Lets the user pick one damage type and, where the damage location yields severities, a severity
 * for an extra damage, over a drawing of the vehicle pattern. It then writes the choices back into
 * the shared view model. All state is read from and written to extraPhotoModel.extraDamageModel
 * when editDamageMode is null, and to editDamageModel otherwise. onViewCreated builds the pattern
 * controller, then the type list and the severity slider, then applies colours from the SDK's
 * extra damage builder, which must be non-null. Confirming validates the choices, stores them, and
 * either adds the damage and finishes the activity or edits it and returns a result.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.databinding.SelromexFragmentExtraPhotoInfoBinding
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.sdk.SelromexExtraDamageBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.editDamage.EditDamageActivity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.components.BaseFragment
import app.damage.DamageColors
import damage.VehiclePatternController
import kotlinx.coroutines.flow.collect
import listadapter.ItemListAdapter
import settings.SvgNames
import app.settings.getColorCompat
import app.settings.showToast

class ExtraDamageInfoFragment : BaseFragment<SelromexFragmentExtraPhotoInfoBinding, ExtraPhotoViewModel>() {

    companion object {
        const val TAG = "ExtraDamageInfoFragment"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentExtraPhotoInfoBinding =
        SelromexFragmentExtraPhotoInfoBinding::inflate

    /**
     * Scoped to the activity, so this fragment sees the same models as the other screens of that
     * activity.
     */
    override val viewModel: ExtraPhotoViewModel by activityViewModels()

    /**
     * Read again on every access; throws if SelromexSdk.shared.extraDamageBuilder is null.
     */
    private val builder: SelromexExtraDamageBuilder
        get() = SelromexSdk.shared.extraDamageBuilder!!

    /**
     * Assigned in type(); onItemStateChange and actionConfirm read it and throw if they run before
     * type().
     */
    private lateinit var extraDamageTypeItems: List<ExtraDamageTypeItem>
    /**
     * Starts empty and is filled by type(); each ExtraDamageTypeItem holds its own selected flag,
     * which the adapter is told to redraw.
     */
    private val adapter = ItemListAdapter<ExtraDamageTypeItem>(listOf())

    /**
     * Slider position i maps to severityList[i]; the list stays empty when the model has no damage
     * location, which hides every severity control.
     */
    private var severityList: List<SelromexDamageSeverity> = emptyList()

    /**
     * Rebuilt by pattern() on every onViewCreated and cleared in onDestroyView, so it never
     * outlives the view it was drawn for.
     */
    private var patternController: VehiclePatternController? = null

    // --- Lifecycle --------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection pauses while the fragment is below STARTED. A true value swaps the validate
        // button for the progress bar, so confirm cannot be tapped again while loading runs.
        lifecycleScope.launchWhenStarted {
            viewModel.showHideLoadingFlow.collect {
                if (it) {
                    viewBinding.progressBar.visibility = View.VISIBLE
                    viewBinding.validateButton.visibility = View.GONE
                } else {
                    viewBinding.progressBar.visibility = View.GONE
                    viewBinding.validateButton.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        patternController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // A tap toggles the item: tapping the selected item deselects it and leaves no type
        // chosen.
        adapter.setOnItemClickListener { _, position ->
            val selected = !extraDamageTypeItems[position].selected
            onItemStateChange(position, selected)
            true
        }

        // pattern() must run before applyCustomColors(), which tints patternController only if it
        // exists, and before the drawable is set on patternImage below.
        pattern()
        type(context)
        severity()

        applyCustomColors()

        viewBinding.patternImage.setImageDrawable(patternController?.svgDrawable)

        viewBinding.backButton.setOnClickListener { actionBack() }
        viewBinding.toolbar.setNavigationOnClickListener { actionBack() }

        // align the bar with the slider's track
        viewBinding.severityBar.setPadding(viewBinding.severitySlider.trackSidePadding, 0, viewBinding.severitySlider.trackSidePadding, 0)

        // The slider reports a float; toInt() truncates it to the index into severityList.
        viewBinding.severitySlider.addOnChangeListener { _, value, _ -> updateSeverityLabel(value.toInt()) }

        viewBinding.damageTypeList.adapter = adapter
        viewBinding.validateButton.setOnClickListener { actionConfirm() }
    }

    // --- Settings ---------------------------------------------------

    private fun applyCustomColors() {
        val context = requireContext()

        viewBinding.root.setBackgroundColor(getColorCompat(builder.bg, context))
        viewBinding.toolbar.navigationIcon?.setTint(ContextCompat.getColor(context, builder.navBarText))
        viewBinding.toolbar.setTitleTextColor(ContextCompat.getColor(context, builder.navBarText))
        // The progress bar takes the accent colour from the main SDK builder, not from the extra
        // damage builder.
        viewBinding.progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, SelromexSdk.shared.builder.accentColor))
        viewBinding.validateButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, builder.btnValidateExtraDamage))
        viewBinding.validateButton.setTextColor(ContextCompat.getColor(context, builder.btnValidateExtraDamageText))

        patternController?.let {
            it.strokeColor = ContextCompat.getColor(context, builder.vehiclePatternStroke)
            it.damageStrokeColor = ContextCompat.getColor(context, builder.vehiclePatternDamageStroke)
            it.damageFillColor = ContextCompat.getColor(context, builder.vehiclePatternDamageFill)
        }
    }

    // --- Damage type ------------------------------------------------

    private fun type(context: Context) {
        val damageTypeList = viewModel.buildDamageTypeList(context)

        val extra = damageTypeList.map {
            val name = context.getString(it.getNameResId(context))
            ExtraDamageTypeItem(it, name, ::onItemStateChange)
        }
        extraDamageTypeItems = extra
        adapter.updateDataSet(extra)

        // Preselects the type already stored in the active model; the result is -1 when nothing
        // matches, for example when extraDamageModel is null, and then nothing is selected.
        val selectedIndex = extraDamageTypeItems.indexOfFirst {
            if (viewModel.editDamageMode == null) {
                viewModel.extraPhotoModel.extraDamageModel?.damageType == it.damageType
            } else {
                viewModel.editDamageModel.damageType == it.damageType
            }
        }

        if (selectedIndex != -1) {
            onItemStateChange(selectedIndex, true)
            viewBinding.damageTypeList.scrollToPosition(selectedIndex)
        }
    }

    /**
     * Keeps at most one item selected. Selecting first clears and redraws every selected item,
     * then sets the target. For example, with item 0 selected, selecting item 2 clears 0 and sets
     * 2. Deselecting changes only the given item. It is public because type() passes it to each
     * ExtraDamageTypeItem as a callback.
     */
    fun onItemStateChange(position: Int, selected: Boolean) {
        if (selected) {
            extraDamageTypeItems.forEachIndexed { index, item ->
                if (item.selected) {
                    item.selected = false
                    adapter.notifyItemChanged(index)
                }
            }
        }

        extraDamageTypeItems[position].selected = selected
        adapter.notifyItemChanged(position)
    }

    // --- Severity ---------------------------------------------------

    private fun severity() {
        // severityList is reassigned only when a location exists; otherwise it keeps its empty
        // default.
        if (viewModel.editDamageMode == null) {
            viewModel.extraPhotoModel.extraDamageModel?.damageLocation?.let {
                severityList = viewModel.buildDamageSeverityList(it)
            }
        } else {
            viewModel.editDamageModel.damageLocation?.let {
                severityList = viewModel.buildDamageSeverityList(it)
            }
        }

        if (severityList.isNotEmpty()) {
            viewBinding.minSeverityLabel.visibility = View.VISIBLE
            viewBinding.maxSeverityLabel.visibility = View.VISIBLE
            viewBinding.severityBar.visibility = View.VISIBLE
            viewBinding.severitySlider.visibility = View.VISIBLE
            viewBinding.severityLabel.visibility = View.VISIBLE
            viewBinding.severityTitle.visibility = View.VISIBLE

            // The slider range is set before its value so the index is inside it: with four
            // severities the range is 0 to 3.
            viewBinding.severitySlider.valueTo = severityList.size - 1f

            val selectedSeverity = if (viewModel.editDamageMode == null) {
                // A missing severity falls back to SEV0. If that value is not in severityList, the
                // slider keeps its current value and the label is not set.
                viewModel.extraPhotoModel.extraDamageModel?.damageSeverity ?: SelromexDamageSeverity.SEV0
            } else {
                viewModel.editDamageModel.damageSeverity ?: SelromexDamageSeverity.SEV0
            }
            val index = severityList.indexOf(selectedSeverity)
            if (index != -1) {
                viewBinding.severitySlider.value = index.toFloat()
                updateSeverityLabel(index)
            }

        } else {
            viewBinding.minSeverityLabel.visibility = View.GONE
            viewBinding.maxSeverityLabel.visibility = View.GONE
            viewBinding.severityBar.visibility = View.GONE
            viewBinding.severitySlider.visibility = View.GONE
            viewBinding.severityLabel.visibility = View.GONE
            viewBinding.severityTitle.visibility = View.GONE
        }
    }

    private fun updateSeverityLabel(index: Int) {
        // The guard skips indexes outside severityList, so a slider value past the list's end
        // leaves the label unchanged.
        if (index >= 0 && index < severityList.size) {
            viewBinding.severityLabel.setText(severityList[index].nameResId)
        }
    }

    // --- Vehicle pattern --------------------------------------------

    private fun pattern() {
        val context = requireContext()

        val svgName = SvgNames.get(1)
        patternController = VehiclePatternController(DamageColors(), context, svgName)

        // Only the Body exterior type shows the pattern, but the controller is still built and
        // given the damage below in every case.
        if (viewModel.typeExterior == SelromexImageTypeExterior.Body) {
            viewBinding.patternImage.visibility = View.VISIBLE
        } else {
            viewBinding.patternImage.visibility = View.GONE
        }

        if (viewModel.editDamageMode == null) {
            val location = viewModel.extraPhotoModel.extraDamageModel?.damageLocation
            val svgLocationArray = viewModel.extraPhotoModel.extraDamageModel?.damageSvgLocationArray

            patternController!!.updateDamage(location, svgLocationArray)
        } else {
            patternController!!.updateDamage(viewModel.editDamageModel.damageLocation, viewModel.editDamageModel.damageSvgLocationArray)
        }
    }

    // --- Actions ----------------------------------------------------

    private fun actionConfirm() {
        // Slider position 0 is refused with the unknown severity error whenever the slider is
        // visible, so a visible slider needs a position of 1 or more.
        if (viewBinding.severitySlider.visibility == View.VISIBLE && viewBinding.severitySlider.value.toInt() == 0) {
            requireContext().showToast(SelromexError.SelromexCode.UnknownDamageSeverity.errorMsgResId)
            return
        }

        val extraDamageTypeItem = extraDamageTypeItems.firstOrNull { it.selected }
        if (extraDamageTypeItem == null) {
            requireContext().showToast(SelromexError.SelromexCode.UnknownDamageType.errorMsgResId)
            return
        }

        // Stays null when the slider is hidden, so the stored severity is cleared in that case.
        var damageSeverity: SelromexDamageSeverity? = null
        if (viewBinding.severitySlider.visibility == View.VISIBLE) {
            damageSeverity = severityList[viewBinding.severitySlider.value.toInt()]
        }

        val damageType = extraDamageTypeItem.damageType

        if (viewModel.editDamageMode == null) {
            // With a null extraDamageModel these safe-call writes do nothing.
            viewModel.extraPhotoModel.extraDamageModel?.damageSeverity = damageSeverity
            viewModel.extraPhotoModel.extraDamageModel?.damageType = damageType
        } else {
            viewModel.editDamageModel.damageSeverity = damageSeverity
            viewModel.editDamageModel.damageType = damageType
        }

        // The add path finishes the activity right after add(). The edit path finishes only in the
        // callback, and only when the host is an EditDamageActivity.
        if (viewModel.editDamageMode == null) {
            viewModel.add(requireContext())
            requireActivity().finish()
        } else {
            viewModel.editDamage {
                (activity as? EditDamageActivity)?.finishWithResult(it)
            }
        }
    }

    private fun actionBack() {
        // findNavController() throws IllegalStateException when no NavController is found for this
        // fragment; the host activity's back handling is then used instead.
        try {
            findNavController().navigateUp()
        } catch (e: IllegalStateException) {
            activity?.onBackPressed()
        }
    }

}
