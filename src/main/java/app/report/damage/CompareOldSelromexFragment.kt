/*
 * A bottom sheet that lists earlier scans so the user can pick one to compare with the current
 * scan. onViewCreated reads two parcelable arguments, themes the title and buttons, and sets up a
 * single-selection adapter. It then fills the adapter with scans created at or before the current
 * scan and preselects the row whose id matches the current scan's previous id. Compare sends the
 * chosen id back as a fragment result when it differs from that id, and then dismisses. Cancel
 * only dismisses. If either argument is missing, the sheet dismisses itself right away.
 */
package app.report.damage

import ai.selromex.tcheksdk.domain.SelromexOldScan
import ai.selromex.tcheksdk.domain.selromexCreatedAtFormatted
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import app.base.components.BaseViewModel
import app.base.components.FullScreenBottomSheetDialogFragment
import app.binding.SelromexFragmentCompareOldSelromexBinding
import app.selromex.mapper.ParcelableSelromexScan
import app.selromex.mapper.ParcelableSelromexOldScan
import app.selromex.mapper.toSelromexScan
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import report.ReportViewModel
import report.sharedReportBuilder
import java.util.Date

class CompareOldSelromexFragment : FullScreenBottomSheetDialogFragment<SelromexFragmentCompareOldSelromexBinding, BaseViewModel>() {

    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentCompareOldSelromexBinding =
        SelromexFragmentCompareOldSelromexBinding::inflate
    /**
     * The view model is scoped to the hosting activity, so it is shared with other fragments of
     * that activity. It is also exposed as this sheet's viewModel.
     */
    private val reportViewModel: ReportViewModel by activityViewModels()

    /**
     * These are defaults until onViewCreated fills them from the arguments. onCompareClick
     * compares the selection against previousSelromexId.
     */
    private var oldScans: List<SelromexOldScan> = arrayListOf()
    private var previousSelromexId: String = ""
    /**
     * This value is used as the cutoff when the old scans are filtered. It keeps the construction
     * time only if onViewCreated never assigns it.
     */
    private var previousCreatedAt: Date = Date()
    /**
     * The adapter is created with the fragment and starts empty. updateDataSet in onViewCreated
     * fills it.
     */
    private val adapter = FlexibleAdapter<CompareOldSelromexCell>(emptyList())

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentCompareOldSelromexBinding
        get() = inflater

    override val viewModel: BaseViewModel
        get() = reportViewModel

    fun getReportBuilder(): SelromexReportBuilder {
        return SelromexSdk.sharedReportBuilder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys must be present. Otherwise nothing is bound and the sheet dismisses.
        if (arguments?.containsKey("ARG_LIST_OLD_SELROMEX") == true &&
            arguments?.containsKey("ARG_CURRENT_SELROMEX") == true) {

            // The !! throws if the bundle returns null for this key, for example when the stored
            // value is not a parcelable list.
            val oldTcheks = arguments?.getParcelableArrayList<ParcelableSelromexOldScan>("ARG_LIST_OLD_SELROMEX")!!

            // Only the id and creation time of each old scan are carried over into the domain
            // objects.
            oldScans = oldTcheks.toList().map { old ->
                SelromexOldScan(
                    old.id,
                    old.selromexCreatedAt
                )
            }

            val currentSelromex = arguments?.getParcelable<ParcelableSelromexScan>("ARG_CURRENT_SELROMEX")!!

            val currentSelromexMapped = currentSelromex.toSelromexScan()

            // The ?: keeps the field non-null when the scan has no previous selromex.
            previousSelromexId = currentSelromexMapped.previousSelromexId ?: ""
            // The cutoff is the current scan's own creation time, not the creation time of its
            // previous scan.
            previousCreatedAt = currentSelromexMapped.selromexCreatedAt

            // This block is skipped when the fragment has no context, and the buttons then keep
            // their layout colours.
            context?.apply {
                val colorTitle = ContextCompat.getColor(this, getReportBuilder().newDamageOldTitle)
                val colorCompare = ContextCompat.getColor(this, getReportBuilder().newDamageOldCompareButton)
                val colorCompareText = ContextCompat.getColor(this, getReportBuilder().newDamageOldCompareButtonText)
                val colorCancelText = ContextCompat.getColor(this, getReportBuilder().newDamageOldCancelButton)

                val viewBinding = binding!! as SelromexFragmentCompareOldSelromexBinding
                viewBinding.title.setTextColor(colorTitle)
                viewBinding.compareButton.backgroundTintList = ColorStateList.valueOf(colorCompare)
                viewBinding.compareButton.setTextColor(colorCompareText)
                viewBinding.cancelButton.strokeColor = ColorStateList.valueOf(colorCancelText)
                viewBinding.cancelButton.setTextColor(colorCancelText)
            }

            val viewBinding = binding!! as SelromexFragmentCompareOldSelromexBinding
            // The adapter is attached before any data is set. The rows appear when updateDataSet
            // runs below.
            viewBinding.recyclerView.adapter = adapter
            // Single selection mode
            adapter.mode = SelectableAdapter.Mode.SINGLE
            adapter.addListener(object : FlexibleAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int): Boolean {
                    // The old selected position is read and redrawn before the selection is
                    // toggled. After that, the tapped position is redrawn too.
                    if (adapter.selectedItemCount > 0) {
                        if (position != adapter.selectedPositions[0]) {
                            // The old row is redrawn so that bindViewHolder gives it the default
                            // text colour again. Tapping the row that is already selected skips
                            // this step.
                            adapter.notifyItemChanged(adapter.selectedPositions[0])
                        }
                    }
                    // Tapping the selected row toggles it off, so nothing is selected and
                    // onCompareClick does nothing.
                    adapter.toggleSelection(position)
                    adapter.notifyItemChanged(position)
                    return true
                }
            })

