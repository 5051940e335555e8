package ai.selromex.tcheksdk.domain

import android.content.Context
import app.settings.getStringResourceId

enum class SelromexImageTypeExterior(
    val description: String
) {
    Body("Body"),
    Motor("Motor"),
    Wheels("Wheels"),
    Trunk("Trunk"),
    Windshield("Windshield")
    ;

    /**
     * The resource is "selromex" plus the entry name, e.g. "selromexWindshield"; renaming an entry
     * breaks the lookup.
     */
    public fun getNameResId(context: Context): Int =
        context.getStringResourceId("selromex${this.name}")
}
