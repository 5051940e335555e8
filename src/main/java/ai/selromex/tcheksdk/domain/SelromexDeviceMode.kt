/*
 * The values that a device's mode field can take.
 */
package ai.selromex.tcheksdk.domain

enum class SelromexDeviceMode{
    local,
    distant,
    hybrid
}
