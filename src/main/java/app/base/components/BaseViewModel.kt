/*
 * Base view model with two observable states, a loading flag and the latest error wrapped in
 * Consumable. Each is written through a delegated property, and each has a StateFlow taken from
 * the same holder. A shared flow signals that a feature is unusable. API failures are logged and
 * then go either to that flow (token and SSO errors) or to selromexError. Selromex failures always
 * go to selromexError. Fragments and bottom sheets collect the error flow, and BaseActivity
 * collects the unusable-feature flow.
 */
package app.base.components

import ai.selromex.tcheksdk.domain.Consumable
import ai.selromex.tcheksdk.domain.GenericSelromexError
import ai.selromex.tcheksdk.domain.SelromexError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SdkHolder
import app.settings.StateFlowDelegate
import app.settings.createDropLatestFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Default implementation of ViewModel.
 */
@Suppress("LeakingThis")
abstract class BaseViewModel : ViewModel(), KoinComponent {
    val logger = DebugLog(null, null)
    /**
     * showHideLoading delegates to this holder, which starts at false, and showHideLoadingFlow
     * comes from the same holder.
     */
    private val publishedShowHideLoading = StateFlowDelegate(false)
    var showHideLoading: Boolean by publishedShowHideLoading
    internal val showHideLoadingFlow: StateFlow<Boolean> = publishedShowHideLoading.asFlow()
    /**
     * Starts as null, which the error collectors skip; the Consumable wrapper lets a collector
     * take each error once.
     */
    private val publishedSelromexError = StateFlowDelegate<Consumable<GenericSelromexError>?>(null)
    var selromexError: Consumable<GenericSelromexError>? by publishedSelromexError
    internal val selromexErrorFlow: StateFlow<Consumable<GenericSelromexError>?> = publishedSelromexError.asFlow()

    private val internalFeatureIsUnusableFlow: MutableSharedFlow<Boolean> = createDropLatestFlow()
    val featureIsUnusableFlow: SharedFlow<Boolean> = internalFeatureIsUnusableFlow.asSharedFlow()

    override fun getKoin(): Koin = SdkHolder.koinApplication!!.koin

    /**
     * executes the block while the viewModelScope is still active
     */
    inline fun ifLifeCycleActive(block: () -> Unit) {
        // viewModelScope is cancelled when the ViewModel is cleared, so the block is skipped after
        // onCleared.
        if (viewModelScope.isActive) {
            block()
        }
    }

    internal open fun onTokenApiFailure(tokenError: SelromexError.ApiCode) {
        // tryEmit does not suspend, so this can run from plain code; BaseActivity turns the
        // emitted true into its warning dialog.
        internalFeatureIsUnusableFlow.tryEmit(true)
    }

    internal fun onApiFailure(
        apiError: SelromexError.ApiCode,
        extraKeys: Map<String, Any> = emptyMap()
    ) {
        // Every API failure is logged first, whichever way it is routed.
        logger.error("$this-onApiFailure-error: $apiError", apiError, extraKeys)
        // Token and SSO errors go to the unusable-feature flow, not to selromexError, so they never
        // reach the error display.
        if (apiError.isTokenError() || apiError.isTokenSSOError()) onTokenApiFailure(apiError)
        else selromexError = Consumable(apiError)
    }

    internal fun onSelromexFailure(
        selromexError: SelromexError.SelromexCode,
        extraKeys: Map<String, Any> = emptyMap()
    ) {
        logger.error("$this-onSelromexFailure-error: $selromexError", selromexError, extraKeys)
        // The this qualifier is needed because the parameter shadows the property of the same
        // name.
        this.selromexError = Consumable(selromexError)
    }
}
