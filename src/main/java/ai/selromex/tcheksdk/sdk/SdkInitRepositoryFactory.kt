package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.SdkInitRepository

object SdkInitRepositoryFactory : (Scope, ParametersHolder) -> SdkInitRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SdkInitRepository {
        // Builds a new SdkInitRepository per invocation from the ApiManager that scope.get
        // resolves.
        return SdkInitRepository(
            scope.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
