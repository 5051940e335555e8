/*
 * Lets a type expose a single report header item.
 */
package vc

import report.ReportHeaderItem

interface HeaderProvider {
    val header: ReportHeaderItem
}
