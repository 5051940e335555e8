/*
 * Shows the report's damages in a recycler view and reacts to edits and deletions made in the
 * damage image dialog. On view creation it builds the list controller from the SDK report style,
 * tints the title and subtitle, and collects the view model's scan flow so each emission redraws
 * the list from bodyAutoDamages. Tapping a damage opens DamageImageFragment for the current scan.
 * That dialog calls back through the Listener methods, which post their view model updates to the
 * main looper before touching the list. The controller exists only between onViewCreated and
 * onDestroyView.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseFragment
import app.binding.ReportDamagesListBinding
import app.damage.DamageImageFragment
import app.damage.DamageListController
import app.damage.reportStyle
import app.settings.getColorCompat
import kotlinx.coroutines.launch

class ReportDamagesListFragment : BaseFragment<ReportDamagesListBinding, ReportViewModel>(),
    DamageImageFragment.Listener {

    override val viewModel: ReportViewModel by activityViewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ReportDamagesListBinding =
        ReportDamagesListBinding::inflate

    private var adapter: DamageListController? = null

    /**
     * Does nothing while the view model has no scan, so a tap before a scan is loaded opens no
     * dialog.
     */
    private val onImageRequested: (SelromexDamage) -> Unit = { damage ->
        viewModel.scan?.let { scan ->
            DamageImageFragment.newDamageInstance(scan, damage).show(childFragmentManager, "ReportImageFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // reportBuilder is force-unwrapped here and below, so creating this view throws if the SDK
        // report builder has not been set.
        adapter = DamageListController(
            recyclerView = viewBinding.damagesRecyclerView,
            builder = SelromexSdk.shared.reportBuilder!!.reportStyle(),
            onItemClick = onImageRequested
        )

        listOf(viewBinding.subtitleTextView, viewBinding.titleTextView).forEach { textView ->
            textView.setTextColor(
                getColorCompat(
                    SelromexSdk.shared.reportBuilder!!.reportText, requireContext()
                )
            )
        }

        // The emitted value is ignored; every scan emission rebuilds the list from the view
        // model's current state. Tied to the view, so a recreated view has one collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanFlow.collect { _ ->
                refreshDamagesList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view; callbacks posted afterwards then skip the adapter?. calls.
        adapter = null
    }

    /**
     * Rebuilds the whole list from the view model; repairIsAssigned is true only for a Mobile
     * scan, and a null scan gives false.
     */
    private fun refreshDamagesList() {
        adapter?.showDamages(
            context = requireContext(),
            damages = viewModel.bodyAutoDamages,
            repairIsAssigned = viewModel.scan?.type == SelromexScanType.Mobile,
        )
    }

    override fun onEditDamage(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        // Runs on the main looper whatever thread the callback came from; only the edited row is
        // updated instead of rebuilding the list.
        mainHandler.post {
            viewModel.updateDamage(damage, repairCosts)
            adapter?.updateDamage(damage)
        }
    }

    /**
     * Declared after the callbacks but initialized at construction, so it exists before any
     * callback can post to it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A deletion changes the list contents, so after the view model removes the damage and
     * recalculates, the whole list is rebuilt.
     */
    override fun onExtraDamageDeleted(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        mainHandler.post {
            viewModel.removeDamageAndRecalculate(damage, repairCosts)
            refreshDamagesList()
        }
    }

    /**
     * Left empty, so image deletions change neither the view model nor this list.
     */
    override fun onExtraImageDeleted(image: SelromexImage) {
    }

    /**
     * Deletion errors go to the view model's failure handling on the main looper; the list is left
     * as it was.
     */
    override fun onExtraDamageDeletionFailed(error: SelromexError.ApiCode) {
        mainHandler.post {
            viewModel.onApiFailure(error)
        }
    }

    /**
     * Left empty, so image deletion failures are not reported from this fragment.
     */
    override fun onExtraImageDeletionFailed(error: SelromexError.ApiCode) {
    }
}
