/*
 * Hosts the fast-track screens for one scan id taken from the intent. onCreate sets up a
 * long-press tweak entry for one company, starts collecting extra-photo events, passes the id to
 * the view model, and creates the navigation host only on first creation. EventCollector turns
 * each event into a toast and a scan refetch, or sends failures to the view model. onTweakSuccess
 * resets the view model's state and reloads damages.
 */
package ai.selromex.tcheksdk.ui.fasttrack

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.domain.Consumable
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoEvent
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.base.components.BaseActivity
import app.binding.EmptyFrameBinding
import app.damage2.DamageViewModel
import app.ids.StringIds
import app.settings.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import tweak.TweakViewDelegate
import tweak.TweakFragment

internal class FastTrackActivity : BaseActivity<EmptyFrameBinding, DamageViewModel>(), TweakViewDelegate {
    override val viewModel: DamageViewModel by viewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EmptyFrameBinding
        get() = EmptyFrameBinding::inflate

    /* Life-cycle methods */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, SelromexSdk.shared.builder.statusBarColor)

        // Without a SELROMEX_ID the activity finishes right away, before the event collector or
        // selromexId is set up.
        val id = intent.extras?.getString("SELROMEX_ID") ?: return finish()
        val company = SelromexSdk.shared.company
        // The tweak entry is wired only when the shared company's name matches exactly; a null
        // company skips it.
        if (company?.name == "Selromex Sales") {
            viewBinding.root.setOnLongClickListener {
                // Nothing is shown if the view model has no scan or the scan has no id, yet the
                // long press is still consumed by returning true.
                viewModel.scan?.id?.let { scanId -> TweakFragment().apply { arguments = bundleOf("selromex_id" to scanId) } }?.show(supportFragmentManager, "TweakFragment")
                true
            }
        }
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            extraPhotoWatcher.eventFlow.collect(EventCollector(this@FastTrackActivity))
        }
        viewModel.selromexId = id
        // The review and the summary screens are the destinations of the fast-track graph.
        viewBinding.root.id = R.id.fastTrackNavHost
        // The root view gets its container id first so that replace can find it. On recreation the
        // fragment manager restores the existing host, so a new one is built only when there is no
        // saved state.
        if (savedInstanceState == null) {
            val navHost = NavHostFragment.create(R.xml.selromex_fast_track_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fastTrackNavHost, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit()
        }
    }

    /**
     * Resets the delegate and clears loadStartTime before reloading damages.
     */
    override fun onTweakSuccess() {
        viewModel.delegate.onReset()
        viewModel.loadStartTime = null
        viewModel.loadDamages()
    }

    /**
     * Keeps a strong reference to the activity for as long as the collecting coroutine runs.
     */
    private class EventCollector(private val activity: FastTrackActivity) : FlowCollector<Consumable<ExtraPhotoEvent?>?> {

        override suspend fun emit(value: Consumable<ExtraPhotoEvent?>?) {
            // A null value or a null result from consume() does nothing; otherwise the event picks
            // the branch.
            value?.consume()?.let {
                when (it) {
                    is ExtraPhotoWatcher.AddedDamage -> {
                        activity.showToast(StringIds.damageAdded)
                        // Both success branches refetch the scan after the toast.
                        activity.viewModel.fetchScan()
                    }

                    is ExtraPhotoWatcher.AddedPhoto -> {
                        activity.showToast(StringIds.photoAdded)
                        activity.viewModel.fetchScan()
                    }

                    is ExtraPhotoWatcher.NotAdded -> {
                        // Errors that are neither ApiCode nor SelromexCode are dropped without any
                        // feedback.
                        val error = it.error
                        if (error is SelromexError.ApiCode) {
                            activity.viewModel.onApiFailure(error)
                        } else if (error is SelromexError.SelromexCode) {
                            activity.viewModel.onSelromexFailure(error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Koin resolves this lazily on first access, which happens inside the coroutine launched in
     * onCreate.
     */
    private val extraPhotoWatcher: ExtraPhotoWatcher by inject()

    companion object
}
