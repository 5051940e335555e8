/*
 * Base activity that inflates its view binding in onCreate, sets the root as content, and then
 * collects the view model's featureIsUnusableFlow in lifecycleScope. Each true value shows a
 * non-cancelable warning dialog through UnusableFeatureCollector. Subclasses supply
 * bindingInflater and viewModel. viewModel is read inside onCreate, so it must be usable by then.
 */
package app.base.components

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ai.selromex.tcheksdk.R
import app.settings.SdkHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@Suppress("LeakingThis")
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(), KoinComponent {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
    abstract val viewModel: VM

    /**
     * When true, pressing Ok in the warning dialog finishes the activity; override with false to
     * keep it open.
     */
    open val closeOnUnusableFeature = true

    val screenSize: Point
        get() {
            val size = Point()
            // On API 30 and above the size is the width and height of the window's current bounds;
            // older versions fill the point from the display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val wm = windowManager.currentWindowMetrics
                size.x = wm.bounds.width()
                size.y = wm.bounds.height()
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getSize(size)
            }
            return size
        }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB

    override fun getKoin(): Koin = SdkHolder.koinApplication!!.koin

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching, because setContentView does the
        // attaching.
        viewBinding = bindingInflater.invoke(layoutInflater, null, false)
        setContentView(viewBinding.root)

        // Collection lasts until lifecycleScope is cancelled when the activity is destroyed, and
        // every true emission builds a new dialog.
        lifecycleScope.launch {
            viewModel.featureIsUnusableFlow.collect(UnusableFeatureCollector(this@BaseActivity))
        }
    }

    @CallSuper
    open fun warnAboutUnusableFeature() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.unusable_feature_message)
            .setTitle(R.string.unusable_feature_title)
            .setCancelable(false)
            .setNegativeButton("Ok") { dI, _ ->
                if (closeOnUnusableFeature) finish()
                // Runs after the optional finish, so the dialog is closed either way.
                dI.dismiss()
            }
            .show()
    }
}
