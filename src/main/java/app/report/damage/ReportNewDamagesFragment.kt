/*
 * Shows the current scan's new damages as a list grouped under sticky section headers, and lets
 * the user pick an earlier scan to compare against. In onCreate, two flows from the
 * ReportViewModel shared with the activity are collected while the fragment is started: one shows
 * or hides the progress bar, the other turns damage sets into cells and sets the title's damage
 * count. onViewCreated applies colours from the SDK builders and attaches the adapter. A button
 * click gets the old scans, either from the view model or through the repository, opens the picker
 * dialog, and sends the picked id to the compare call.
 */
package app.report.damage

import ai.selromex.tcheksdk.R
import app.binding.ProgressListBinding as SelromexFragmentReportNewDamagesBinding
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexOldScan
import ai.selromex.tcheksdk.domain.prevSelromexCreatedAtFormatted
import ai.selromex.tcheksdk.domain.selromexCreatedAtFormatted
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import base.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.selromex.mapper.ParcelableSelromexOldScan
import app.selromex.mapper.toParcelableScan
import report.ApiErrorHandler
import report.TaggedApiFailureHandler
import report.OldSelromexLoadCallback
import report.ReportViewModel
import report.ReloadScanAction
import selromex.repository.CompareSelromexErrorHandler
import selromex.repository.CompareSelromexSuccessForwarder
import selromex.repository.LoadOldSelromexErrorHandler
import selromex.repository.OldTcheksResultHandler
import eu.davidea.flexibleadapter.FlexibleAdapter

internal class ReportNewDamagesFragment : BaseFragment<SelromexFragmentReportNewDamagesBinding, ReportViewModel>() {

    companion object {}

    override val viewModel by activityViewModels<ReportViewModel>()

