/*
 * Renders the third-party vehicle report from the shared scan as a sectioned list with sticky
 * headers. onViewCreated builds the items in a fixed order. The vehicle section is always filled,
 * while the extra-data, tires and mechanical-state sections get an entry only for each report
 * field that is non-null. Items that share one header object are grouped under that header. When
 * the scan or its report is null, the adapter keeps its empty list. The nested inflater builds the
 * binding from the list and two text views, found by ID.
 */
package report

import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.components.BaseFragment
import app.ids.LayoutRes
import app.ids.StringIds
import app.ids.ViewIds
import app.settings.getColorCompat
import app.settings.getLocale
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.viewholders.FlexibleViewHolder
import report.databinding.ThirdPartyReportBinding
import vd.ThirdPartyReportHeader
import vd.ThirdPartyReportItemCheckbox
import vd.ThirdPartyReportItemContentOnly
import vd.ThirdPartyReportItemWithLabel

class ReportThirdPartyFragment : BaseFragment<ThirdPartyReportBinding, ReportViewModel>() {
    override val bindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ThirdPartyReportBinding =
        ThirdPartyInflater
    override val viewModel: ReportViewModel by activityViewModels()

    /**
     * Created empty when the fragment is constructed; its data set is replaced in onViewCreated.
     * The type parameter ties every item to a ThirdPartyReportHeader section.
     */
    private val adapter = FlexibleAdapter<AbstractSectionableItem<out FlexibleViewHolder, ThirdPartyReportHeader>>(emptyList())
    /**
     * Lazy because getString and requireContext need an attached fragment; the first access
     * happens in onViewCreated.
     */
    private val periodFormatter by lazy {
        PeriodFormatter(
            getString(StringIds.thirdPartyPeriodStartOnly),
            getString(StringIds.thirdPartyPeriodStartToEnd),
            requireContext().getLocale()
        )
    }

