/*
 * Data holder pairing a fixed selromexId and optional shortId with a photoPath and
 * ExtraDamageModel that can be reassigned.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

data class ExtraPhotoModel(
    val selromexId: String,
    val shortId: String? = null,
    var photoPath: String? = null,
    var extraDamageModel: ExtraDamageModel? = null
)
