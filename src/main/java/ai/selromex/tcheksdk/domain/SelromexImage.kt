/*
 * Describes one stored photo of a selromex. typeImage gives its source, while metadata and the
 * three sub-type fields may be null.
 */
package ai.selromex.tcheksdk.domain

import java.util.Date

data class SelromexImage(
    val id: String,
    val selromexId: String,
    val createdAt: Date,
    val thumbnailUrl: String,
    val url: String,
    val metadata: SelromexImageMetadata?,
    val typeImage: SelromexImageType,
    val typeExterior: SelromexImageTypeExterior?,
    val typeInterior: SelromexImageTypeInterior?,
    val typeAdditional: SelromexImageTypeAdditional?,
    val isDeletable: Boolean
)
