/*
 * Shows a report's additional photos as a sectioned list with sticky headers, built from the view
 * model's photosAdditionalsListWithSection. refreshItems rebuilds the whole list each time
 * additionalPhotosFlow emits while the fragment is started, and again after a damage or image is
 * deleted. Tapping a photo cell opens DamageImageFragment for its damage or image. That dialog
 * reports edits and deletions back through the Listener callbacks, and each callback is posted to
 * the main thread before it touches the view model or the adapter. Each section can end with an
 * empty cell whose action opens the extra photo screen for that section's image type.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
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
import app.binding.LinearListTextBinding as SelromexFragmentReportPhotosAdditionalsBinding
import app.damage.DamageImageFragment
import app.report.ReportExtraPhotosCell
import app.report.ReportExtraPhotosSection
import app.settings.getColorCompat
import app.settings.getStringByName
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import kotlinx.coroutines.flow.collect

class ReportPhotosAdditionalsFragment :
    BaseFragment<SelromexFragmentReportPhotosAdditionalsBinding, ReportViewModel>(),
    DamageImageFragment.Listener {

    /**
     * Inflates through LinearListTextBinding, which is imported here under the alias name.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentReportPhotosAdditionalsBinding = { inflater, parent, attach ->
        SelromexFragmentReportPhotosAdditionalsBinding.inflate(inflater, parent, attach)
    }
    /**
     * This getter reads the SDK's shared builder on every access, so colors come from whatever
     * builder is current when they are read.
     */
    private val reportBuilder: SelromexReportBuilder
        get() = SelromexSdk.sharedReportBuilder
    /**
     * Scoped to the host activity, so this fragment shares one ReportViewModel instance with the
     * activity and its other fragments.
     */
    override val viewModel: ReportViewModel by activityViewModels()

    /**
     * Starts empty and gets its items only from refreshItems.
     */
    private val adapter = FlexibleAdapter<ReportExtraPhotosCell>(emptyList())

    /**
     * The Listener callbacks post their work here, so adapter and view model updates run on the
     * main thread whichever thread calls them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is launched from onCreate and only runs while the lifecycle is at least
        // STARTED. Every emission rebuilds the full list, and the emitted value itself is ignored.
        lifecycleScope.launchWhenStarted {
            viewModel.additionalPhotosFlow.collect {
                refreshItems()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()

        listOf(
            viewBinding.subtitleText,
            viewBinding.titleText
        ).forEach { textView ->
            textView.setTextColor(getColorCompat(reportBuilder.reportText, requireContext()))
        }

        // Puts 16 of offset around items and the same gap between sections.
        viewBinding.recycler.addItemDecoration(
            FlexibleItemDecoration(ctx).withOffset(16).withSectionGapOffset(16)
        )
        viewBinding.recycler.adapter = adapter

        // Headers are shown at once instead of waiting to be expanded, and the current section's
        // header stays pinned at the top while scrolling.
        adapter.setDisplayHeadersAtStartUp(true)
        adapter.setStickyHeaders(true)

        adapter.addListener(object : FlexibleAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int): Boolean {
                // Section headers and empty add cells are not handled by this listener, and
                // returning false leaves their clicks unconsumed.
                if (adapter.getItemViewType(position) == ReportExtraPhotosSection.viewTypeRes || adapter.getItemViewType(position) == ReportExtraPhotosCell.emptyCellLayoutRes) return false

                val selectedItem = adapter.getItem(position) ?: return false
                // When a cell carries both a damage and an image, the damage wins. With a null
                // scan, nothing is shown.
                if (selectedItem.damage != null)
                    viewModel.scan?.let {
                        DamageImageFragment.newDamageInstance(selromex = it, selromexDamage = selectedItem.damage)
                            .show(childFragmentManager, "DamageImageFragment")
                    }
                else if (selectedItem.image != null)
                    viewModel.scan?.let {
                        DamageImageFragment.newImageInstance(selromex = it, selromexImage = selectedItem.image)
                            .show(childFragmentManager, "DamageImageFragment")
                    }

                // The click is consumed even when no dialog opened, because scan was null or the
                // cell had neither a damage nor an image.
                return true
            }
        })
    }

    /**
     * Posting defers the update, so it runs on the main thread after the callback returns.
     */
    override fun onEditDamage(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        mainHandler.post { applyEditedDamage(damage, repairCosts) }
    }

    private fun applyEditedDamage(
        damage: SelromexDamage,
        repairs: List<SelromexRepairCost>
    ) {
        // The view model is updated first. Then only this one cell is replaced instead of
        // rebuilding the list.
        viewModel.updateDamage(damage, repairs)

        // The cell shows the damage's best ROI image, labelled by the string resource named after
        // the damage type, or empty text when none matches. Its header is a placeholder section
        // with a blank title and no types.
        val item = ReportExtraPhotosCell(
            viewType = ReportExtraPhotosCell.ViewType.CELL_ITEM,
            onActionAdd = null,
            damage = damage,
            image = damage.bestRoi.image,
            text = requireContext().getStringByName(
                damage.type
            ) ?: "",
            damageCellText = getColorCompat(
                reportBuilder.damageCellText,
                requireContext()
            ),
            damageCellBorder = getColorCompat(
                reportBuilder.damageCellBorder,
                requireContext()
            ),
            header = ReportExtraPhotosSection(title = "", null, null, null)
        )
        adapter.updateItem(item)
    }

    override fun onExtraDamageDeleted(
        damage: SelromexDamage,
        repairCosts: List<SelromexRepairCost>
    ) {
        mainHandler.post { applyDeletedDamage(damage, repairCosts) }
    }

    /**
     * A failed deletion changes nothing locally and is forwarded to the view model's API failure
     * handler.
     */
    override fun onExtraDamageDeletionFailed(error: SelromexError.ApiCode) {
        mainHandler.post { handleDamageDeletionError(error) }
    }

    override fun onExtraImageDeleted(image: SelromexImage) {
        mainHandler.post { handleExtraImageDeleted(image) }
    }

    override fun onExtraImageDeletionFailed(error: SelromexError.ApiCode) {
        mainHandler.post { handleImageDeletionError(error) }
    }

    private fun applyDeletedDamage(
        damage: SelromexDamage,
        repairs: List<SelromexRepairCost>
    ) {
        // The damage is removed and totals recalculated before the list is rebuilt, so the rebuilt
        // list no longer contains it.
        viewModel.removeDamageAndRecalculate(damage, repairs)
        refreshItems()
    }

    private fun handleDamageDeletionError(error: SelromexError.ApiCode) {
        viewModel.onApiFailure(error)
    }

    private fun handleExtraImageDeleted(image: SelromexImage) {
        // The image is dropped from the view model's sections first, so the rebuild that follows
        // reflects its removal.
        viewModel.removeImageFromSections(image)
        refreshItems()
    }

    private fun handleImageDeletionError(error: SelromexError.ApiCode) {
        viewModel.onApiFailure(error)
    }

    /**
     * Clears the adapter, then builds one flat list in which every cell carries its section
     * header, then installs it in a single updateDataSet call.
     */
    private fun refreshItems() {
        adapter.clear()
        val ctx = requireContext()
        // Both colors are resolved once here and shared by every cell. The label color goes
        // through getColorCompat, while the border resource is resolved with
        // ContextCompat.getColor.
        val labelColor = getColorCompat(reportBuilder.damageCellText, ctx)
        val headerColor = ContextCompat.getColor(ctx, reportBuilder.damageCellBorder)

        val itemList = mutableListOf<ReportExtraPhotosCell>()
        // The exterior type is checked before the additional type, so the section title comes from
        // the exterior type whenever it is set. A model with neither type gets no header and no
        // cells at all.
        viewModel.photosAdditionalsListWithSection.forEach { model ->
            val section = when {
                model.typeExterior != null -> ReportExtraPhotosSection(
                    title = ctx.getString(model.typeExterior.getNameResId(ctx)),
                    typeExterior = model.typeExterior,
                    typeInterior = null,
                    typeAdditional = model.typeAdditional
                )
                model.typeAdditional != null -> ReportExtraPhotosSection(
                    title = ctx.getString(model.typeAdditional.getNameResId(ctx)),
                    typeExterior = model.typeExterior,
                    typeInterior = null,
                    typeAdditional = model.typeAdditional
                )
                else -> {
                    // Missing required type
                    return@forEach
                }
            }
            model.list.forEach { img ->
                val itemLabel = when {
                    // In the VIN section every photo is labelled with the vehicle's VIN, or empty
                    // text if the scan, vehicle or VIN is missing. Other sections use the string
                    // named after the photo's damage type.
                    model.typeAdditional == SelromexImageTypeAdditional.Vin -> viewModel.scan?.vehicle?.vin ?: ""
                    else -> ctx.getStringByName(img.damage?.type) ?: ""
                }
                itemList.add(
                    ReportExtraPhotosCell(
                        viewType = ReportExtraPhotosCell.ViewType.CELL_ITEM,
                        onActionAdd = null,
                        image = img.image,
                        damage = img.damage,
                        text = itemLabel,
                        header = section,
                        damageCellText = labelColor,
                        damageCellBorder = headerColor
                    )
                )
            }
            // The empty add cell is left out only for a unique section that already holds exactly
            // one photo. For example, a unique section with 0 or 2 photos still gets one, and a
            // non-unique section always does.
            if (!model.isUnique || model.list.size != 1) {
                itemList.add(
                    ReportExtraPhotosCell(
                        viewType = ReportExtraPhotosCell.ViewType.CELL_EMPTY_ITEM,
                        damage = null,
                        image = null,
                        header = section,
                        text = "",
                        onActionAdd = {
                            // Opens the extra photo screen for the section's image type; the
                            // exterior type, which names the section, wins when both are set.
                            (it.header as ReportExtraPhotosSection).let {
                                // startActivity returns Unit, so the additional-type branch runs
                                // only when typeExterior is null or scan is null. With a null
                                // scan, that branch also launches nothing.
                                it.typeExterior?.let { typeExterior ->
                                    viewModel.scan?.let { scan ->
                                        startActivity(
                                            ExtraPhotoActivity.createIntent(
                                                requireContext(),
                                                scan,
                                                typeExterior
                                            )
                                        )
                                    }
                                } ?: it.typeAdditional?.let { typeAdditional ->
                                    viewModel.scan?.let { scan ->
                                        startActivity(
                                            ExtraPhotoActivity.createIntent(
                                                requireContext(),
                                                scan,
                                                typeAdditional
                                            )
                                        )
                                    }
                                }
                            }
                        },
                        damageCellBorder = headerColor,
                        damageCellText = labelColor
                    )
                )
            }
        }
        // Because the adapter was cleared at the top, this call installs the complete new list of
        // cells and headers.
        adapter.updateDataSet(itemList)
    }

    companion object
}
