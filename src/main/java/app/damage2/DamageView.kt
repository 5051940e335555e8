package app.damage2

import ai.selromex.tcheksdk.domain.SelromexDamage

interface DamageView {
    fun onShowLoading()
    fun onHideLoading()
    /**
     * Index is zero-based; total counts the damages it indexes.
     */
    fun onDamageSelected(index: Int, total: Int, damage: SelromexDamage)
}
