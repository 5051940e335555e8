package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.DeviceRepository

internal object DeviceRepositoryFactory : (Scope, ParametersHolder) -> DeviceRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceRepository {
        // Each invocation constructs a separate DeviceRepository using the ApiManager fetched via
        // scope.get.
        return DeviceRepository(
            scope.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
