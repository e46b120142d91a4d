/*
 * One Comparator whose variant, fixed at construction, selects the record type both arguments are
 * cast to and the field that orders them. Each branch delegates to ProgressCallback.compareValues.
 * Branches that pass the second argument first reverse the order, as for file times, rssi and
 * labels. Passing objects of the wrong type for the variant fails with ClassCastException.
 */
package app.account.api;

import java.io.File;
import java.util.Comparator;

import app.ble2.MotionGameSpec;
import app.ble2.MotionPadDevice;
import app.core2.ProgressCallback;
import app.devicekey.DeviceKeyEntry;
import app.devicekey.DeviceKeyRecord;
import app.sorting.SortableItem;
import app.storage.ReadWindow;
import app.wifi.provision.ProvisionRecord;
import firmware.UsbCandidate;
import passport.device.WifiAp;

public final class SortComparator implements Comparator {
    public final int variant;

    public SortComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.variant) {
            case 0:
                Country country = (Country) first;
                Object regions = PhoneNormalizer.specialRegions;
                // Both names come from getCountryName and pass through
                // PhoneNormalizer.foldAccents, so the comparison never mixes folded and unfolded
                // text.
                return ProgressCallback.compareValues(PhoneNormalizer.foldAccents(country.getCountryName()), PhoneNormalizer.foldAccents(((Country) second).getCountryName()));
            case 1:
                // The arguments are swapped relative to the ascending branches, which reverses the
                // order by lastModified.
                return ProgressCallback.compareValues(((File) second).lastModified(), ((File) first).lastModified());
            case 2:
                return ProgressCallback.compareValues(((DeviceKeyEntry) first).rank, ((DeviceKeyEntry) second).rank);
            case 3:
                // Variants 3 and 4 are identical; variant 5 is the same comparison with the
                // arguments swapped.
                return ProgressCallback.compareValues(((DeviceKeyEntry) first).timestamp, ((DeviceKeyEntry) second).timestamp);
            case 4:
                return ProgressCallback.compareValues(((DeviceKeyEntry) first).timestamp, ((DeviceKeyEntry) second).timestamp);
            case 5:
                return ProgressCallback.compareValues(((DeviceKeyEntry) second).timestamp, ((DeviceKeyEntry) first).timestamp);
            case 6:
                return ProgressCallback.compareValues(((DeviceKeyRecord) first).rank, ((DeviceKeyRecord) second).rank);
            case 7:
                return ProgressCallback.compareValues(((MotionGameSpec) first).gameId, ((MotionGameSpec) second).gameId);
            case 8:
                return ProgressCallback.compareValues(((MotionPadDevice) second).rssi, ((MotionPadDevice) first).rssi);
            case 9:
                return ProgressCallback.compareValues(((ReadWindow) first).offset, ((ReadWindow) second).offset);
            case 10:
                // rank candidates: ESP32-C3 device 2, ESP vendor id 1, others 0; highest first
                UsbCandidate usbCandidate = (UsbCandidate) second;
                boolean esp32C3 = usbCandidate.isEsp32C3Device();
                // i stays 0 unless the first candidate matches one of the checks. The device check
                // is tested first, so it outranks a vendor-only match. For example, if first has
                // only the vendor id and second matches the device, the call is compareValues(2,
                // 1), with ranks passed second-first.
                int i = 0;
                Integer secondRank = esp32C3 ? 2 : usbCandidate.hasEspVendorId() ? 1 : 0;
                UsbCandidate firstCandidate = (UsbCandidate) first;
                if (firstCandidate.isEsp32C3Device()) {
                    i = 2;
                } else if (firstCandidate.hasEspVendorId()) {
                    i = 1;
                }
                return ProgressCallback.compareValues(secondRank, i);
            case 11:
                return ProgressCallback.compareValues(((File) second).lastModified(), ((File) first).lastModified());
            case 12:
                return ProgressCallback.compareValues(((SortableItem) first).order, ((SortableItem) second).order);
            case 13:
                return ProgressCallback.compareValues(((ProvisionRecord) second).label, ((ProvisionRecord) first).label);
            // The default branch covers variant 14 and any other value, ordering WifiAp entries by
            // rssi with the arguments swapped.
            default:
                return ProgressCallback.compareValues(((WifiAp) second).rssi, ((WifiAp) first).rssi);
        }
    }
}
