package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiManagerHolder(val apiManager: ApiManager) : Lambda<ApiManager>(2), (Scope, ParametersHolder) -> ApiManager {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiManager {
        val scope = p1
        val parameters = p2
        // Every call returns the same ApiManager given to the constructor; arguments are ignored.
        return apiManager
    }
}
