/*
 * Shows a scan's interior photos as a FlexibleAdapter list with sticky headers, one section per
 * SelromexImageTypeInterior in viewModel.photosInteriorsListWithSection. The whole list is rebuilt
 * from that view model state when interiorPhotosFlow emits and after a damage or image is deleted.
 * A damage edit replaces only the matching cell. Tapping a photo cell opens DamageImageFragment as
 * a child dialog, and the listener callbacks from that dialog are posted to the main looper before
 * they touch the view model or adapter. Each section ends with an add cell that starts
 * ExtraPhotoActivity for that interior type.
 */
package report

import ai.selromex.tcheksdk.databinding.SelromexFragmentReportPhotosInteriorsBinding
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexImageTypeInterior
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoActivity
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
import app.report.ReportExtraPhotosCell
import app.report.ReportExtraPhotosSection
import app.damage.DamageImageFragment
import app.settings.getColorCompat
import app.settings.getStringByName
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

class ReportPhotosInteriorsFragment : BaseFragment<SelromexFragmentReportPhotosInteriorsBinding, ReportViewModel>(), DamageImageFragment.Listener {

    //region binding
    companion object {
        /**
         * Tag under which DamageImageFragment is shown in childFragmentManager.
         */
        internal const val DAMAGE_IMAGE_DIALOG = "DamageImageFragment"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentReportPhotosInteriorsBinding =
        SelromexFragmentReportPhotosInteriorsBinding::inflate
    //endregion

    //region viewmodel
    override val viewModel: ReportViewModel by activityViewModels()
    /**
     * Each DamageImageFragment.Listener callback posts its work through this handler, so the view
     * model and adapter are changed on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    //endregion

    //region properties
    private val adapter = FlexibleAdapter<ReportExtraPhotosCell>(emptyList())
    /**
     * This getter reads SelromexSdk.sharedReportBuilder on every access, so colors follow the current
     * builder.
     */
    private val reportBuilder: SelromexReportBuilder get() = SelromexSdk.sharedReportBuilder
    //endregion

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collecting is tied to the fragment lifecycle and pauses below STARTED. The emitted value
        // is ignored, because each emission just rebuilds every cell from the view model.
        lifecycleScope.launchWhenStarted {
            viewModel.interiorPhotosFlow.collect {
                refreshCells()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = this.requireContext()
        with(viewBinding) {
            // Title and subtitle both take the builder's reportText color.
            listOf(subtitleText, titleText).forEach {
                val color = getColorCompat(reportBuilder.reportText, requireContext())
                it.setTextColor(color)
            }
            // Leaves 16 offset around items and between sections.
            recyclerView.addItemDecoration(FlexibleItemDecoration(context).withOffset(16).withSectionGapOffset(16))
            recyclerView.adapter = adapter
            adapter.setDisplayHeadersAtStartUp(true)
            adapter.setStickyHeaders(true)
            adapter.addListener(object : FlexibleAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int): Boolean {
                    // Section headers and empty add cells open nothing. Returning false leaves the
                    // click unhandled.
                    if (adapter.getItemViewType(position) == ReportExtraPhotosSection.viewTypeRes || adapter.getItemViewType(position) == ReportExtraPhotosCell.emptyCellLayoutRes) {
                        return false
                    }

                    val cell = adapter.getItem(position) ?: return false

                    // A damage has priority over an image, so the image dialog only opens for
                    // cells without a damage. When viewModel.scan is null, neither dialog opens.
                    cell.damage?.let { damage ->
                        viewModel.scan?.let { selromex ->
                            DamageImageFragment.newDamageInstance(selromex, damage).show(childFragmentManager, DAMAGE_IMAGE_DIALOG)
                        }
                    } ?: cell.image?.let { image ->
                        viewModel.scan?.let { selromex ->
                            DamageImageFragment.newImageInstance(selromex, image).show(childFragmentManager, DAMAGE_IMAGE_DIALOG)
                        }
                    }

                    // Reports the click as handled even when no dialog was shown.
                    return true
                }
            })
        }
    }
    //endregion

    //region DamageImageFragment.Listener
    override fun onEditDamage(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        mainHandler.post {
            editDamageCells(damage = damage, otherRepairCosts = repairCosts)
        }
    }

    override fun onExtraDamageDeleted(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        mainHandler.post {
            onExtraDamageDeletedUi(damage = damage, otherRepairCosts = repairCosts)
        }
    }

    override fun onExtraDamageDeletionFailed(error: SelromexError.ApiCode) {
        mainHandler.post {
            showExtraDamageDeletionError(error = error)
        }
    }

    override fun onExtraImageDeleted(image: SelromexImage) {
        mainHandler.post {
            onExtraImageDeletedUi(image = image)
        }
    }

    override fun onExtraImageDeletionFailed(error: SelromexError.ApiCode) {
        mainHandler.post {
            showExtraImageDeletionError(error = error)
        }
    }
    //endregion

