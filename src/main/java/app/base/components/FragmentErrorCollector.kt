package app.base.components

import ai.selromex.tcheksdk.domain.Consumable
import ai.selromex.tcheksdk.domain.GenericSelromexError
import kotlinx.coroutines.flow.FlowCollector

class FragmentErrorCollector(private val fragment: BaseFragment<*, *>) : FlowCollector<Consumable<GenericSelromexError>?> {
    override suspend fun emit(value: Consumable<GenericSelromexError>?) {
        // A null value or a null consume() result is skipped. onSelromexError uses requireContext(),
        // which throws if the fragment is detached.
        value?.consume()?.let { selromexError ->
            fragment.onSelromexError(selromexError)
        }
    }
}
