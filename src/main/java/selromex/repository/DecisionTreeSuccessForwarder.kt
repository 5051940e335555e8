/*
 * Invokes onSuccess each time it is called.
 */
package selromex.repository

class DecisionTreeSuccessForwarder(private val onSuccess: () -> Unit) : () -> Unit {
  override fun invoke() = onSuccess()
}
