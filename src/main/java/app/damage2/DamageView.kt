/*
 * Callbacks through which the damage screen learns about review progress and selections.
 */
package app.damage2

import ai.selromex.tcheksdk.domain.SelromexDamage

interface DamageView {
    fun onReviewFinished()
    fun onReset()
    fun onDamageSelected(index: Int, total: Int, damage: SelromexDamage)
}
