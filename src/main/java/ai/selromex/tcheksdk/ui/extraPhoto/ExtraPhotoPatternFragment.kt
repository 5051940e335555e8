/*
 * Lets the user pick one or more damaged parts on a tappable vehicle drawing and records the
 * chosen location in the shared view model before moving on. In onViewCreated, selection is first
 * restored from saved state or the model. Then a VehiclePatternController is built, and taps are
 * hit-tested against its SVG paths in viewBox units. The button turns the selected path ids into a
 * location and index array in damageLocated, then actionNext picks the next screen from
 * editDamageMode. patternController lives only between onViewCreated and onDestroyView, and
 * applyCustomColors and selectPattern expect it to exist.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentExtraPhotoPatternBinding
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.editDamage.EditDamageActivity
import android.content.res.ColorStateList
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.components.BaseFragment
import app.damage.DamageColors
import app.damage.DamageLocations
import damage.VehiclePatternController
import kotlinx.coroutines.flow.collect
import app.settings.getColorCompat
import settings.SvgNames.get as getPatternSvgName

class ExtraPhotoPatternFragment :
    BaseFragment<SelromexFragmentExtraPhotoPatternBinding, ExtraPhotoViewModel>() {

    /**
     * Scoped to the host activity, so editDamageMode and the damage models are shared with the
     * other screens of that activity.
     */
    override val viewModel by activityViewModels<ExtraPhotoViewModel>()

    /**
     * Evaluated on every access, and throws if extraDamageBuilder is null, so the builder must be
     * set before the view is styled or tapped.
     */
    private val builder
        get() = SelromexSdk.shared.extraDamageBuilder!!

    private var patternController: VehiclePatternController? = null

    /**
     * findNavController throws IllegalStateException when the fragment is not inside a navigation
     * host, so the activity's own back handling is used instead.
     */
    private fun actionBack() {
        try {
            findNavController().navigateUp()
        } catch (e: IllegalStateException) {
            activity?.onBackPressed()
        }
    }

    /**
     * A null mode is the capture flow and uses the navigation graph. Pattern saves the edit and
     * finishes the host. All goes on to the info screen. Any other value does nothing.
     */
    private fun actionNext() {
        if (viewModel.editDamageMode == null) {
            findNavController().navigate(R.id.action_damageExactLocation_to_damageSelectedValid)
        } else if (viewModel.editDamageMode == ExtraPhotoViewModel.EditDamageMode.Pattern) {
            viewModel.editDamage {
                (activity as? EditDamageActivity)?.finishWithResult(it)
            }
        } else if (viewModel.editDamageMode == ExtraPhotoViewModel.EditDamageMode.All) {

            (activity as? EditDamageActivity)?.apply {
                supportFragmentManager.commit {
                    // Put on the back stack so that back returns to this pattern screen.
                    addToBackStack("ExtraDamageInfoFragment")
                    replace(
                        viewBinding.content.id,
                        ExtraDamageInfoFragment(),
                    )
                }
            }
        }
    }

    /**
     * Most colors come from the extra damage builder, but the progress bar uses the main builder's
     * accent color. Pattern colors are skipped while patternController is null.
     */
    private fun applyCustomColors() {
        val context = requireContext()
        viewBinding.apply {
            root.setBackgroundColor(getColorCompat(builder.bg, context))
            toolbar.apply {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, builder.navBarBg))
                navigationIcon?.setTint(ContextCompat.getColor(context, builder.navBarText))
                setTitleTextColor(ContextCompat.getColor(context, builder.navBarText))
            }
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, SelromexSdk.shared.builder.accentColor),
                )
            button.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, builder.btnValidateExtraDamage),
                )
            button.setTextColor(ContextCompat.getColor(context, builder.btnValidateExtraDamageText))
            patternController?.apply {
                strokeColor = ContextCompat.getColor(context, builder.vehiclePatternStroke)
                damageStrokeColor =
                    ContextCompat.getColor(
                        context,
                        builder.vehiclePatternDamageStroke,
                    )
                damageFillColor =
                    ContextCompat.getColor(context, builder.vehiclePatternDamageFill)
            }
        }
    }

    // Drops a trailing digit, e.g. a part index, from a pattern id
    private fun String.toLocationName(): String {
        // For example, "door2" becomes "door" and "door" is unchanged. Only one trailing digit is
        // removed, and an empty id would throw on last().
        return let {
            if (it.last().isDigit()) {
                it.substring(0, it.lastIndex)
            } else {
                it
            }
        }
    }

    /**
     * The name comes from the first id only, and indices come from the last character of every id.
     * For example, ["door1","door3"] gives location "door" with [1,3], while ["hood"] gives a null
     * array. An empty list throws, so callers must pass at least one id.
     */
    private fun damageLocated(ids: List<String>) {
        val name = ids.first().toLocationName()
        val damageLocation = DamageLocations.mapper.toLocation(name)
        val array = ids.mapNotNull { it.last().digitToIntOrNull() }.ifEmpty { null }
        // A null mode writes the capture model, and any edit mode writes the edit model, matching
        // the branch selectPattern reads.
        if (viewModel.editDamageMode == null) {
            viewModel.extraPhotoModel.extraDamageModel?.damageLocation =
                damageLocation
            viewModel.extraPhotoModel.extraDamageModel?.damageSvgLocationArray =
                array
        } else {
            viewModel.editDamageModel.damageLocation = damageLocation
            viewModel.editDamageModel.damageSvgLocationArray = array
        }
    }

    private fun selectPattern() {
        // Requires the controller created in onViewCreated.
        val pattern = patternController!!
        if (viewModel.editDamageMode == null) {
            pattern.setSelected(
                viewModel.extraPhotoModel.extraDamageModel?.damageLocation,
                viewModel.extraPhotoModel.extraDamageModel?.damageSvgLocationArray,
            )
        } else {
            pattern.setSelected(
                viewModel.editDamageModel.damageLocation,
                viewModel.editDamageModel.damageSvgLocationArray,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only while the fragment is started, and the progress bar and the button are never
        // both visible.
        lifecycleScope.launchWhenStarted {
            viewModel.showHideLoadingFlow.collect { showLoading ->
                if (showLoading) {
                    viewBinding.progressBar.visibility = View.VISIBLE
                    viewBinding.button.visibility = View.GONE
                } else {
                    viewBinding.progressBar.visibility = View.GONE
                    viewBinding.button.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the controller with the view, so later callbacks see null through the ?. calls.
        patternController = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the selected ids so a recreated view can restore them. Nothing is stored when no
        // view exists.
        patternController?.selectedIds?.toList()?.apply {
            outState.putStringArray(KEY_SELECTED_IDS, this.toTypedArray())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clear runs before the restore, so restored ids are written back through
        // damageLocated rather than wiped.
        viewModel.clearDamageInfo()

        savedInstanceState?.getStringArray(KEY_SELECTED_IDS)?.apply {
            damageLocated(this.toList())
        }

        // These come from the capture model only. selectPattern below then reapplies whichever
        // model the mode selects.
        val damageLocation =
            viewModel.extraPhotoModel.extraDamageModel?.damageLocation
        val extraDamageArray =
            viewModel.extraPhotoModel.extraDamageModel?.damageSvgLocationArray
        patternController = VehiclePatternController(
            DamageColors(),
            requireContext(),
            getPatternSvgName(1),
        ).apply {
            svgDrawable.showSelectable = true
            // A thicker outline for selectable parts.
            svgDrawable.selectableStrokePaint.strokeWidth = 4f
            if (damageLocation != null) {
                setSelected(damageLocation, extraDamageArray)
            }
        }
        selectPattern()
        val image = patternController!!.svgDrawable
        applyCustomColors()
        with(viewBinding) {
            with(textView) {
                setTextColor(getColorCompat(builder.vehiclePatternStroke, requireContext()))
            }
            toolbar.setNavigationOnClickListener {
                actionBack()
            }
            hotSpotView.setImageDrawable(image)
            // relX and relY are fractions of the drawing. With a 400×200 viewBox, a tap at (0.5,
            // 0.25) maps to (200, 50).
            hotSpotView.setOnSingleTapListener { relX, relY ->
                // The parts' paths are in viewBox units, and the tap is a fraction of the drawing.
                val rect = RectF(0f, 0f, image.viewBox.width.toFloat(), image.viewBox.height.toFloat())
                val touchPoint = PointF(
                    rect.right * relX,
                    rect.bottom * relY,
                )
                patternController?.apply {
                    val svgPoint = PointF(touchPoint.x, touchPoint.y)
                    val bounds = RectF()
                    // Topmost selectable path under the touch point
                    var touchedId: String? = null
                    // Iterating in reverse lets later-drawn paths win. The test uses each path's
                    // bounding rectangle, so a tap inside the box but outside a part's actual
                    // shape still selects it.
                    for (item in svgDrawable.items.reversed()) {
                        if (!item.selectable) {
                            continue
                        }
                        item.path.computeBounds(bounds, false)
                        if (bounds.contains(svgPoint.x, svgPoint.y)) {
                            touchedId = item.id
                            break
                        }
                    }
                    // Tapping an already selected part changes nothing, so parts are not
                    // deselected here.
                    if (touchedId != null && !selectedIds.contains(touchedId)) {
                        // Only parts of the same location can be selected together
                        if (selectedIds.isNotEmpty()) {
                            val lastId = selectedIds.last()
                            // With ["door1"] selected, a tap on "door2" keeps both. A tap on
                            // "hood" clears the list and leaves ["hood"].
                            if (touchedId.toLocationName() != lastId.toLocationName()) {
                                selectedIds.clear()
                            }
                        }
                        selectedIds.add(touchedId)
                        svgDrawable.updateSelection(selectedIds)
                    }
                }
            }
            button.setOnClickListener {
                val selectedIds = patternController?.selectedIds?.toList()
                // With nothing selected the button does nothing, which keeps damageLocated from
                // receiving an empty list.
                if (selectedIds.isNullOrEmpty().not()) {
                    damageLocated(selectedIds!!)
                    actionNext()
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentExtraPhotoPatternBinding =
        SelromexFragmentExtraPhotoPatternBinding::inflate

    companion object {
        private const val TAG = "ExtraPhotoPatternFragment"
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated.
         */
        private const val KEY_SELECTED_IDS = "selected_ids"
    }
}
