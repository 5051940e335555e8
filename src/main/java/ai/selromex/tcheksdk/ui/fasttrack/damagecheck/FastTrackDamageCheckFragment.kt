/*
 * Shows the fast-track damage review screen: a pager of damages, a live damage count, and buttons
 * to add an extra photo or submit the report. onCreate starts two collectors on the
 * activity-scoped DamageViewModel, one re-rendering the count text and one swapping the content
 * views for a progress bar. onViewCreated colors the views from the SDK builders, wires the pager
 * and buttons, and registers a back handler tied to the view lifecycle. Submitting builds a
 * report, measures elapsed time since loadStartTime and hands the auto damages to the vehicle
 * service with a callback that finishes the activity. Back either finishes the activity or flags a
 * restart and navigates up, depending on whether any auto damage exists.
 */
package ai.selromex.tcheksdk.ui.fasttrack.damagecheck

import ai.selromex.tcheksdk.databinding.SelromexFragmentFastTrackDamageCheckBinding
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexReport
import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoActivity
import app.base.components.BaseFragment
import app.damage2.CreateReportErrorHandler
import app.damage2.DamageViewModel
import app.damage2.LoadDamagesAction
import app.ids.BoolIds as BoolRes
import app.ids.StringIds
import app.settings.getColorCompat
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import pager.DamagePagerAdapter
import java.util.Date

