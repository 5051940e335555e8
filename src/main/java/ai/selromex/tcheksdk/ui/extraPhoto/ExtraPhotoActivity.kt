/*
 * Receives a scan, the SDK user id and one image-type selection through its launch Intent, and
 * hands them to ExtraPhotoViewModel. Callers build the Intent with one of the three createIntent
 * overloads. Each overload stores the scan in its parcelable form and stores the chosen enum as an
 * ordinal under its own key. onCreate reads these values back, turns each ordinal into an enum or
 * null, and passes everything to the view model in one setSelromex call.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import app.binding.FrameFragmentBinding as SelromexActivityExtraPhotoBinding
import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexImageTypeInterior
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.base.components.BaseActivity
import app.selromex.mapper.ParcelableSelromexScan
import app.selromex.mapper.toParcelableScan as toScanData
import app.selromex.mapper.toSelromexScan

class ExtraPhotoActivity : BaseActivity<SelromexActivityExtraPhotoBinding, ExtraPhotoViewModel>() {

	companion object {
		private const val EXTRA_SELROMEX = "SELROMEX"
		private const val EXTRA_USER_ID = "EXTRA_USER_ID"
		private const val EXTRA_SELROMEX_IMAGE_TYPE_EXTERIOR = "EXTRA_SELROMEX_IMAGE_TYPE_EXTERIOR"
		private const val EXTRA_SELROMEX_IMAGE_TYPE_INTERIOR = "EXTRA_SELROMEX_IMAGE_TYPE_INTERIOR"
		private const val EXTRA_SELROMEX_IMAGE_TYPE_ADDITIONAL = "EXTRA_SELROMEX_IMAGE_TYPE_ADDITIONAL"

		/**
		 * Each overload writes only its own image-type key, so an Intent built here carries
		 * exactly one of the three ordinals. For example, an interior type leaves the exterior and
		 * additional keys absent.
		 */
		fun createIntent(context: Context, selromex: SelromexScan, imageTypeExterior: SelromexImageTypeExterior): Intent {
			return Intent(context, ExtraPhotoActivity::class.java).apply {
				putExtra(EXTRA_SELROMEX, selromex.toScanData())
				putExtra(EXTRA_USER_ID, SelromexSdk.shared.builder.getUserId())
				putExtra(EXTRA_SELROMEX_IMAGE_TYPE_EXTERIOR, imageTypeExterior.ordinal)
			}
		}
		fun createIntent(context: Context, selromex: SelromexScan, imageTypeInterior: SelromexImageTypeInterior): Intent {
			return Intent(context, ExtraPhotoActivity::class.java).apply {
				putExtra(EXTRA_SELROMEX, selromex.toScanData())
				putExtra(EXTRA_USER_ID, SelromexSdk.shared.builder.getUserId())
				putExtra(EXTRA_SELROMEX_IMAGE_TYPE_INTERIOR, imageTypeInterior.ordinal)
			}
		}
		fun createIntent(context: Context, selromex: SelromexScan, imageTypeAdditional: SelromexImageTypeAdditional): Intent {
			return Intent(context, ExtraPhotoActivity::class.java).apply {
				putExtra(EXTRA_SELROMEX, selromex.toScanData())
				putExtra(EXTRA_USER_ID, SelromexSdk.shared.builder.getUserId())
				putExtra(EXTRA_SELROMEX_IMAGE_TYPE_ADDITIONAL, imageTypeAdditional.ordinal)
			}
		}
	}
	override val viewModel by viewModels<ExtraPhotoViewModel>()

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexActivityExtraPhotoBinding
		get() = SelromexActivityExtraPhotoBinding::inflate

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The colour comes from the SDK builder and is set before the scan check, so it applies
		// even when the activity finishes at once.
		window.statusBarColor = ContextCompat.getColor(this, SelromexSdk.shared.builder.statusBarColor)

		val selromex: ParcelableSelromexScan? = intent.extras?.getParcelable(EXTRA_SELROMEX)
		val userId: String? = intent.extras?.getString(EXTRA_USER_ID)

		// Without a scan the activity closes here, and the view model is never given any values.
		if (selromex == null) {
			finish()
			return
		}

		// An absent key falls back to -1, and getOrNull turns -1 or any out-of-range ordinal into
		// null, so each unused type reaches the view model as null.
		val imageTypeExterior = intent.extras?.getInt(EXTRA_SELROMEX_IMAGE_TYPE_EXTERIOR, -1)?.let {
			SelromexImageTypeExterior.values().getOrNull(it)
		}
		val imageTypeInterior = intent.extras?.getInt(EXTRA_SELROMEX_IMAGE_TYPE_INTERIOR, -1)?.let {
			SelromexImageTypeInterior.values().getOrNull(it)
		}
		val imageTypeAdditional = intent.extras?.getInt(EXTRA_SELROMEX_IMAGE_TYPE_ADDITIONAL, -1)?.let {
			SelromexImageTypeAdditional.values().getOrNull(it)
		}

		viewModel.setSelromex(
			selromex.toSelromexScan(),
			imageTypeExterior,
			imageTypeInterior,
			imageTypeAdditional,
			userId
		)
	}
}
