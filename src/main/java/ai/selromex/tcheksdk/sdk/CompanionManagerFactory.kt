/*
 * Koin definition function that reads the SDK's current companion manager when it is resolved, so
 * the result may be null.
 */
package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.business.companion.InternalCompanionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CompanionManagerFactory(val sdk: SelromexSdk) : (Scope, ParametersHolder) -> InternalCompanionManager? {

    override fun invoke(scope: Scope, parameters: ParametersHolder): InternalCompanionManager? {
        // The value is read on each call and not cached, so it follows whatever the SDK holds at
        // that moment.
        return sdk.currentCompanionManager
    }
}
