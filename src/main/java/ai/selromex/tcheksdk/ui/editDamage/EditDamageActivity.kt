/*
 * Lets the user edit one damage of a scan and sends the edited damage back to the caller. onCreate
 * reads the scan, damage, user id and edit mode from the intent and keeps the scan and damage in
 * fields. It passes their domain forms to ExtraPhotoViewModel.setEditMode and shows a pattern or
 * info fragment by mode. finishWithResult, called later, merges the stored damage with the view
 * model's editDamageModel and finishes with RESULT_OK, the new damage and the repair costs, so it
 * depends on onCreate having set damage first.
 */
package ai.selromex.tcheksdk.ui.editDamage

import app.binding.FrameContentBinding as SelromexActivityEditDamageBinding
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraDamageInfoFragment
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoPatternFragment
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.base.components.BaseActivity
import mapper.ParcelableSelromexDamage
import app.selromex.mapper.ParcelableSelromexScan
import app.selromex.mapper.toParcelableRepairCost as toRepairCostData
import app.selromex.mapper.toSelromexDamage
import app.selromex.mapper.toSelromexScan

class EditDamageActivity : BaseActivity<SelromexActivityEditDamageBinding, ExtraPhotoViewModel>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexActivityEditDamageBinding
        get() = SelromexActivityEditDamageBinding::inflate

    override val viewModel: ExtraPhotoViewModel by viewModels()

    /**
     * Set from the intent in onCreate, and finishWithResult copies the unchanged fields of damage
     * into its result.
     */
    var selromexScan: ParcelableSelromexScan? = null
    var damage: ParcelableSelromexDamage? = null

    companion object

    fun finishWithResult(repairCosts: List<SelromexRepairCost>) {
        // This throws a NullPointerException if damage was never set, so the method must only run
        // after onCreate has found both extras.
        val currentDamage = damage!!
        val model = viewModel.editDamageModel
        // Identity, flags, ROI data and SVG location carry over from the original; type, severity,
        // location and SVG location indexes come from the edit model. Type is lowercased, and
        // severity and location keep the enum name.
        val newDamage = ParcelableSelromexDamage(
            id = currentDamage.id,
            createdAt = currentDamage.createdAt,
            type = model.damageType?.name?.lowercase(),
            severity = model.damageSeverity?.name,
            isDeleted = currentDamage.isDeleted,
            location = model.damageLocation?.name,
            svgLocation = currentDamage.svgLocation,
            svgLocationArray = model.damageSvgLocationArray,
            isAuto = currentDamage.isAuto,
            listRoi = currentDamage.listRoi,
            bestRoi = currentDamage.bestRoi,
            isNew = currentDamage.isNew,
            previous = currentDamage.previous
        )

        val resultIntent = Intent().apply {
            putExtra("EXTRA_DAMAGE", newDamage)
            // Each repair cost is mapped to its parcelable form and the results are sent as an
            // array, so an empty list sends an empty array.
            putExtra("EXTRA_REPAIR_COSTS", repairCosts.map { it.toRepairCostData() }.toTypedArray())
        }
        // The result is set before finish() so the calling activity receives it.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, SelromexSdk.shared.builder.statusBarColor)

        selromexScan = intent.extras?.getParcelable("EXTRA_SELROMEX")
        damage = intent.extras?.getParcelable("EXTRA_DAMAGE")
        val userId = intent.extras?.getString("EXTRA_USER_ID")
        var mode = ExtraPhotoViewModel.EditDamageMode.All
        intent.extras?.let {
            // getInt returns 0 when the key is missing, so in that case the first declared mode is
            // used. When extras is null, the default All stays.
            mode = ExtraPhotoViewModel.EditDamageMode.values()[it.getInt("EXTRA_DAMAGE_MODE_ORDINAL")]
        }

        // Local vals allow smart casts to non-null, which the mutable properties do not allow.
        val selromex = selromexScan
        val damage = damage
        if (selromex == null || damage == null) {
            // Without both extras the activity closes before the view model is set up or any
            // fragment is shown.
            return finish()
        }
        viewModel.setEditMode(
            selromex.toSelromexScan(),
            damage.toSelromexDamage(),
            mode,
            userId
        )

        // Pattern and All share the pattern fragment. Because the when is exhaustive, any new mode
        // needs its own branch here.
        val fragment = when (mode) {
            ExtraPhotoViewModel.EditDamageMode.Pattern,
            ExtraPhotoViewModel.EditDamageMode.All -> ExtraPhotoPatternFragment()
            ExtraPhotoViewModel.EditDamageMode.Info -> ExtraDamageInfoFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(viewBinding.content.id, fragment)
        transaction.commit()
    }
}
