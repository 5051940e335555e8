/*
 * Enumerates the access kinds that a SelromexSSO lists as granted.
 */
package ai.selromex.tcheksdk.domain

enum class SelromexSSOAccess {
    EvveVia,
    FastTrack,
    Report
}
