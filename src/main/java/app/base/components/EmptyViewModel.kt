/*
 * A shared, stateless BaseViewModel singleton for screens that need none.
 */
package app.base.components

object EmptyViewModel : BaseViewModel()
