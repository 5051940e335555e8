package report

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexImage

/**
 * [image] the image
 * [damage] the optional damage the image is pointing to
 */
data class PhotosAdditionalAndDamage(val image: SelromexImage, val damage: SelromexDamage?)
