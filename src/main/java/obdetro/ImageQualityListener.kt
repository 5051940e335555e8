/*
 * Receives one EvveViaModel to retry, or a list to set or update.
 */
package obdetro

internal interface ImageQualityListener {
    fun retryItem(item: EvveViaModel)
    fun setItems(items: List<EvveViaModel>)
    fun updateItems(items: List<EvveViaModel>)
}