    /**
     * The flag picks the more-than or less-than string and value is formatted into it; for example
     * true with 30000 uses thirdPartyTiresMoreThan with 30000.
     */
    private fun formatTireUsage(bool: Boolean, value: Int): String {
        return getString(if (bool) StringIds.thirdPartyTiresMoreThan else StringIds.thirdPartyTiresLessThan, value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            recyclerView.adapter = adapter
            adapter.apply { 
                // Headers are shown from the first layout and stay pinned at the top while their
                // section scrolls.
                setDisplayHeadersAtStartUp(true)
                setStickyHeaders(true)
            }
            // The reportBuilder must already be set on the SDK when this view is created, or the
            // non-null assertion throws.
            secondText.setTextColor(getColorCompat(SelromexSdk.shared.reportBuilder!!.reportText, requireContext()))
            firstText.setTextColor(getColorCompat(SelromexSdk.shared.reportBuilder!!.reportText, requireContext()))
            viewModel.scan?.thirdPartyReport?.let { report ->
                val headerGeneralInfo = ThirdPartyReportHeader(getString(StringIds.thirdPartyReportSectionVehicle))
                // A null periodStart gives "?". Otherwise periodStart is converted to Long and
                // formatted together with periodEnd, and a null result from the formatter also
                // gives "?".
                val startPeriodFormatted = if (report.periodStart != null) periodFormatter.formatDateRange(report.periodStart!!.toLong(), report.periodEnd) ?: "?" else "?"
                // The Boolean becomes a localized yes or no, which is then placed into the
                // importation sentence.
                val importedFormatted = if (report.importation) getString(StringIds.yes) else getString(StringIds.no)
                val importedText = getString(StringIds.thirdPartyReportImportation, importedFormatted)
                // These five vehicle entries are always added, whatever the other fields hold, and
                // they open the list in this order.
                val items =
                    mutableListOf<AbstractSectionableItem<out FlexibleViewHolder, ThirdPartyReportHeader>>(
                        ThirdPartyReportItemWithLabel(
                            getString(StringIds.thirdPartyReportMake),
                            report.make,
                            headerGeneralInfo
                        ),
                        ThirdPartyReportItemWithLabel(
                            getString(StringIds.thirdPartyReportModel),
                            report.model,
                            headerGeneralInfo
                        ),
                        ThirdPartyReportItemWithLabel(
                            getString(StringIds.thirdPartyReportVersion),
                            report.version,
                            headerGeneralInfo
                        ),
                        ThirdPartyReportItemWithLabel(
                            getString(StringIds.thirdPartyReportPeriod),
                            startPeriodFormatted,
                            headerGeneralInfo
                        ),
                        ThirdPartyReportItemContentOnly(
                            importedText,
                            headerGeneralInfo
                        )
                    )
                // Mileage and key count share this header. When both are null no item is added
                // under it.
                val headerUsage = ThirdPartyReportHeader(getString(StringIds.thirdPartyReportExtraData))
                // The value is converted with toInt before it is placed into the format string.
                report.mileage?.let {
                    items.add(
                        ThirdPartyReportItemContentOnly(
                            getString(
                                StringIds.thirdPartyMileage,
                                it.toInt()
                            ), headerUsage
                        )
                    )
                }
                report.keysCount?.let {
                    items.add(
                        ThirdPartyReportItemContentOnly(
                            getString(
                                StringIds.thirdPartyKeysCount,
                                it.toInt()
                            ), headerUsage
                        )
                    )
                }
                // Tire entries need a distance. Without one, the front and back flags are skipped
                // even when they are set.
                report.tiresUsageDistance?.let {
                    val headerTiresUsage = ThirdPartyReportHeader(getString(StringIds.thirdPartyReportTires))
                    // Front and back are each added only when their own flag is non-null, and both
                    // use the same distance.
                    report.frontTiresMoreThan?.let {
                        items.add(
                            ThirdPartyReportItemWithLabel(getString(StringIds.front),
                                formatTireUsage(it, report.tiresUsageDistance!!), headerTiresUsage)
                        )
                    }
                    report.backTiresMoreThan?.let {
                        items.add(
                            ThirdPartyReportItemWithLabel(getString(StringIds.back),
                                formatTireUsage(it, report.tiresUsageDistance!!), headerTiresUsage)
                        )
                    }
                }
                // Each checklist flag that follows adds one checkbox item, passing its Boolean
                // value, only when the flag is non-null. The items keep the order written here.
                val headerReportChecklist = ThirdPartyReportHeader(getString(StringIds.thirdPartyReportMechanicalState))
                report.vehicleIsFunctional?.let {
                    items.add(
                        ThirdPartyReportItemCheckbox(getString(StringIds.thirdPartyVehicleIsFunctional), it, headerReportChecklist)
                    )
                }
                report.vehicleHasBeenAccidented?.let {
                    items.add(
                        ThirdPartyReportItemCheckbox(getString(StringIds.thirdPartyVehicleHasBeenAccidented), it, headerReportChecklist)
                    )
                }
                report.engineIsFunctional?.let {
                    items.add(
                        ThirdPartyReportItemCheckbox(getString(StringIds.thirdPartyEngineIsFunctional), it, headerReportChecklist)
                    )
                }
                report.gearBoxIsFunctional?.let {
                    items.add(
                        ThirdPartyReportItemCheckbox(getString(StringIds.thirdPartyGearBoxIsFunctional), it, headerReportChecklist)
                    )
                }
                report.directionIsFunctional?.let {
                    items.add(
                        ThirdPartyReportItemCheckbox(getString(StringIds.thirdPartyDirectionIsFunctional), it, headerReportChecklist)
                    )
                }
                report.brakingSystemIsFunctional?.let {
                    items.add(
                        ThirdPartyReportItemCheckbox(getString(StringIds.thirdPartyBrakingSystemIsFunctional), it, headerReportChecklist)
                    )
                }
                report.timingBeltIsUpToDate?.let {
                    items.add(
                        ThirdPartyReportItemCheckbox(getString(StringIds.thirdPartyTimingBeltIsUpToDate), it, headerReportChecklist)
                    )
                }
                report.vehicleOverhaulUpToDate?.let {
                    items.add(
                        ThirdPartyReportItemCheckbox(getString(StringIds.thirdPartyVehicleOverhaulUpToDate), it, headerReportChecklist)
                    )
                }
                // The built list replaces the whole data set once for each view creation.
                adapter.updateDataSet(items)
            }
        }
    }

    /**
     * Supplied as bindingInflater. It inflates the third-party layout and builds the binding from
     * the list and both texts, found by ID.
     */
    object ThirdPartyInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> ThirdPartyReportBinding {
            override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ThirdPartyReportBinding {
                // The view is never attached by inflate itself. When attachToParent is true it is added
                // below, so parent must then be non-null.
                val root = inflater.inflate(LayoutRes.fragmentReportThirdParty, parent, false)
                if (attachToParent) {
                    parent!!.addView(root)
                }

                val recyclerView = root.findViewById<RecyclerView?>(ViewIds.thirdPartyList)
                val firstText = root.findViewById<TextView?>(ViewIds.thirdPartyFirstText)
                val secondText = root.findViewById<TextView?>(ViewIds.thirdPartySecondText)
                if (recyclerView == null || firstText == null || secondText == null) {
                    // Only the first missing view is named, checked in the order list, first text,
                    // second text.
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName((if (recyclerView == null) ViewIds.thirdPartyList else if (firstText == null) ViewIds.thirdPartyFirstText else ViewIds.thirdPartySecondText))}")
                }

                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                return ThirdPartyReportBinding(root as LinearLayout, recyclerView, firstText, secondText)
            }
        }
}
