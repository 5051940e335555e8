package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.ApiSelromexRepository

object ApiSelromexRepositoryFactory : (Scope, ParametersHolder) -> ApiSelromexRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiSelromexRepository {
        // Builds a fresh ApiSelromexRepository on every call from the ApiManager that scope.get
        // resolves.
        return ApiSelromexRepository(
            scope.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
