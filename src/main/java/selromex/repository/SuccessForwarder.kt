/*
 * Invokes onSuccess each time it is called.
 */
package selromex.repository

class SuccessForwarder(private val onSuccess: () -> Unit) : () -> Unit {
  override fun invoke() = onSuccess()
}
