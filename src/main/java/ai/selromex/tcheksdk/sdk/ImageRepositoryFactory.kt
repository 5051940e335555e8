package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.data.api.ApiManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selromex.repository.ImageRepository

object ImageRepositoryFactory : Lambda<ImageRepository>(2), (Scope, ParametersHolder) -> ImageRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): ImageRepository {
        val single = p1
        val params = p2
        // Returns a new ImageRepository per call, over the ApiManager from single.get.
        return ImageRepository(
            single.get<ApiManager>(ApiManager::class, null, null)
        )
    }
}
