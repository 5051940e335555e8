package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.SsoRepository

object SsoRepositoryFactory : (Scope, ParametersHolder) -> SsoRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SsoRepository {
        // A new SsoRepository is created each call, backed by scope.get's ApiManager.
        return SsoRepository(
            scope.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
