package damage

import androidx.annotation.ColorRes

/**
 * Colour resources of the damage image screens (DamageImageFragment, DamageImageCompareFragment),
 * taken by SelromexSdk from the fast track or report builder.
 */
data class ImageDamageBuilder(
    @ColorRes val damagesListBg: Int,
    @ColorRes val navBarBg: Int,
    @ColorRes val navBarText: Int,
    @ColorRes val damagesListDelete: Int,
    @ColorRes val damagesListDeleteText: Int,
    @ColorRes val damagesListEdit: Int,
    @ColorRes val damagesListEditText: Int,
    @ColorRes val damageType: Int,
    @ColorRes val damageTypeText: Int,
    @ColorRes val damageDate: Int,
    @ColorRes val damageDateText: Int,
    @ColorRes val damageNew: Int,
    @ColorRes val damageNewText: Int,
    @ColorRes val damageOld: Int,
    @ColorRes val damageOldText: Int,
)
