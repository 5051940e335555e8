package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.DeviceRepository

internal object DeviceRepositoryFactory : Lambda<DeviceRepository>(2), (Scope, ParametersHolder) -> DeviceRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceRepository {
        val single = p1
        val params = p2
        // Each invocation constructs a separate DeviceRepository using the ApiManager fetched via
        // single.get.
        return DeviceRepository(
            single.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
