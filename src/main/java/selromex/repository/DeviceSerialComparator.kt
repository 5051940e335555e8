/*
 * Orders SelromexDevice values ascending by serialNumber through compareValues; SdkInitRepository
 * uses it to sort paired devices.
 */
package selromex.repository

import ai.selromex.tcheksdk.domain.SelromexDevice

import java.util.Comparator

class DeviceSerialComparator: Comparator<SelromexDevice> {
    override fun compare(first: SelromexDevice, second: SelromexDevice): Int {
        return compareValues(first.serialNumber, second.serialNumber)
    }
}
