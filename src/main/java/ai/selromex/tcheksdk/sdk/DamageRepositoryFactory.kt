package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.DamageRepository

internal object DamageRepositoryFactory : Lambda<DamageRepository>(2), (Scope, ParametersHolder) -> DamageRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): DamageRepository {
        val single = p1
        val params = p2
        // Creates a fresh DamageRepository per invocation, using the ApiManager looked up through
        // single.get.
        return DamageRepository(
            single.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
