package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.DamageRepository

internal object DamageRepositoryFactory : (Scope, ParametersHolder) -> DamageRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DamageRepository {
        // Creates a fresh DamageRepository per invocation, using the ApiManager looked up through
        // scope.get.
        return DamageRepository(
            scope.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
