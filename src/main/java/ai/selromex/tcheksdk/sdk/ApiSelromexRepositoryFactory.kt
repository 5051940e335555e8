package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.ApiSelromexRepository

object ApiSelromexRepositoryFactory : Lambda<ApiSelromexRepository>(2), (Scope, ParametersHolder) -> ApiSelromexRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiSelromexRepository {
        val single = p1
        val params = p2
        // Builds a fresh ApiSelromexRepository on every call from the ApiManager that single.get
        // resolves.
        return ApiSelromexRepository(
            single.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
