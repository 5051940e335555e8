/*
 * Groups a mutable, reassignable list of PhotosAdditionalAndDamage entries under an optional
 * additional or exterior image type, together with a uniqueness flag.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior

data class PhotosAdditionalsListWithSection(
    val typeAdditional: SelromexImageTypeAdditional?,
    val typeExterior: SelromexImageTypeExterior?,
    var list: MutableList<PhotosAdditionalAndDamage>,
    val isUnique: Boolean,
)
