/*
 * Shows a full-screen bottom sheet for changing the scan's decision tree: tiling on or off, small
 * or large tile size, and classification. The switches are prefilled from the decision tree on the
 * SDK's current API token, and the sheet closes at once if there is none. Submit passes the switch
 * states to TweakViewModel.submitDecisions. On success it dismisses and notifies a
 * TweakViewDelegate taken from the parent fragment or, failing that, the activity. The view
 * model's loading flow drives the progress bar while a request runs.
 */
package tweak

import ai.selromex.tcheksdk.domain.GenericSelromexError
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.components.FullScreenBottomSheetDialogFragment
import app.binding.TweakFragmentBinding
import kotlinx.coroutines.launch

internal class TweakFragment :
    FullScreenBottomSheetDialogFragment<TweakFragmentBinding, TweakViewModel>() {

    companion object {
        private const val ARG_SCAN_ID = "selromex_id"
        /**
         * Only a stored sizeTile exactly equal to 2000 preselects the large switch; any other
         * value, such as 1500, shows small.
         */
        private const val LARGE_TILE_SIZE = 2000
        private const val DEFAULT_TILE_SIZE = 1000
    }

    private var scanId: String? = null
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TweakFragmentBinding =
        TweakBindingInflater

    override val viewModel: TweakViewModel by viewModels()

    private var listener: TweakViewDelegate? = null

    /**
     * A parent fragment that implements TweakViewDelegate wins over the activity; if neither does,
     * listener stays null and success is not reported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            if (parentFragment != null && parentFragment is TweakViewDelegate)
                parentFragment as TweakViewDelegate
            else
                activity as? TweakViewDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no selromex_id string, scanId stays null and onSubmitClicked
        // returns without submitting.
        scanId = arguments?.let {
            it.getString(ARG_SCAN_ID)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The return stops setup entirely, so no listeners are attached to a sheet that is being
        // dismissed.
        val decisionTree = SelromexSdk.shared.apiToken?.decisionTree ?: run {
            dismiss(); return
        }
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it comes
            // back, so binding is touched only while the view is alive.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showHideLoadingFlow.collect {
                    binding.progressBar.isVisible = it
                }
            }
        }
        // Initial checked states are set before any listener is attached, so prefilling triggers
        // neither the mirroring nor the tile reset.
        binding.apply {
            tileSwitch.isChecked = decisionTree.tile
            if (decisionTree.sizeTile == LARGE_TILE_SIZE) {
                smallSizeSwitch.isChecked = false
                largeSizeSwitch.isChecked = true
            } else {
                smallSizeSwitch.isChecked = true
                largeSizeSwitch.isChecked = false
            }
            classificationSwitch.isChecked = decisionTree.withClassification
            submitButton.setOnClickListener(::onSubmitClicked)
            tileSwitch.setOnCheckedChangeListener(::onTileCheckedChanged)
            // The size switches mirror each other. Unchecking small sets large to true, and
            // large's listener then sets small to false, which is unchanged, so the chain stops.
            smallSizeSwitch.setOnCheckedChangeListener {
                compoundButton,
                checked,
                ->
                largeSizeSwitch.isChecked = !checked
            }
            largeSizeSwitch.setOnCheckedChangeListener {
                compoundButton,
                checked,
                ->
                smallSizeSwitch.isChecked = !checked
            }
        }
        updateVisibility()
    }

    /**
     * Turning tiling on always starts from the small size; the size switches are hidden by
     * updateVisibility whenever tiling is off.
     */
    private fun onTileCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        if (checked) {
            binding.apply {
                smallSizeSwitch.isChecked = true
                largeSizeSwitch.isChecked = false
            }
        } else {
            binding.apply {
                smallSizeSwitch.isChecked = false
                largeSizeSwitch.isChecked = false
            }
        }
        updateVisibility()
    }

    private fun onSubmitClicked(v: View) {
        val scanId = scanId ?: return
        val tile = binding.tileSwitch.isChecked
        // Examples: tile on with small off gives 2000; tile on with small on gives 1000; tile off
        // gives 1000 whatever the size switches show.
        val sizeTile =
            if (!binding.smallSizeSwitch.isChecked && binding.tileSwitch.isChecked) LARGE_TILE_SIZE else DEFAULT_TILE_SIZE
        viewModel.submitDecisions(
            sizeTile = sizeTile,
            tile = tile,
            withClassification = binding.classificationSwitch.isChecked,
            scanId = scanId,
        ) {
            // Dismissing comes first, then the delegate is told; listener may be null by then if
            // onDetach already ran.
            dismiss()
            listener?.onTweakSuccess()
        }
    }

    /**
     * The toast is shown only while a context exists, so errors that arrive after detach are
     * dropped.
     */
    override fun showError(selromexError: GenericSelromexError) {
        context?.let {
            Toast.makeText(it, selromexError.errorMsgResId, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The size section and the classification options are shown only while tiling is on; this runs
     * once at setup and after every tile toggle.
     */
    fun updateVisibility() {
        binding.sizeSection.isVisible = binding.tileSwitch.isChecked
        binding.classificationLayout.isVisible = binding.tileSwitch.isChecked
    }
}
