/*
 * Orders devices by serialNumber in ascending order using compareValues, which puts null values
 * first.
 */
package selromex.repository

import ai.selromex.tcheksdk.domain.SelromexDevice
import java.util.Comparator

internal class SerialNumberComparator : Comparator<SelromexDevice> {
    override fun compare(dev1: SelromexDevice, dev2: SelromexDevice): Int {
        return compareValues(dev1.serialNumber, dev2.serialNumber)
    }
}
