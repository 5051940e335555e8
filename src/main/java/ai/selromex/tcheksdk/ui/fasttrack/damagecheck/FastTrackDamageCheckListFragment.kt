/*
 * Shows the current scan's filtered damages in a RecyclerView and keeps the shared view model's
 * damage lists in step with edits and deletions made in a DamageImageFragment dialog, which opens
 * when an item is tapped. The fragment collects filteredDamagesFlow from onCreate into
 * DamageListCollector, which passes each list to the controller that onViewCreated builds and
 * onDestroyView clears. The edit and damage-deletion callbacks post their work to the main looper
 * before they touch the view-model lists or the controller. SelromexSdk.shared must have a
 * fast-track builder before the view is created.
 */
package ai.selromex.tcheksdk.ui.fasttrack.damagecheck

import app.binding.ReportDamagesListBinding as SelromexFragmentFastTrackDamageCheckListBinding
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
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
import app.damage.DamageImageFragment
import app.damage.DamageListController
import app.damage.fastTrackStyle
import app.damage2.DamageViewModel

/**
 * Display all the damages
 */
internal class FastTrackDamageCheckListFragment : BaseFragment<SelromexFragmentFastTrackDamageCheckListBinding, DamageViewModel>(), DamageImageFragment.Listener {

    //// LIFECYCLE ////

    override val viewModel: DamageViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentFastTrackDamageCheckListBinding =
        SelromexFragmentFastTrackDamageCheckListBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collecting from onCreate outlives each view; launchWhenStarted holds emissions while the
        // fragment is stopped, so each list reaches the controller of the current view.
        lifecycleScope.launchWhenStarted {
            viewModel.filteredDamagesFlow.collect(DamageListCollector(this@FastTrackDamageCheckListFragment))
        }
    }

    /**
     * It is null before onViewCreated and after onDestroyView; every use goes through ?., so calls
     * made in those windows do nothing.
     */
    internal var damageListController: DamageListController? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the controller with the view so it does not keep the old RecyclerView; collection
        // stays paused until the fragment starts again with a new view.
        damageListController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The builder is passed the fast-track style and onItemClick; reading fastTrackBuilder
        // here throws if the SDK has none.
        damageListController = DamageListController(
            viewBinding.damagesRecyclerView,
            fastTrackBuilder.fastTrackStyle(),
            onItemClick
        )
    }

    //// CALLBACKs ////

    private val handler = Handler(Looper.getMainLooper())

    override fun onEditDamage(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        // Posting runs the list changes on the main thread after the caller returns, on the same
        // thread that redraws the list.
        handler.post {
            // Replace the edited damage in place in every list that holds it
            if (damage.isAuto) {
                // The match is by id; a -1 index leaves that list as it is, so a damage missing
                // from damagesAuto can still be replaced in damages.
                val index = viewModel.damagesAuto.indexOfFirst { it.id == damage.id }
                if (index != -1) {
                    viewModel.damagesAuto[index] = damage
                }
            } else {
                val index = viewModel.notAutoBodyDamages.indexOfFirst { it.id == damage.id }
                if (index != -1) {
                    viewModel.notAutoBodyDamages[index] = damage
                }
            }
            // damages is searched whatever isAuto is, so one edit can replace the same damage in
            // two lists.
            val index = viewModel.damages.indexOfFirst { it.id == damage.id }
            if (index != -1) {
                viewModel.damages[index] = damage
            }
            // Only this damage's row is refreshed, and only while a view exists.
            damageListController?.updateDamage(damage)
        }
    }

    override fun onExtraImageDeletionFailed(error: SelromexError.ApiCode) {
    }

    override fun onExtraDamageDeletionFailed(error: SelromexError.ApiCode) {
        handler.post {
            // Hands the API error code to the view model on the main thread.
            viewModel.onApiFailure(error)
        }
    }

    override fun onExtraImageDeleted(image: SelromexImage) {
    }

    override fun onExtraDamageDeleted(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        handler.post {
            if (damage.isAuto) {
                // Filtering by id drops every entry with that id and leaves the contents unchanged
                // when none matches; the list is replaced by a new MutableList, unlike the
                // in-place edit above.
                viewModel.damagesAuto = viewModel.damagesAuto.filter { it.id != damage.id }.toMutableList()
            } else {
                viewModel.notAutoBodyDamages = viewModel.notAutoBodyDamages.filter { it.id != damage.id }.toMutableList()
            }
            // damages is filtered whatever isAuto is, and the controller is not called here.
            viewModel.damages = viewModel.damages.filter { it.id != damage.id }.toMutableList()
        }
    }

    //// INTERNAL ////

    private val onItemClick: (SelromexDamage) -> Unit = { damage ->
        viewModel.scan?.let { selromexScan ->
            DamageImageFragment.newDamageInstance(selromexScan, damage).show(
                childFragmentManager,
                "FastTrack.DamageImageFragment"
            )
        }
    }

    /**
     * It is read anew on each access, and !! throws a NullPointerException when SelromexSdk.shared
     * has no fastTrackBuilder.
     */
    private val fastTrackBuilder: SelromexFastTrackBuilder
        get() = SelromexSdk.shared.fastTrackBuilder!!

    companion object {
        private const val TAG = "FastTrackDamageCheckLis"
    }
}
