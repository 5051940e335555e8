/*
 * Shows a report as a paged set of sections and offers actions on it. The screen needs a
 * SELROMEX_ID extra, which it hands to ReportViewModel. It builds the ViewPager2 and its tabs from
 * the first non-empty section list the view model emits, then asks the view model to refresh the
 * scan. Colors for the bars, buttons and tabs come from the SDK's shared report builder. As a
 * ReportCallback, onSuccess offers the report URL to apps that can send or open it, and onError
 * starts an upload while the view model's loading flag is clear; the draft switch uses that same
 * flag.
 */
package ai.selromex.tcheksdk.ui.report

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.data.api.ApiUpdate
import ai.selromex.tcheksdk.data.api.ApiUpdate_Save
import app.binding.SelromexActivityReportBinding
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoWatcher
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.components.BaseActivity
import app.base.components.DebugLog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import org.koin.android.ext.android.inject
import report.ReportActionsFragment
import report.ReportCallback
import report.ReportSectionsAdapter
import report.ReportSection
import report.ReportViewModel
import report.sharedReportBuilder
import report.ApiErrorLogCallback
import app.settings.showToast

/**
 * Listeners and flow collectors are all set up in onCreate, but the menu is inflated only after
 * sections arrive, so the report actions button is absent until then.
 */
internal class ReportActivity : BaseActivity<SelromexActivityReportBinding, ReportViewModel>(), ReportCallback {
    /**
     * Last position passed to updatePageIndicator. It starts at 0, so setupPager first dims the
     * previous button.
     */
    private var currentPage = 0
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexActivityReportBinding = SelromexActivityReportBinding::inflate
    override val viewModel by viewModels<ReportViewModel>()
    /**
     * Resolved lazily through Koin on first access, which happens when the event collector in
     * onCreate starts.
     */
    val extraPhotoWatcher: ExtraPhotoWatcher by inject()
    /**
     * Posting to the main looper lets the toast in onError show even if the upload's completion
     * callback runs on another thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the id check, so the status bar is colored even when the screen closes at
        // once.
        window.statusBarColor = ContextCompat.getColor(this, SelromexSdk.shared.builder.statusBarColor)
        // Without a SELROMEX_ID extra there is no report to show, so the screen closes before any
        // observer or listener is set up.
        val selromexId = intent.extras?.getString("SELROMEX_ID")
        if (selromexId == null) {
            finish()
            return
        }
        // switchToDraft and onError read this id back from the view model.
        viewModel.selromexId = selromexId

        // Suspends until the first non-empty section list arrives. The pager and menu are built
        // once from it, and later emissions of the section list are ignored here.
        lifecycleScope.launchWhenStarted {
            val sections = viewModel.newDamagesReadOnly
                .filter { it.isNotEmpty() }
                .flowWithLifecycle(lifecycle)
                .first()

            setupPager(sections)

            with(viewBinding) {
                // Inflating here, inside a block that runs once, keeps the menu items from being
                // added twice.
                navBar.inflateMenu(R.menu.menu_report_generation)
                MenuItemCompat.setIconTintList(
                    navBar.menu.findItem(R.id.actionReportMenuButton),
                    ColorStateList.valueOf(ContextCompat.getColor(this@ReportActivity, reportBuilder.navBarText))
                )
            }
        }

        // The long-press draft switch is offered only when the current company's name equals this
        // exact string. A null company skips it.
        if (SelromexSdk.shared.company?.name == "Selromex Sales") {
            viewBinding.navBar.setOnLongClickListener {
                showChangeReportDialog()
                return@setOnLongClickListener true
            }
        }
        with(viewBinding) {
            navBar.setNavigationOnClickListener { onBackPressed() }
            // Only the report actions item is handled. Returning false leaves any other item to
            // default handling.
            navBar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.actionReportMenuButton -> {
                        val reportActionsDialog = ReportActionsFragment()
                        reportActionsDialog.show(supportFragmentManager, "ReportActionsFragment")
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            // Keeps the button dimming in step with swipes and tab taps, not just the two buttons.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updatePageIndicator(position)
                }
            })
            btnNext.setOnClickListener { _ ->
                if (viewModel.scan == null) return@setOnClickListener
                val next = pager.currentItem + 1
                // Stops at the last page. For 3 pages, from position 2 next is 3, which is not
                // below 3, so nothing changes.
                if (next < pager.adapter!!.itemCount) {
                    pager.currentItem = next
                }
            }
            btnPrev.setOnClickListener { _ ->
                if (viewModel.scan == null) return@setOnClickListener
                if (pager.adapter!!.itemCount > 0) {
                    pager.currentItem = pager.currentItem - 1
                }
            }

            root.setBackgroundResource(reportBuilder.bg)
            val navBarColor = ContextCompat.getColor(this@ReportActivity, reportBuilder.navBarText)
            navBar.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@ReportActivity, reportBuilder.navBarBg))
            navBar.setTitleTextColor(navBarColor)
            navBar.navigationIcon?.setTint(navBarColor)
            loadingSpinner.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(this@ReportActivity, SelromexSdk.shared.builder.accentColor))
            btnNext.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@ReportActivity, reportBuilder.btnNext))
            btnNext.setTextColor(ContextCompat.getColor(this@ReportActivity, reportBuilder.btnNextText))
            btnPrev.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@ReportActivity, reportBuilder.btnPrev))
            btnPrev.setTextColor(ContextCompat.getColor(this@ReportActivity, reportBuilder.btnPrevText))
            tabLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@ReportActivity, reportBuilder.pagingBg))
            tabLayout.setTabTextColors(ContextCompat.getColor(this@ReportActivity, reportBuilder.pagingText), ContextCompat.getColor(this@ReportActivity, reportBuilder.pagingTextSelected))
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this@ReportActivity, reportBuilder.pagingIndicator))
        }

        // Each emitted flag shows or hides the loading overlay. Collection is suspended while the
        // activity is below the started state.
        lifecycleScope.launchWhenStarted {
            viewModel.showHideLoadingFlow.collect { isVisible ->
                with(viewBinding) {
                    if (isVisible) {
                        loading.visibility = View.VISIBLE
                    } else {
                        loading.visibility = View.GONE
                    }
                }
            }
        }

        // Unlike the collectors above, this uses launch, so it keeps collecting while the activity
        // is stopped and ends only with the lifecycle scope.
        lifecycleScope.launch {
            extraPhotoWatcher.eventFlow.collect {
                val value = it ?: return@collect
                // consume yields null for an event already taken, so each event causes at most one
                // toast and reload. A null flow value is skipped too.
                when (val event = value.consume() ?: return@collect) {
                    is ExtraPhotoWatcher.AddedDamage -> {
                        showToast(R.string.T_addedDamage)
                        viewModel.reloadScan()
                    }
                    is ExtraPhotoWatcher.AddedPhoto -> {
                        showToast(R.string.T_addedPhoto)
                        viewModel.reloadScan()
                    }
                    is ExtraPhotoWatcher.NotAdded -> {
                        val error = event.error
                        // Errors of any other type are dropped without a message.
                        if (error is SelromexError.ApiCode) {
                            viewModel.onApiFailure(error)
                        } else if (error is SelromexError.SelromexCode) {
                            viewModel.onSelromexFailure(error)
                        }
                    }
                }
            }
        }
        // Called after every collector is launched. The lifecycle-bound ones begin collecting only
        // once the activity reaches the started state.
        viewModel.refreshScan()
    }

    /**
     * The positive button takes a function reference, so switchToDraft must keep the dialog click
     * listener's two-parameter shape.
     */
    private fun showChangeReportDialog() = MaterialAlertDialogBuilder(this)
        .setTitle("Change Report in Draft")
        .setMessage("Switch to draft")
        .setPositiveButton(R.string.Y_Y, ::switchToDraft)
        .setNegativeButton(R.string.Y_N) { dialog, _ -> dialog.cancel() }
        .show()