    //region private
    private fun editDamageCells(damage: SelromexDamage, otherRepairCosts: List<SelromexRepairCost>) {
        // The view model is updated before the single cell is replaced, so later full rebuilds
        // show the edited damage.
        viewModel.updateDamage(
            damage = damage, repairCosts = otherRepairCosts
        )

        val damageCellTextColor = getColorCompat(reportBuilder.damageCellText, requireContext())
        val damageCellBorder = getColorCompat(reportBuilder.damageCellBorder, requireContext())
        // The replacement cell shows the image of the damage's bestRoi and the string resource
        // named by the damage type, or "" when no string is found. Its header is a blank
        // placeholder section.
        val reportExtraPhotosCell = ReportExtraPhotosCell(
            viewType = ReportExtraPhotosCell.ViewType.CELL_ITEM,
            onActionAdd = null,
            damage = damage,
            image = damage.bestRoi.image,
            text = this@ReportPhotosInteriorsFragment.requireContext().getStringByName(damage.type) ?: "",
            damageCellText = damageCellTextColor,
            damageCellBorder = damageCellBorder,
            header = ReportExtraPhotosSection("", null, null, null)
        )
        // Swaps this cell in for the existing item it matches. The rest of the list is not
        // rebuilt.
        adapter.updateItem(reportExtraPhotosCell)
    }

    private fun onExtraDamageDeletedUi(damage: SelromexDamage, otherRepairCosts: List<SelromexRepairCost>) {
        // The view model drops the damage and recalculates with the new repair costs, then every
        // cell is rebuilt from the updated sections.
        viewModel.removeDamageAndRecalculate(damage = damage, repairCosts = otherRepairCosts)
        refreshCells()
    }

    private fun onExtraImageDeletedUi(image: SelromexImage) {
        // The image is removed from the view model's sections first, so the rebuild no longer
        // lists it.
        viewModel.removeImageFromSections(image)
        refreshCells()
    }

    private fun showExtraDamageDeletionError(error: SelromexError.ApiCode) {
        // Both deletion failures go to the same view model API error handling.
        viewModel.onApiFailure(error)
    }

    private fun showExtraImageDeletionError(error: SelromexError.ApiCode) {
        viewModel.onApiFailure(error)
    }

    private fun refreshCells() {
        // Old cells are cleared before the new list is built.
        adapter.clear()

        val context = this.requireContext()
        val damageCellTextColor = getColorCompat(reportBuilder.damageCellText, context)
        // Here the border is read as a color resource id through ContextCompat.getColor.
        val damageCellBorder = ContextCompat.getColor(context, reportBuilder.damageCellBorder)
        val finalList = mutableListOf<ReportExtraPhotosCell>()

        // Each section gives its photo cells plus one trailing add cell. For example, sections
        // with 3 and 0 photos give 3 + 1 + 0 + 1 = 6 cells, so an empty section still shows an add
        // cell.
        viewModel.photosInteriorsListWithSection.forEach { section ->
            val header = ReportExtraPhotosSection(
                title = context.getString(section.type.getNameResId(context)),
                typeExterior = null,
                typeInterior = section.type,
                typeAdditional = null
            )
            // All photo cells in a section share one header object, which lets the sticky header
            // group them.
            section.list.forEach { p ->
                finalList.add(
                    ReportExtraPhotosCell(
                        viewType = ReportExtraPhotosCell.ViewType.CELL_ITEM,
                        onActionAdd = null,
                        damage = p.damage,
                        image = p.image,
                        text = (context.getStringByName(p.damage?.type) ?: ""),
                        damageCellText = damageCellTextColor,
                        damageCellBorder = damageCellBorder,
                        header = header
                    )
                )
            }
            // The add cell has no damage or image. Its action reads the interior type back from
            // its header.
            finalList.add(
                ReportExtraPhotosCell(
                    viewType = ReportExtraPhotosCell.ViewType.CELL_EMPTY_ITEM,
                    damage = null,
                    image = null,
                    text = "",
                    damageCellText = damageCellTextColor,
                    damageCellBorder = damageCellBorder,
                    onActionAdd = {
                        val json = (it.header as ReportExtraPhotosSection).typeInterior?.name ?: ""
                        val typeI =
                            try {
                                // The enum name is converted back to a type. When the header has
                                // no interior type, the name is "", valueOf throws, and typeI
                                // stays null, so no activity starts.
                                SelromexImageTypeInterior.valueOf(json)
                            } catch (error: IllegalArgumentException) {
                                null
                            }
                        if (typeI != null) {
                            // Without a loaded scan, tapping the add cell does nothing.
                            viewModel.scan?.let { selromex ->
                                startActivity(
                                    ExtraPhotoActivity.createIntent(
                                        context = requireContext(),
                                        selromex = selromex,
                                        imageTypeInterior = typeI
                                    )
                                )
                            }
                        }
                    },
                    header = header
                )
            )
        }

        // The adapter's items are replaced with the newly built list in one call.
        adapter.updateDataSet(finalList)
    }
    //endregion
}
