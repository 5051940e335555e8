/*
 * Lists the damage severity levels and maps each one to a display-name string resource and an
 * asset color resource.
 */
package ai.selromex.tcheksdk.domain

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.resources.ColorIds
import app.ids.StringIds

/**
 * Types associated with the decision made on the severity of a damage
 */
enum class SelromexDamageSeverity {
    SEV0,
    SEV1,
    SEV2,
    SEV3,
    SEV4,
    SEV5;

    @get:StringRes
    val nameResId: Int by lazy {
        when (this) {
            SEV0 -> StringIds.sev0Name
            SEV1 -> StringIds.sev1Name
            SEV2 -> StringIds.sev2Name
            SEV3 -> StringIds.sev3Name
            SEV4 -> StringIds.sev4Name
            SEV5 -> StringIds.sev5Name
        }
    }

    @get:ColorRes
    val assetColorResId: Int by lazy {
        when (this) {
            SEV0 -> ColorIds.assetSev0
            SEV1 -> ColorIds.assetSev1
            SEV2 -> ColorIds.assetSev2
            SEV3 -> ColorIds.assetSev3
            SEV4 -> ColorIds.assetSev4
            SEV5 -> ColorIds.assetSev5
        }
    }
}