            // The filter keeps scans created at or before the current scan. With the current scan
            // at 10:00 and old scans at 09:00, 10:00 and 11:00, only the 09:00 and 10:00 rows are
            // listed.
            val oldSelromexCell = oldScans.filter {
                it.selromexCreatedAt <= previousCreatedAt
            }

            // The rows keep the order of the arguments list, and each row shows its formatted
            // creation time.
            adapter.updateDataSet(oldSelromexCell.map { CompareOldSelromexCell(
                selromexId = it.selromexId,
                selromexCreatedAt = it.selromexCreatedAtFormatted()
            ) })

            // Each cell whose id equals previousSelromexId gets the same toggle and redraw as a tap,
            // and the list is scrolled to its index.
            adapter.currentItems.forEachIndexed { index, item ->
                if (item.selromexId == previousSelromexId) {
                    // If no row matches previousSelromexId, no row is selected and no scroll
                    // happens.
                    adapter.toggleSelection(index)
                    adapter.notifyItemChanged(index)
                    (binding!! as SelromexFragmentCompareOldSelromexBinding).recyclerView.scrollToPosition(index)
                }
            }

            // The listeners are attached only on the valid-arguments path, because the else branch
            // dismisses.
            viewBinding.compareButton.setOnClickListener { onCompareClick(it) }
            viewBinding.cancelButton.setOnClickListener { onCancelClick(it) }

        } else {
            dismiss()
        }
    }

    private fun onCompareClick(view: View?) {
        // When nothing is selected, the click does nothing and the sheet stays open.
        if (adapter.selectedItemCount > 0) {
            // Only the first selected position is used, and the row is read from currentItems at
            // that index.
            val selectedPosition = adapter.selectedPositions[0]
            val cellSelected = adapter.currentItems[selectedPosition]
            // A result is sent only when the chosen id differs from previousSelromexId. Choosing the
            // same one just dismisses the sheet.
            if (cellSelected.selromexId != previousSelromexId) {
                // The listener must register this same request key and read KEY_PREVIOUS_SELROMEX_ID
                // from the bundle.
                setFragmentResult(
                    requestKey = "KEY_PREVIOUS_SELROMEX_ID_REQUEST",
                    result = bundleOf("KEY_PREVIOUS_SELROMEX_ID" to cellSelected.selromexId)
                )
            }
            // The sheet is dismissed after a selection whether or not a result was sent.
            dismiss()
        }
    }

    /**
     * Cancel dismisses without setting a fragment result, so the listener receives nothing.
     */
    private fun onCancelClick(view: View?) {
        dismiss()
    }

    companion object

}
