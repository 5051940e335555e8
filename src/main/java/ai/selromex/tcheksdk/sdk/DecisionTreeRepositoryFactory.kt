package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.DecisionTreeRepository

object DecisionTreeRepositoryFactory : Lambda<DecisionTreeRepository>(2), (Scope, ParametersHolder) -> DecisionTreeRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): DecisionTreeRepository {
        val single = p1
        val params = p2
        // Each call yields a new DecisionTreeRepository around the ApiManager returned by
        // single.get.
        return DecisionTreeRepository(
            single.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
