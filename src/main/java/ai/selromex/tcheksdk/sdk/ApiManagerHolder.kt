/*
 * Wraps an already-built ApiManager as a Koin definition function; each invocation ignores scope
 * and parameters and returns that same instance.
 */
package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiManagerHolder(val apiManager: ApiManager) : (Scope, ParametersHolder) -> ApiManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiManager {
        return apiManager
    }
}
