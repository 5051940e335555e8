/*
 * Groups damages found on one location side, with a version number kept alongside.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocationSide

data class NewDamagesListWithSection(
    val locationSide: SelromexDamageLocationSide,
    val listDamages: List<SelromexDamage>,
    val version: Long
)