    /**
     * Neither parameter is used; they exist only to match the listener signature.
     */
    private fun switchToDraft(dialog: DialogInterface, which: Int) {
        DebugLog.mainLog("ReportActivity: switchToDraft")
        // Shows the overlay and keeps onError from starting an upload until one of the update
        // callbacks clears the flag.
        viewModel.showHideLoading = true
        val selromexId = viewModel.selromexId
        DebugLog.mainLog("ApiReportRepository: switchToDraft")
        // Puts the report back in draft: status 1, not inspected, no damage control
        val update = ApiUpdate(
            selromexId, "Selromex",
            listOf(
                ApiUpdate_Save("status", JsonPrimitive(1)),
                ApiUpdate_Save("inspected", JsonPrimitive(false)),
                ApiUpdate_Save("damageControl", JsonPrimitive(null as Number?))
            )
        )
        // The first callback only clears the loading flag and leaves the screen open; the second
        // also finishes the activity. The safe call passes null for the local flag when there is
        // no companion manager.
        viewModel.signatureRepository.apiManager.update(
            update,
            SelromexSdk.shared.currentCompanionManager?.altoIsLocal(),
            { viewModel.showHideLoading = false },
            {
                viewModel.showHideLoading = false
                finish()
            }
        )
    }

    /**
     * Builds a chooser from two queries: apps that accept plain text with the URL as EXTRA_TEXT,
     * and apps that can view the URL.
     */
    override fun onSuccess() {
        val scan = viewModel.scan
        val reportUrl = scan?.reportUrl
        DebugLog.mainLog("$viewModel: webReportUrl: url: $reportUrl")
        val intentsToInvoke: MutableMap<String, Intent> = HashMap()

        val messageIntent = Intent(Intent.ACTION_SEND)
        messageIntent.type = "text/plain"
        messageIntent.putExtra(Intent.EXTRA_TEXT, reportUrl)
        packageManager.queryIntentActivities(messageIntent, PackageManager.MATCH_DEFAULT_ONLY)
            .forEach {
                if (it.activityInfo != null) {
                    val packageName: String = it.activityInfo.packageName
                    val activityName: String = it.activityInfo.name
                    val intent = messageIntent.clone() as Intent
                    intent.setPackage(packageName)
                    intent.setClassName(packageName, activityName)
                    // Keyed by package, so each app appears once in the chooser.
                    intentsToInvoke[packageName] = intent
                }
            }

        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(reportUrl))
        packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY)
            .forEach {
                if (it.activityInfo != null) {
                    val packageName: String = it.activityInfo.packageName
                    val activityName: String = it.activityInfo.name
                    val intent = viewIntent.clone() as Intent
                    intent.setPackage(packageName)
                    intent.setClassName(packageName, activityName)
                    // A package found by both queries keeps its view intent, because this later
                    // put replaces the send intent.
                    intentsToInvoke[packageName] = intent
                }
            }
        var mainIntent: Intent
        // When no app matches either query, nothing starts and no message is shown.
        if (intentsToInvoke.values.isNotEmpty()) {
            // The first map entry becomes the chooser target; the others are listed in
            // EXTRA_INITIAL_INTENTS.
            mainIntent = Intent.createChooser(intentsToInvoke.entries.first().value, "")
            // HashMap iteration does not follow insertion order, so the query order does not
            // decide which app becomes the target and which go to the extra list.
            val extraIntents =
                intentsToInvoke.values.drop(1).toTypedArray<Parcelable>()
            mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
            startActivity(mainIntent)
        }
    }

    override fun onError() {
        val onFinally: () -> Unit = {
            mainHandler.post {
                Toast.makeText(this, R.string.H, Toast.LENGTH_SHORT).show()
            }
        }
        // Skipped while loading is shown, which also covers a running draft switch, so a second
        // upload cannot start on top of one in flight.
        if (!viewModel.showHideLoading) {
            viewModel.showHideLoading = true
            val selromexId = viewModel.selromexId
            DebugLog.mainLog("ApiSelromexRepository", "uploadSelromexDataToPVO2-selromexId: $selromexId")
            // Errors go to an ApiErrorLogCallback built on the view model. The completion lambda
            // clears the flag first and then posts a short toast through the main handler.
            viewModel.reportRepository.apiManager.uploadSelromexDataToPVO2(
                selromexId,
                ApiErrorLogCallback(viewModel),
                {
                    viewModel.showHideLoading = false
                    onFinally()
                }
            )
        }
    }

    override val closeOnUnusableFeature: Boolean = false

    /**
     * Passing supportFragmentManager and the activity lifecycle makes the section fragments belong
     * to this activity.
     */
    private fun setupPager(sections: List<ReportSection>) {
        viewBinding.pager.adapter = ReportSectionsAdapter(
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle,
            reportSections = sections
        )
        // attach creates one tab per adapter item and asks configureTab for each label. It needs
        // the adapter set first, so it must follow the line above.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.pager) { tab, position ->
            configureTab(sections, tab, position)
        }.attach()
        // Applies the dimming at once instead of waiting for a page change.
        updatePageIndicator(currentPage)
    }

    private fun configureTab(sections: List<ReportSection>, tab: TabLayout.Tab, position: Int) {
        // The when is used as a value with no else branch, so every ReportSection needs a case
        // here. A new section will not compile without a matching string.
        tab.setText(
            when (sections[position]) {
                ReportSection.About -> R.string.Paging_about
                ReportSection.General -> R.string.Paging_general
                ReportSection.Client -> R.string.Paging_client
                ReportSection.Identification -> R.string.Paging_identification
                ReportSection.Volatile -> R.string.Paging_volatile
                ReportSection.Photos -> R.string.Paging_photos
                ReportSection.DamagesList -> R.string.Paging_damagesList
                ReportSection.DamagesPattern -> R.string.Paging_damagesPattern
                ReportSection.NewDamages -> R.string.Paging_newDamages
                ReportSection.ExtraDamagesList -> R.string.Paging_extraDamagesList
                ReportSection.PhotosInteriors -> R.string.Paging_photosInteriors
                ReportSection.PhotosAdditionals -> R.string.Paging_photosAdditionals
                ReportSection.ThirdParty -> R.string.Paging_thirdParty
                ReportSection.RepairCost -> R.string.Paging_repairCost
            }
        )
    }

    /**
     * Read from the SDK on every access rather than cached.
     */
    private val reportBuilder: SelromexReportBuilder
        get() = SelromexSdk.sharedReportBuilder

    /**
     * Clones the current constraints each time, resets both buttons to full opacity, then dims one
     * to 0.3. With a single page, position 0 dims only the previous button, because the last-page
     * check sits in the else branch.
     */
    private fun updatePageIndicator(position: Int) {
        val cs = ConstraintSet()
        cs.clone(viewBinding.contentLayout)
        cs.setAlpha(viewBinding.btnNext.id, 1f)
        cs.setAlpha(viewBinding.btnPrev.id, 1f)
        if (position == 0) {
            cs.setAlpha(viewBinding.btnPrev.id, 0.3f)
        } else if (position == viewBinding.pager.adapter!!.itemCount - 1) {
            cs.setAlpha(viewBinding.btnNext.id, 0.3f)
        }
        cs.applyTo(viewBinding.contentLayout)
        // setupPager reads this back to restore the dimming.
        currentPage = position
    }

    companion object

}
