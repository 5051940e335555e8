package ai.selromex.tcheksdk.domain

import android.content.Context
import app.settings.getStringResourceId

enum class SelromexImageTypeAdditional(
    val description: String
) {
    Vin("Vin"),
    Dashboard("Dashboard"),
    Speedometer("Speedometer")
    ;

    /**
     * The string resource is named from the entry, e.g. Vin looks up "selromexVin".
     */
    public fun getNameResId(context: Context): Int =
        context.getStringResourceId("selromex${this.name}")
}
