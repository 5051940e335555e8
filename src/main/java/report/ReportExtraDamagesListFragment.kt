/*
 * Shows the view model's bodyDamagesNotAuto list in a recycler list. From it the user can open a
 * damage's image dialog or add an extra exterior body photo. Edit and delete callbacks from the
 * listener interface are posted to the main thread, where they update the activity-scoped
 * ReportViewModel and then the list controller. The list is rebuilt from the view model on each
 * scanFlow emission and after each deletion, while an edit patches only the edited item. The
 * controller exists only between onViewCreated and onDestroyView, so updates that arrive with no
 * view skip the list.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoActivity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.components.BaseFragment
import app.binding.ExtraDamagesListBinding
import app.damage.DamageImageFragment
import app.damage.DamageListController
import app.damage.reportStyle
import app.ids.LayoutRes
import app.ids.ViewIds
import app.settings.getColorCompat
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ReportExtraDamagesListFragment : BaseFragment<ExtraDamagesListBinding, ReportViewModel>(), DamageImageFragment.Listener {
    /**
     * Created in onViewCreated and cleared in onDestroyView. Every use goes through ?., so calls
     * made while no view exists leave the list untouched.
     */
    private var damagesAdapter: DamageListController? = null

    /**
     * Supplies the layout binding through the nested inflater object, which fails at inflation if
     * a required child view is missing.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ExtraDamagesListBinding = ExtraDamagesBindingInflater
    /**
     * Scoped to the host activity, so other screens in the same activity share the same scan and
     * damage state.
     */
    override val viewModel: ReportViewModel by activityViewModels()

    /**
     * Passed to the list controller as the item click action. It shows the damage image dialog as
     * a child of this fragment, and does nothing while the view model has no scan.
     */
    private val damageImageOpener: (SelromexDamage) -> Unit = { damage ->
        viewModel.scan?.let { scan ->
            DamageImageFragment.newDamageInstance(selromex = scan, selromexDamage = damage)
                .show(childFragmentManager, "DamageImageFragment")
        }
    }

    companion object

    /**
     * Bound to the main looper. The listener overrides post through it, so view model and list
     * updates run on the UI thread whichever thread invoked the callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onEditDamage(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        mainHandler.post {
            applyDamageEdit(damage, repairCosts)
        }
    }

    override fun onExtraImageDeleted(image: SelromexImage) {
    }

    override fun onExtraDamageDeleted(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        mainHandler.post {
            applyDamageDeletion(damage, repairCosts)
        }
    }

    override fun onExtraImageDeletionFailed(error: SelromexError.ApiCode) {
    }

    override fun onExtraDamageDeletionFailed(error: SelromexError.ApiCode) {
        mainHandler.post {
            reportDeletionFailure(error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, refreshes and edits reaching the controller become no-ops until a new view
        // creates a new controller.
        damagesAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = viewBinding

        // The report style comes from the SDK's reportBuilder, which must already be set;
        // otherwise the !! throws.
        damagesAdapter = DamageListController(
            recyclerView = viewBinding.damagesRecyclerView,
            builder = SelromexSdk.shared.reportBuilder!!.reportStyle(),
            onItemClick = damageImageOpener,
        )

        viewBinding.addButton.setOnClickListener { onExtraPhotoClick(it) }

        // Both title lines take the report text color from the same builder.
        for (textView in listOf(viewBinding.subtitleText, viewBinding.titleText)) {
            textView.setTextColor(getColorCompat(SelromexSdk.shared.reportBuilder!!.reportText, requireContext()))
        }

        // Re-renders the whole list on every scan emission, so changes made through the shared
        // view model show up here. Tied to the view, so a recreated view has one collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanFlow.collect {
                refreshDamagesList()
            }
        }
    }

    /**
     * Stores the edit in the view model first, then patches only that one item in the list instead
     * of rebuilding it.
     */
    private fun applyDamageEdit(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        viewModel.updateDamage(damage, repairCosts)
        damagesAdapter?.updateDamage(damage)
    }

    /**
     * Opens the extra photo screen for the current scan with the exterior Body image type; with a
     * null scan the click does nothing.
     */
    private fun onExtraPhotoClick(view: View) {
        viewModel.scan?.let { scan ->
            startActivity(ExtraPhotoActivity.createIntent(requireContext(), scan, SelromexImageTypeExterior.Body))
        }
    }

    /**
     * Unlike an edit, a deletion rebuilds the full list after the view model removes the damage
     * and recalculates from the given repair costs.
     */
    private fun applyDamageDeletion(damage: SelromexDamage, repairCosts: List<SelromexRepairCost>) {
        viewModel.removeDamageAndRecalculate(damage, repairCosts)
        refreshDamagesList()
    }

    /**
     * Reads the damages fresh from the view model on each call. Because of the safe call,
     * requireContext() is not evaluated when the controller is null. repairIsAssigned is true only
     * for Mobile scans; a null scan or any other type gives false.
     */
    private fun refreshDamagesList() {
        damagesAdapter?.showDamages(
            context = requireContext(),
            damages = viewModel.bodyDamagesNotAuto,
            repairIsAssigned = viewModel.scan?.type == SelromexScanType.Mobile,
        )
    }

    /**
     * Hands the API error to the view model; nothing is shown from this fragment directly.
     */
    private fun reportDeletionFailure(error: SelromexError.ApiCode) {
        viewModel.onApiFailure(error)
    }

    /**
     * Builds the binding by hand: it inflates the layout detached, attaches it only when asked,
     * then looks up each required child by ID.
     */
    private object ExtraDamagesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ExtraDamagesListBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ExtraDamagesListBinding {
            val view: View = inflater.inflate(LayoutRes.extraDamagesList, parent, false)
            // A true attachToParent requires a non-null parent, or the !! throws.
            if (attachToParent) parent!!.addView(view)
            return view.let {
                val id = ViewIds.addButton
                // Each lookup throws a NullPointerException naming the missing resource, so a
                // layout lacking any of these four views fails here rather than later.
                val addButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
                val damagesRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.damagesRecyclerView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.damagesRecyclerView)}")
                val titleText = ViewBindings.findChildViewById<TextView>(view, ViewIds.titleText) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.titleText)}")
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, ViewIds.subtitleText) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.subtitleText)}")
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                ExtraDamagesListBinding(view as LinearLayout, addButton, damagesRecyclerView, titleText, subtitleText)
            }
        }
    }
}