    /**
     * Created with the fragment and kept across view recreation; every newDamagesFlow emission
     * replaces its whole data set.
     */
    private val adapter = FlexibleAdapter<DamageCompareCell>(emptyList())

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentReportNewDamagesBinding =
        SelromexFragmentReportNewDamagesBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launchWhenStarted {
            viewModel.showHideLoadingFlow
                .collect { value -> viewBinding.progress.isVisible = value }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.newDamagesFlow.collect { values ->
                val binding = viewBinding
                // When the view model has no scan, the emission is dropped and the list and title
                // keep what they showed before.
                val scan = viewModel.scan ?: return@collect
                // Refreshes the button date on each emission, since onViewCreated only set it from
                // the scan present at that time.
                binding.button.text = scan.prevSelromexCreatedAtFormatted().orEmpty()
                // Takes the cell width as a parameter because the list width may not be known yet.
                // Each damage becomes one cell, and all damages of one set share a single
                // DamageCompareSection.
                val update: (width: Int) -> Unit = { width ->
                    val items = mutableListOf<DamageCompareCell>()
                    val count = values.fold(0) { count, set ->
                        val section = DamageCompareSection(set.locationSide, set.listDamages)
                        // The inner fold starts from the running total, so the count spans all
                        // sets. For example, sets with 2 and 1 damages give 3 cells and a count of
                        // 3.
                        set.listDamages.fold(count) { count, damage ->
                            items += DamageCompareCell(
                                    scan,
                                    damage,
                                    width,
                                    section,
                                    DamageClickHandler(this@ReportNewDamagesFragment)
                            )
                            count + 1
                        }
                    }
                    adapter.updateDataSet(items)
                    when (count) {
                        // Zero and one use their own fixed strings; any larger count fills the
                        // plural template with the number.
                        0 -> binding.titleText.setText(R.string.kh_newDamage_label_noDamage)
                        1 -> binding.titleText.setText(R.string.kh_newDamage_label_oneDamage)
                        else -> binding.titleText.text = getString(R.string.kh_newDamage_label_nDamages, count)
                    }
                }
                // cells take 80% of the list width, measured once the list has been laid out
                viewBinding.recycler.run {
                    // A width of 0 means the recycler has not been laid out yet, so the update
                    // waits for its first layout change. Otherwise it uses the current width, and
                    // 1000 px gives 800 px cells.
                    if (width == 0) {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                // Removes itself before doing anything else, so later layout
                                // passes don't rebuild the whole list again.
                                viewBinding.recycler.removeOnLayoutChangeListener(this)
                                val cellWidth = viewBinding.recycler.width * 0.8f
                                // Runs the rebuild in a new main-thread coroutine rather than
                                // inside the layout callback, so the adapter change happens
                                // outside this layout pass.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    update(cellWidth.toInt())
                                }
                            }
                        })
                    } else {
                        val cellWidth = width * 0.8f
                        lifecycleScope.launch(Dispatchers.Main) { update(cellWidth.toInt()) }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { c ->
            val textColor = ContextCompat.getColor(c, SelromexSdk.shared.reportBuilder!!.reportText)
            val primary = ContextCompat.getColor(c, SelromexSdk.shared.reportBuilder!!.newDamageBtnDateBorder)
            viewBinding.run {
                // All three text views get the same report text colour.
                arrayOf(subtitleText, titleText, footerText).forEach {
                    it.setTextColor(textColor)
                }
                // The date button's text, icon and stroke all take the builder's border colour.
                button.run {
                    setTextColor(primary)
                    iconTint = ColorStateList.valueOf(primary)
                    strokeColor = ColorStateList.valueOf(primary)
                }
                progress.run {
                    indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(c, SelromexSdk.shared.builder.accentColor))
                }
            }
        }

        viewBinding.run {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            }

            // Shows the scan's creation date and the previous scan's date. An empty string is used
            // when there is no scan.
            subtitleText.text = viewModel.scan?.selromexCreatedAtFormatted().orEmpty()
            button.text = viewModel.scan?.prevSelromexCreatedAtFormatted().orEmpty()
            button.setOnClickListener { onReportClick(it) }

            // The adapter outlives the view, so it is attached again to each new recycler.
            recycler.adapter = adapter
            // Shows the damage sections as sticky headers, visible from the first display.
            adapter.setStickyHeaders(true)
            adapter.setDisplayHeadersAtStartUp(true)
        }
    }

    /**
     * Does nothing without a scan. Otherwise it defines what to do once the old scans are known,
     * then gets them from the view model or from the API.
     */
    private fun onReportClick(view: View) {
        viewModel.scan?.let { selromex ->
            val onOldTcheksLoaded: (List<SelromexOldScan>) -> Unit = { listSelromexOld ->
                CompareOldSelromexFragment().apply {
                    // Only each old scan's id and creation time are passed to the picker.
                    val listOldScanData = listSelromexOld.map { old -> ParcelableSelromexOldScan(old.selromexId, old.selromexCreatedAt) }
                    arguments = bundleOf(
                        "ARG_CURRENT_SELROMEX" to selromex.toParcelableScan()
                    ).apply { putParcelableArrayList("ARG_LIST_OLD_SELROMEX", ArrayList(listOldScanData)) }
                }.show(childFragmentManager, CompareOldSelromexFragment::class.simpleName)

                childFragmentManager.setFragmentResultListener("KEY_PREVIOUS_SELROMEX_ID_REQUEST",
                    viewLifecycleOwner
                ) { requestKey, bundle ->
                    if (requestKey == "KEY_PREVIOUS_SELROMEX_ID_REQUEST") {
                        // If the result has no id, the picker closes without a comparison and the
                        // loading flag is left unchanged.
                        val previousSelromexId = bundle.getString("KEY_PREVIOUS_SELROMEX_ID")
                        if (previousSelromexId != null) {
                            // compare tcheks
                            viewModel.run {
                                // Loading is turned on before the compare request. The result goes
                                // to ApiErrorHandler on failure or to ReloadScanAction on success,
                                // each built around the view model.
                                showHideLoading = true
                                val repository = reportRepository
                                // The comparison is from the view model's current selromexId to
                                // the id the user picked.
                                val originId = selromexId
                                val onFailure = ApiErrorHandler(this)
                                val onSuccess = ReloadScanAction(this)
                                Logger.log("$repository: compareSelromex-originId: $originId, previousId: $previousSelromexId")
                                repository.apiManager.compareSelromex(originId, previousSelromexId,
                                        CompareSelromexErrorHandler(repository, onFailure),
                                        CompareSelromexSuccessForwarder(onSuccess)
                                )
                            }
                        }
                    }
                }
            }

            // use the already loaded old tcheks, or load them for the scanned vehicle
            viewModel.run {
                // A list that is already loaded is reused. An empty one is reported as
                // OldSelromexEmpty instead of opening the picker.
                if (listOldSelromex != null) {
                    // An empty cached list raises a failure and does not open the picker.
                    if (listOldSelromex!!.isEmpty()) {
                        onSelromexFailure(SelromexError.SelromexCode.OldSelromexEmpty, mapOf("selromex_id" to selromexId))
                    } else {
                        onOldTcheksLoaded(listOldSelromex!!)
                    }
                } else {
                    // Without a vehicle id there is nothing to load, so the same OldSelromexEmpty
                    // failure is raised.
                    val vehicleId = scan?.vehicle?.id
                    if (vehicleId == null) {
                        // The failure carries the current selromexId, just as in the empty-list
                        // case.
                        onSelromexFailure(SelromexError.SelromexCode.OldSelromexEmpty, mapOf("selromex_id" to selromexId))
                    } else {
                        // Loading is turned on before the old scans are fetched for this vehicle.
                        showHideLoading = true
                        val repository = reportRepository
                        val originSelromexId = selromexId
                        val onFailure = TaggedApiFailureHandler(this)
                        // Wraps onOldTcheksLoaded, so the picker opens only after the fetched list
                        // reaches this callback.
                        val onLoaded = OldSelromexLoadCallback(this, onOldTcheksLoaded)
                        Logger.log("$repository: loadOldSelromex-vehicleId: $vehicleId")
                        // The local flag is null when there is no companion manager, because of
                        // the safe call. The result handler also gets the origin id and the
                        // repository.
                        repository.apiManager.loadOldSelromex(
                                vehicleId,
                                SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
                                LoadOldSelromexErrorHandler(repository, onFailure),
                                OldTcheksResultHandler(onLoaded, originSelromexId, repository)
                        )
                    }
                }
            }
        }
    }
}
