/*
 * Pairs one interior image type with its mutable list of photo and damage entries.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexImageTypeInterior

data class PhotosInteriorsListWithSection(
    val type: SelromexImageTypeInterior,
    var list: MutableList<PhotosInteriorAndDamage>,
)
