/*
 * Publishes the result of adding an extra photo as one latest event. Each call replaces the held
 * value with a new Consumable wrapping AddedDamage, AddedPhoto or NotAdded, and collectors read it
 * through eventFlow.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.domain.Consumable
import ai.selromex.tcheksdk.domain.GenericSelromexError
import app.settings.StateFlowDelegate

class ExtraPhotoWatcher {

    /**
     * Starts as null, so a collector sees null before any addition has been reported.
     */
    private val publishedEventFlow = StateFlowDelegate<Consumable<ExtraPhotoEvent?>?>(null)
    private var event by publishedEventFlow
    val eventFlow = publishedEventFlow.asFlow()

    fun onSuccessfulAddition(isDamage: Boolean) {
        event = if (isDamage) {
            // Both success events record the wall-clock time of the call.
            Consumable(AddedDamage(System.currentTimeMillis()))
        } else {
            Consumable(AddedPhoto(System.currentTimeMillis()))
        }
    }

    fun onFailedAddition(error: GenericSelromexError) {
        event = Consumable(NotAdded(error))
    }

    data class AddedPhoto(val timestamp: Long) : ExtraPhotoEvent

    data class AddedDamage(val timestamp: Long) : ExtraPhotoEvent

    data class NotAdded(val error: GenericSelromexError) : ExtraPhotoEvent
}
