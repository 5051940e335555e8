/*
 * Shows the current scan's repair costs as a list grouped by damage location, together with the
 * total before tax, the tax amount and the total with tax. Two coroutines started in onCreate
 * collect the view model's scan and cost flows while the fragment is at least started. On each
 * emission they refresh the cost-settings text or rebuild the list and the totals. Tapping a cell
 * opens an edit dialog, and the settings button opens a settings dialog. Each dialog's result
 * comes back through a child fragment result listener and calls viewModel.calculateCost, and the
 * new costs then arrive again through the flow.
 */
package app.report.repaircost

import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import app.binding.SelromexFragmentReportRepairCostBinding
import app.settings.getColorCompat
import app.selromex.mapper.ParcelableSelromexRepairCost
import app.selromex.mapper.toRepairCost
import app.selromex.mapper.toParcelableRepairCost
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.text.DecimalFormat
import kotlinx.coroutines.flow.collect
import report.ReportViewModel
import report.sharedReportBuilder

class ReportRepairCostFragment : BaseFragment<SelromexFragmentReportRepairCostBinding, ReportViewModel>() {
    override val viewModel by activityViewModels<ReportViewModel>()
    override val bindingInflater = SelromexFragmentReportRepairCostBinding::inflate

    /**
     * The adapter starts with no items, and the real data arrives through updateDataSet when
     * repairCostsFlow emits.
     */
    private val adapter = FlexibleAdapter<ReportRepairCostCell>(emptyList()).apply {
        // Header items become visible as soon as a data set is loaded.
        setDisplayHeadersAtStartUp(true)
        addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            // Section headers are not editable
            if (getItemViewType(position) != ReportRepairCostSection.layoutRes) {
                getItem(position)?.run(::showRepairCostEditor)
            }
            // Returning false tells the adapter not to change the clicked item's activated or
            // selected state.
            false
        })
    }

    private fun showRepairCostEditor(cell: ReportRepairCostCell) {
        cell.run {
            ReportRepairCostEditFragment()
                .apply {
                    // The cost is converted to its parcelable form because bundle arguments carry
                    // only parcelable or primitive values.
                    arguments = bundleOf(ARG_REPAIR_COST to cell.repairCost.toParcelableRepairCost())
                }
                .show(childFragmentManager, ReportRepairCostEditFragment::class.simpleName)

            // The fragment manager keeps one listener per key, so registering again on later taps
            // replaces the earlier listener. Tying it to viewLifecycleOwner removes it when the
            // view is destroyed.
            childFragmentManager.setFragmentResultListener(
                KEY_COST_EDIT_REQUEST,
                viewLifecycleOwner,
                ::onCostEditResult
            )
        }
    }

    /** Called when user produces new repair cost within the edit dialog */
    private fun onCostEditResult(requestKey: String, bundle: Bundle) {
        if (requestKey != KEY_COST_EDIT_REQUEST) return
        // Each guard returns without recalculating, so a missing parcel under the expected key or
        // a scan without cost settings leaves the list unchanged.
        val costData = bundle.getParcelable<ParcelableSelromexRepairCost>(KEY_COST_EDIT_REPAIR_COST) ?: return
        val repairCost = costData.toRepairCost()
        val costId = viewModel.scan?.costSettings?.id ?: return
        viewModel.calculateCost(costId, repairCost)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is suspended whenever the lifecycle falls below STARTED and resumes once it
        // is started again.
        lifecycleScope.launchWhenStarted {
            viewModel.scanFlow.collect {
                viewBinding.run {
                    val scan = viewModel.scan
                    // Emissions are ignored until the scan has cost settings.
                    val costSettings = scan?.costSettings ?: return@collect
                    b.text = costSettings.className
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.repairCostsFlow.collect { costsByLocation ->
                viewBinding.run {
                    val scan = viewModel.scan
                    val costSettings = scan?.costSettings ?: return@collect
                    // Each location's cost is summed as a Float starting from 0, so an empty list
                    // gives totals of 0.
                    val totalCost: Float = costsByLocation.fold(0F) { sum, cost -> sum + cost.repairCost.cost }
                    // tax is a percentage: tax 20 on a total of 150 gives 30.0, so the total
                    // with tax is 180.0.
                    val tax: Double = costSettings.tax / 100.0 * totalCost.toDouble()
                    val totalCostWithTax: Double = totalCost.toDouble() + tax

                    // The pattern keeps two decimals and at least one integer digit, so 180
                    // becomes 180.00 and 0.5 becomes 0.50. The currency is appended directly after
                    // the number.
                    val formatter = DecimalFormat("############0.00")
                    try {
                        p.text = "${formatter.format(totalCost)}${costSettings.currency}"
                    } catch (e: IllegalArgumentException) {
                        p.text = "$totalCost${costSettings.currency}"
                    }
                    try {
                        k.text = "${formatter.format(tax)}${costSettings.currency}"
                    } catch (e: IllegalArgumentException) {
                        k.text = "$tax${costSettings.currency}"
                    }
                    try {
                        l.text = "${formatter.format(totalCostWithTax)}${costSettings.currency}"
                    } catch (e: IllegalArgumentException) {
                        l.text = "$totalCostWithTax${costSettings.currency}"
                    }

                    // Locations are flattened into cells. A location with three damage types
                    // yields one header with count 3 and three cells, indexed 0 to 2, all sharing
                    // that header and the location's repair cost. A location with no damage types
                    // adds no rows at all.
                    adapter.updateDataSet(costsByLocation
                        .flatMap { cost ->
                            val section = ReportRepairCostSection(cost.location, cost.listDamagesByType.size)
                            cost.listDamagesByType
                                .mapIndexed { index, type ->
                                    ReportRepairCostCell(
                                        listDamagesByType = cost.listDamagesByType,
                                        index = index,
                                        repairCost = cost.repairCost,
                                        costSettings = costSettings,
                                        header = section
                                    )
                                }
                        })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val reportTextColor = getColorCompat(getReportBuilder().reportText, context)
        val reportCellCostColor = ContextCompat.getColor(context, getReportBuilder().repairCostCellCostText)
        val reportCostSettingsTextColor = ContextCompat.getColor(context, getReportBuilder().repairCostBtnCostSettingsText)
        val reportCostSettingsBg = ContextCompat.getColor(context, getReportBuilder().repairCostBtnCostSettings)

        viewBinding.run {
            h.setTextColor(reportTextColor)
            j.setTextColor(reportTextColor)

            b.setTextColor(reportCostSettingsTextColor)
            b.setBackgroundColor(reportCostSettingsBg)
            TextViewCompat.setCompoundDrawableTintList(b, ColorStateList.valueOf(reportCostSettingsTextColor))
            b.setOnClickListener(::openCostSettingsDialog)

            i.setBackgroundColor(reportTextColor)
            o.setTextColor(reportTextColor)

            q.setTextColor(reportCellCostColor)
            p.setTextColor(reportCellCostColor)
            n.setTextColor(reportCellCostColor)
            k.setTextColor(reportCellCostColor)
            m.setTextColor(reportCellCostColor)
            l.setTextColor(reportCellCostColor)

            val cardBgColor = ContextCompat.getColor(context, getReportBuilder().repairCostCellCostBg)
            // This converts 4 dp to pixels for the current screen, e.g. 8 px at a density of 2.
            val cardRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.displayMetrics)
            arrayOf(c, f, d, e).forEach { cardView ->
                cardView.setCardBackgroundColor(cardBgColor)
                cardView.radius = cardRadius
            }
            g.adapter = adapter
        }
    }

    private fun getReportBuilder(): SelromexReportBuilder = SelromexSdk.sharedReportBuilder

    private fun openCostSettingsDialog(v: View) {
        CostSettingsDialogFragment().show(childFragmentManager, CostSettingsDialogFragment::class.simpleName)

        childFragmentManager.setFragmentResultListener(
            KEY_COST_SETTINGS_REQUEST,
            viewLifecycleOwner,
            ::onCostSettingsResult
        )
    }

    private fun onCostSettingsResult(requestKey: String, bundle: Bundle) {
        if (requestKey != KEY_COST_SETTINGS_REQUEST) return
        val id = bundle.getString(KEY_COST_SETTINGS_ID) ?: return
        // A null repair cost is passed here, unlike the edit path, which sends the edited cost
        // along with the current settings id.
        viewModel.calculateCost(id, null)
    }

    companion object {
        private const val ARG_REPAIR_COST = "ARG_REPAIR_COST"
        private const val KEY_COST_EDIT_REQUEST = "KEY_COST_EDIT_REQUEST"
        private const val KEY_COST_EDIT_REPAIR_COST = "KEY_COST_EDIT_REPAIR_COST"
        private const val KEY_COST_SETTINGS_REQUEST = "KEY_COST_SETTINGS_REQUEST"
        private const val KEY_COST_SETTINGS_ID = "KEY_COST_SETTINGS_ID"
    }
}
