package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.DecisionTreeRepository

object DecisionTreeRepositoryFactory : (Scope, ParametersHolder) -> DecisionTreeRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DecisionTreeRepository {
        // Each call yields a new DecisionTreeRepository around the ApiManager returned by
        // scope.get.
        return DecisionTreeRepository(
            scope.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