internal class FastTrackDamageCheckFragment :
    BaseFragment<SelromexFragmentFastTrackDamageCheckBinding,
            DamageViewModel>() {

    /**
     * activityViewModels shares this instance with the host activity, so damages, scan and loading
     * state outlive this fragment's view.
     */
    override val viewModel: DamageViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs only while the fragment is at least started, which comes after
        // onViewCreated, so viewBinding exists when the block uses it.
        lifecycleScope.launchWhenStarted {
            viewModel.damagesFlow.collect {
                // Recounts from damages on every emission and leaves out deleted damages.
                val damageNumber = viewModel.damages.count { !it.isDeleted }
                updateDamageCount(damageNumber)
            }
        }
        lifecycleScope.launchWhenStarted {
            // Each emission flips the progress bar and the five content views in opposite
            // directions; GONE collapses the content instead of keeping its space.
            viewModel.showHideLoadingFlow.collect { showLoading ->
                val views = listOf(
                    viewBinding.viewPager,
                    viewBinding.damageCount,
                    viewBinding.dotsIndicator,
                    viewBinding.createReportButton,
                    viewBinding.addDamageButton
                )
                if (showLoading) {
                    viewBinding.progressBar.visibility = View.VISIBLE
                    views.forEach { view ->
                        view.visibility = View.GONE
                    }
                } else {
                    viewBinding.progressBar.visibility = View.GONE
                    views.forEach { view ->
                        view.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        with(viewBinding) {
            // builder dereferences fastTrackBuilder with !!, so this screen throws unless the SDK
            // has a fast-track builder set.
            root.setBackgroundColor(getColorCompat(builder.damagesListBg, ctx))
            toolbar.setBackgroundColor(ContextCompat.getColor(ctx, builder.navBarBg))
            // mutate gives the icon its own drawable state, so the tint does not spread to other
            // users of the same drawable.
            toolbar.navigationIcon?.mutate()?.setTint(ContextCompat.getColor(ctx, builder.navBarText))
            toolbar.setTitleTextColor(ContextCompat.getColor(ctx, builder.navBarText))
            // The accent color comes from the general SDK builder, not the fast-track builder.
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, SelromexSdk.shared.builder.accentColor))
            brandText.setTextColor(ContextCompat.getColor(ctx, builder.damagesListText))
            immatText.setTextColor(ContextCompat.getColor(ctx, builder.damagesListText))
            damageCount.setTextColor(ContextCompat.getColor(ctx, builder.damagesListText))
            createReportButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, builder.btnCreateReport))
            createReportButton.setTextColor(ContextCompat.getColor(ctx, builder.btnCreateReportText))
            addDamageButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, builder.btnAddExtraDamage))
            addDamageButton.setTextColor(ContextCompat.getColor(ctx, builder.btnAddExtraDamageText))
            dotsIndicator.dotsColor = ContextCompat.getColor(ctx, builder.pageIndicatorDot)
            dotsIndicator.selectedDotColor = ContextCompat.getColor(ctx, builder.pageIndicatorDotSelected)

            // The toolbar arrow takes the same path as the system back button.
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            // Stack the action buttons vertically on wide layouts
            val wideScreen = ctx.resources.getBoolean(BoolRes.wideLayout)
            if (wideScreen) {
                flow.setOrientation(Flow.VERTICAL)
                // A width of 0 is ConstraintLayout's match-constraints size; these fresh params
                // replace whatever the layout file set on the buttons.
                addDamageButton.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                createReportButton.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            }

            // Pages live in the child fragment manager, and the adapter is attached before the
            // dots indicator is bound to the pager.
            viewPager.adapter = DamagePagerAdapter(childFragmentManager, lifecycle)
            dotsIndicator.setViewPager2(viewPager)
            viewModel.scan?.vehicle?.let {
                // Brand Renault with no model gives Renault, no brand with model Clio gives Clio
                // after trim, and both missing give an empty string.
                brandText.text = (("${it.brand ?: ""} ") + (it.model ?: "")).trim()
                immatText.text = it.immat
            }
            createReportButton.setOnClickListener {
                lifecycleScope.launch {
                    val clientInfo = builder.selromexReportClientInfo
                    viewModel.showHideLoading = true
                    val now = Date()
                    val startTime = viewModel.loadStartTime
                    // With loadStartTime at 10:00:00.000 and now at 10:00:12.500, duration is
                    // 12500 ms; without a start time it is 0.
                    val duration = if (startTime  != null) {
                        now.time - startTime.time
                    } else 0L
                    // clientInfo is passed only when set, so otherwise the report keeps its own
                    // default.
                    val report = if (clientInfo == null) {
                        SelromexReport(Date())
                    } else {
                        SelromexReport(Date(), clientInfo = clientInfo)
                    }
                    // The duration argument works out to the millisecond count as an Int, with 0
                    // when no start time was recorded.
                    viewModel.vehicleService.submitReport(
                        viewModel.selromexId,
                        duration.takeIf { it != 0L }?.toInt() ?: 0,
                        viewModel.damagesAuto,
                        report,
                        CreateReportErrorHandler(viewModel),
                        LoadDamagesAction(viewModel) { requireActivity().finish() },
                    )
                }
            }
            addDamageButton.setOnClickListener {
                // With no scan loaded, tapping the button does nothing.
                viewModel.scan?.let {
                    startActivity(
                        ExtraPhotoActivity.createIntent(
                            context = requireContext(),
                            selromex = it,
                            imageTypeExterior = SelromexImageTypeExterior.Body
                        )
                    )
                }
            }

        }
        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed, so a
        // recreated view does not register a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

    }

    private fun onBackPressed() {
        // With no auto damage the whole activity closes; one auto damage is enough to take the
        // restart path instead.
        val hasAutoDamage = viewModel.damages.any { it.isAuto }
        if (!hasAutoDamage) {
            requireActivity().finish()
        } else {
            // Ask the hosting activity to restart, then leave this screen
            requireActivity().intent.putExtra("SHOULD_RESTART", true)
            // putExtra changes the activity's own intent, so the flag stays there for the host to
            // read after navigating up.
            findNavController().navigateUp()
        }
    }


    override val bindingInflater = SelromexFragmentFastTrackDamageCheckBinding::inflate

    /**
     * Created enabled, so it catches every system back press while the view is alive.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * Read again on each access rather than cached.
     */
    private val builder: SelromexFastTrackBuilder
        get() = SelromexSdk.shared.fastTrackBuilder!!

    private fun updateDamageCount(damageNumber: Int) {
        // 0 shows the noDamage text, 1 the oneDamage text, and 3 the damageCount text formatted
        // with 3.
        viewBinding.damageCount.text = when (damageNumber) {
            0 -> { getString(StringIds.noDamage) }
            1 -> { getString(StringIds.oneDamage) }
            else -> { getString(StringIds.damageCount, damageNumber) }
        }
    }
}
