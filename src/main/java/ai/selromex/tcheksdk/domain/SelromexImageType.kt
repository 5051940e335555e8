/*
 * Lists the sources an image can come from, stored in SelromexImage.typeImage.
 */
package ai.selromex.tcheksdk.domain

enum class SelromexImageType {
    EvveVia,
    LiveApi,
    DamageManual,
    Additional,
    SelromexScan
}
