/*
 * Opens a screen that compares damage images by hosting DamageImageCompareFragment. createIntent
 * converts a scan and one of its damages to parcelable form and puts them in the intent. onCreate
 * reads both back, converts them to domain objects and finishes at once if either is missing. Only
 * on a first creation does it build the fragment with the same scan and damage as arguments and
 * put it in the container.
 */
package ai.selromex.tcheksdk.ui.damage

import app.binding.FragmentContainerBinding as SelromexActivityDamageImageCompareBinding
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.base.components.BaseActivity
import app.damage.DamageImageCompareFragment
import app.damage.DamageViewModel
import mapper.ParcelableSelromexDamage
import app.selromex.mapper.ParcelableSelromexScan
import app.selromex.mapper.toParcelableDamage as toDamageData
import app.selromex.mapper.toParcelableScan as toScanData
import app.selromex.mapper.toSelromexDamage
import app.selromex.mapper.toSelromexScan

class DamageImageCompareActivity: BaseActivity<SelromexActivityDamageImageCompareBinding, DamageViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexActivityDamageImageCompareBinding
        get() = SelromexActivityDamageImageCompareBinding::inflate

    companion object {
        /**
         * The extra keys "damage" and "selromex" must match the ones read in onCreate.
         */
        fun createIntent(context: Context, selromex: SelromexScan, selromexDamage: SelromexDamage): Intent {
            return Intent(context, DamageImageCompareActivity::class.java).apply {
                // Both values are stored as parcelable mapper types so they can travel in the
                // intent's Bundle, and onCreate maps them back with toSelromexDamage and
                // toSelromexScan.
                putExtra("damage", selromexDamage.toDamageData())
                putExtra("selromex", selromex.toScanData())
            }
        }
    }

    override val viewModel: DamageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The color comes from the SDK's shared builder and is applied before the extras are
        // checked, so it is set even when the activity then finishes.
        window.statusBarColor = ContextCompat.getColor(this, SelromexSdk.shared.builder.statusBarColor)

        // If the extras bundle or the damage entry is absent, the elvis branch calls finish() and
        // returns, so nothing after it runs.
        val damage: SelromexDamage = intent.extras?.getParcelable<ParcelableSelromexDamage>("damage")?.toSelromexDamage() ?: return finish()
        val selromex: SelromexScan = intent.extras?.getParcelable<ParcelableSelromexScan>("selromex")?.toSelromexScan() ?: return finish()

        // After a recreation the restored fragment is kept.
        if (savedInstanceState != null) return
        val fragment = DamageImageCompareFragment().apply {
            // The domain objects are converted back to parcelables for the fragment's argument
            // Bundle.
            arguments = bundleOf(
                "selromex" to selromex.toScanData(),
                "damage" to damage.toDamageData()
            )
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(viewBinding.fragmentContainer.id, fragment)
        transaction.commit()
    }

}
