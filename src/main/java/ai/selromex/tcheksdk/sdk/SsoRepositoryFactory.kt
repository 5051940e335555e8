package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.SsoRepository

object SsoRepositoryFactory : Lambda<SsoRepository>(2), (Scope, ParametersHolder) -> SsoRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): SsoRepository {
        val single = p1
        val params = p2
        // A new SsoRepository is created each call, backed by single.get's ApiManager.
        return SsoRepository(
            single.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
