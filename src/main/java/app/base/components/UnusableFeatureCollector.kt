package app.base.components

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the unusable-feature warning of the activity each time the flow emits true.
 */
class UnusableFeatureCollector(private val activity: BaseActivity<*, *>) : FlowCollector<Boolean> {
    /**
     * False values are ignored. Each true value builds and shows a new dialog.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.warnAboutUnusableFeature()
        }
    }
}
