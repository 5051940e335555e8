package report

import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.base.components.BaseViewModel
import kotlinx.coroutines.flow.update

/**
 * Callback invoked with a fetched SelromexScan instance. It will execute the following tasks:
 *
 * 1. Call [BaseViewModel.setShowHideLoading] to hide the loading screen.
 * 2. Call [ReportViewModel.setScan] to update the new Scan's data.
 * 3. Call [filterBodyDamages] and [buildRepairCostSections] from the ViewModel.
 * 4. Call [buildInteriorPhotos] and [buildAdditionalAndExteriorPhotos] from the ViewModel,
 * passing the scan in parameter.
 * 5. Prepare a list of [ReportSection] values. In addition to a mandatory set of sections,
 * the following sections may be added to the list, depending on the configuration of the scan and
 * the token's properties:
 *
 *     [ReportSection.ThirdParty] if a third party report has been registered
 *     [ReportSection.NewDamages] if the token's "canCompare" property is true
 *     [ReportSection.Client] if no companion device is connected
 *     [ReportSection.RepairCost] if the token's "canCostCalculation" property is true
 *
 *    Once the list is created, its value will be pushed in [ReportViewModel.newDamagesMutable]
 */
internal class ScanSectionsUpdater(private val viewModel: ReportViewModel) :
    (SelromexScan) -> Unit {

    /**
     * The scan is assigned before anything else runs because the ThirdParty check below reads
     * viewModel.scan, not the selromex parameter.
     */
    override fun invoke(selromex: SelromexScan) {
        viewModel.showHideLoading = false
        viewModel.scan = selromex
        viewModel.filterBodyDamages()
        viewModel.buildRepairCostSections()
        viewModel.buildInteriorPhotos(selromex)
        viewModel.buildAdditionalAndExteriorPhotos(selromex)
        viewModel.buildNewDamagesList()
        val token = SelromexSdk.shared.apiToken
        // The whole list is replaced on each fetch. Add order fixes section positions: General is
        // always first, and RepairCost, when added, is always last.
        viewModel.newDamagesMutable.update {
            buildList {
                add(ReportSection.General)
                // The safe call makes a missing companion manager count the same as no connected
                // device, so Client is then shown.
                if (SelromexSdk.shared.currentCompanionManager?.deviceConnected == null) {
                    add(ReportSection.Client)
                }

                add(ReportSection.Identification)

                if (viewModel.scan?.thirdPartyReport != null) {
                    add(ReportSection.ThirdParty)
                }

                add(ReportSection.Photos)
                add(ReportSection.DamagesList)
                add(ReportSection.DamagesPattern)

                // A null token gives null == true, which is false, so both token-gated sections
                // are left out.
                if (token?.canCompare == true) {
                    add(ReportSection.NewDamages)
                }

                add(ReportSection.ExtraDamagesList)
                add(ReportSection.PhotosInteriors)
                add(ReportSection.PhotosAdditionals)

                if (token?.canCostCalculation == true) {
                    add(ReportSection.RepairCost)
                }
            }
        }
    }

}
