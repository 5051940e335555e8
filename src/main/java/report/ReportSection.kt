/*
 * Lists fourteen report sections. Their declaration order sets each constant's ordinal and the
 * order returned by values().
 */
package report

enum class ReportSection {
    About,
    General,
    Client,
    Identification,
    Volatile,
    Photos,
    DamagesList,
    DamagesPattern,
    NewDamages,
    ExtraDamagesList,
    PhotosInteriors,
    PhotosAdditionals,
    ThirdParty,
    RepairCost
}
