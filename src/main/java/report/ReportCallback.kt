/*
 * Callback pair that signals success or error and carries no data.
 */
package report

interface ReportCallback {

    fun onSuccess()

    fun onError()
}
