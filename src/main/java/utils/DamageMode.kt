package utils

/**
 * What DamageImageFragment shows, and so which buttons: the fragment branches on the ordinal.
 */
enum class DamageMode {
    /** an image, no button */
    ImageWithoutDamage,

    /** a damage on its image, edit button only */
    ImageWithDamageEditOnly,

    /** a damage on its image, edit and delete buttons */
    ImageWithDamage,

    /** an extra image, delete button */
    ImageWithoutDamageWithDefaultCloseButton,
}
