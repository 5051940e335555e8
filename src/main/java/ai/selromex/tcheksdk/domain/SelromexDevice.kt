/*
 * Describes a device by identifiers, addresses and mode. Only localId can be reassigned after
 * creation.
 */
package ai.selromex.tcheksdk.domain

data class SelromexDevice(
    val id: String,
    internal var localId: String? = null,
    internal val ipMachine: String?,
    val serialNumber: String,
    val baseUrl: String?,
    internal val parseUrl: String?,
    internal val altoUrl: String?,
    val mode: SelromexDeviceMode
)
