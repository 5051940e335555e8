/*
 * Shows each error from a bottom sheet's error flow once. Null values and null consume() results
 * are skipped, and nothing appears when the fragment has no context.
 */
package app.base.components

import ai.selromex.tcheksdk.domain.Consumable
import ai.selromex.tcheksdk.domain.GenericSelromexError
import app.settings.showError
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetErrorCollector(private val fragment: BaseBottomSheet<*, *>) : FlowCollector<Consumable<GenericSelromexError>?> {
    override suspend fun emit(value: Consumable<GenericSelromexError>?) {
        value?.consume()?.let { tcheckError ->
            fragment.context?.showError(tcheckError)
        }
    }
}
