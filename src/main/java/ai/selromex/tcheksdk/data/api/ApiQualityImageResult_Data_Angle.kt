/*
 * Pairs each view angle with a text code. kotlinx.serialization encodes the enum by constant name,
 * so BackT34Driver is written as "BackT34Driver", not its code "Back t34 Driver".
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
enum class ApiQualityImageResult_Data_Angle(val code: String) {
    Front("Front"),
    BackT34Driver("Back t34 Driver"),
    SideDriver("Side Driver"),
    FrontT34Driver("Front t34 Driver"),
    Back("Back"),
    BackT34Passenger("Back t34 Passenger"),
    SidePassenger("Side Passenger"),
    FrontT34Passenger("Front t34 Passenger"),
}
