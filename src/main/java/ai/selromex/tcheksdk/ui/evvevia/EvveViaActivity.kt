/*
 * Hosts the EvveVia flow. It copies the session id and registration extras into the view model,
 * gives the presenter the SDK user id and sends the presenter's unusable-feature events to a
 * collector. On first creation it either shows the end dialog or places the shooting fragment. The
 * view model and presenter are both resolved lazily from this activity's own ViewModelStore, so
 * they outlive configuration changes.
 */
package ai.selromex.tcheksdk.ui.evvevia

import app.binding.FragmentContainerBinding as SelromexActivityEvveViaBinding
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.base.components.BaseActivity
import app.base.components.UnusableFeatureCollector
import evvevia.EvveViaEndFragment
import evvevia.EvveViaPresenter
import obdetro.EvveViaFragment
import obdetro.EvveViaViewModel
import kotlinx.coroutines.launch

class EvveViaActivity : BaseActivity<SelromexActivityEvveViaBinding, EvveViaViewModel>() {

    companion object {

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexActivityEvveViaBinding =
            SelromexActivityEvveViaBinding::inflate

    // viewModel
    val viewModelProvider = ViewModelLazy(
           EvveViaViewModel::class,
           EvveViaViewModelStore(this),
           EvveViaDefaultViewModelFactory(this)

    )

    // EvveViaPresenter
    val presenterProvider = ViewModelLazy(
           EvveViaPresenter::class,
            EvveViaActivityViewModelStore(this),
            EvveViaActivityViewModelFactory(this)
    )

    /**
     * Each read goes through the lazy provider: the first access creates or fetches the instance
     * in the activity store, and later reads reuse it.
     */
    override val viewModel: EvveViaViewModel
        get() = viewModelProvider.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // statusBarColor is used as a color resource id, resolved with this activity as context,
        // so the SDK builder must be set up before launch.
        window.statusBarColor = ContextCompat.getColor(this, SelromexSdk.shared.builder.statusBarColor)

        // Either extra may be absent, and a null session id selects the shooting-fragment branch
        // below.
        val sessionId = intent.extras?.getString("SELROMEX_ID")
        val immatriculation = intent.extras?.getString("EXTRA_IMMAT")

        viewModel.sessionId = sessionId
        viewModel.sessionKey = immatriculation
        // This first read of the presenter creates it before the collector below subscribes to its
        // flow.
        presenterProvider.value.secondaryId = SelromexSdk.shared.builder.getUserId()
        // The presenter's token errors (scan creation, detection) warn like the view model's.
        lifecycleScope.launch {
            // The collector is launched on every onCreate, recreations included, and it stops with
            // the lifecycle scope when the activity is destroyed.
            presenterProvider.value.featureIsUnusableFlow.collect(UnusableFeatureCollector(this@EvveViaActivity))
        }

        // With an existing session id, the end dialog opens directly. Otherwise the shooting
        // fragment fills the container. After a recreation the restored fragments are kept.
        if (savedInstanceState != null) {
            // The return comes after the collector is launched, so a recreated activity keeps
            // listening without adding a second fragment or dialog.
            return
        } else if (sessionId != null) {
            // The dialog is added under the tag "End", which is how the fragment manager can find
            // it later.
            EvveViaEndFragment().show(supportFragmentManager, "End")
        } else {
            val fragment = EvveViaFragment()
            supportFragmentManager
                .beginTransaction()
                .replace(viewBinding.fragmentContainer.id, fragment)
                .commit()
        }
    }
}
