/*
 * Pairs an SDK image with its damage record, or null when none.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexImage

data class PhotosInteriorAndDamage(
    val image: SelromexImage,
    val damage: SelromexDamage?,
)
