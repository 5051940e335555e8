/*
 * Lists damage types and resolves each type's display string resource at runtime from its
 * lowercased name.
 */
package ai.selromex.tcheksdk.domain

import android.content.Context
import app.settings.getStringResourceId

enum class SelromexDamageType {

    BUMP,
    SCRATCH,
    DENT,
    ECL,
    IMP,
    FIS,
    BRI,
    COL,
    DEF,
    GRI,
    MANQ,

    BROKEN_PART,
    MULTIPLE_IMPACT,
    BROKEN_LIGHT,
    OPAQUE_LIGHT,
    DISLOCATED_PART,
    MISSING_LIGHT,
    MISSING_HUBCAP,
    MISSING_TURN_SIGNAL,
    MISSING_BUMPER,
    MISSING_FUEL_DOOR,
    MISSING_SIDE_MOLDING,
    MISSING_HANDLE,
    MISSING_MIRROR,
    MISSING_MIRROR_COVER,
    MISSING_MIRROR_GLASS,
    MISSING_NUMBERPLATE,
    MISSING_BADGE,
    MISSING_BUMPER_MOLDING,
    MISSING_GRILL,
    MISSING_PART,
    SOILED,
    BURN,
    HOLED,
    SCUFFED,
    TORN,
    BROKEN,
    MISSING,
    DAMAGED,
    DENTED,
    CORRODED,
    SCRATCHED,
    MINOR_CHIPS,
    IRREPARABLE_CHIPS;

    /**
     * Looks the resource up by code, so BROKEN_PART needs a resource named broken_part. What
     * happens when no such resource exists is decided by getStringResourceId.
     */
    fun getNameResId(context: Context): Int {
        return context.getStringResourceId(code)
    }

    val code: String
        get() = name.lowercase()
}
