/*
 * Declares ExtraPhotoEvent as a sealed interface, so its implementations must sit in this module
 * and package.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

sealed interface ExtraPhotoEvent
