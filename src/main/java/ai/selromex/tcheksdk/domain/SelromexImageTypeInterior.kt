package ai.selromex.tcheksdk.domain

import android.content.Context
import app.settings.getStringResourceId

enum class SelromexImageTypeInterior(
    val description: String
) {
    Seats("Seats"),
    Carpets("Carpets"),
    RoofLining("RoofLining"),
    Fascia("Fascia"),
    DoorPads("DoorPads")
    ;

    /**
     * The lookup keys on the entry name, e.g. RoofLining gives "selromexRoofLining", not on
     * description.
     */
    public fun getNameResId(context: Context): Int =
        context.getStringResourceId("selromex${this.name}")
}
