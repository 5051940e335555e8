package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.domain.SelromexDevice

/**
 * Each callback receives the SelromexDevice whose companion service changed state.
 */
interface SelromexCompanionDelegate {
    fun onCompanionServiceLost(device: SelromexDevice)
    fun onCompanionServiceConnected(device: SelromexDevice)
    fun onCompanionServiceReconnected(device: SelromexDevice)
}
