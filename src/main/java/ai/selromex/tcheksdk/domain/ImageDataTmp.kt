/*
 * Holds one image's width, height, optional angle and file name, plus its image type and its
 * optional exterior, interior or additional subtype.
 */
package ai.selromex.tcheksdk.domain

class ImageDataTmp(
    val width: Int,
    val height: Int,
    val angle: Int? = null,
    val filename: String,
    val typeImage: SelromexImageType,
    val typeExterior: SelromexImageTypeExterior?,
    val typeInterior: SelromexImageTypeInterior?,
    val typeAdditional: SelromexImageTypeAdditional?
)
