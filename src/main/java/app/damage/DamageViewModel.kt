package app.damage

import app.selromex.api.DocumentApi
import app.selromex.api.RepairApi
import app.base.components.BaseViewModel
import org.koin.core.component.inject

internal class DamageViewModel : BaseViewModel() {
    /**
     * Both services are resolved lazily from Koin on first access.
     */
    private val authService by inject<RepairApi>()
    private val repairCostService by inject<DocumentApi>()

    companion object
}
