package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.SdkInitRepository

object SdkInitRepositoryFactory : Lambda<SdkInitRepository>(2), (Scope, ParametersHolder) -> SdkInitRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): SdkInitRepository {
        val single = p1
        val params = p2
        // Builds a new SdkInitRepository per invocation from the ApiManager that single.get
        // resolves.
        return SdkInitRepository(
            single.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
