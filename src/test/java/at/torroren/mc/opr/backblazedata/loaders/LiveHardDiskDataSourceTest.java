/*
 * Tests LiveHardDiskDataSource against the bundled CSV resource, which the test also reads as raw
 * lines to derive expected values. readAll drains the source until next returns null and fails on
 * any repeated serial. One test compares the serial set with the second column of every data row.
 * The other checks one disk's fields and SMART pairs against the header.
 */
package at.torroren.mc.opr.backblazedata.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import at.torroren.mc.opr.backblazedata.model.HardDisk;
import at.torroren.mc.opr.backblazedata.model.SMARTValue;

public class LiveHardDiskDataSourceTest {

    /**
     * Read once per test instance; index 0 is the header row.
     */
    private final List<String> lines = new BufferedReader(new InputStreamReader(
            LiveHardDiskDataSourceTest.class.getResourceAsStream("/2018-12-31.csv"))).lines().collect(Collectors.toList());

    private Map<String, HardDisk> readAll(HardDiskDataSource ds) {
        Map<String, HardDisk> disks = new HashMap<String, HardDisk>();
        for (HardDisk hdd = ds.next(); hdd != null; hdd = ds.next()) {
            // Map.put returns the previous mapping, so a non-null result means the same serial
            // came back twice.
            assertNull("handed out twice: " + hdd.getSerialNumber(), disks.put(hdd.getSerialNumber(), hdd));
        }
        return disks;
    }

    @Test
    public void handsOutEachDiskOnceThenNull() {
        HardDiskDataSource ds = new LiveHardDiskDataSource();
        List<String> serials = new ArrayList<String>();
        for (String line : lines.subList(1, lines.size())) {
            serials.add(line.split(",")[1]);
        }
        assertEquals(new HashSet<String>(serials), readAll(ds).keySet());
        // A drained source must keep returning null on further calls.
        assertNull(ds.next());
    }

    @Test
    public void readsADiskAsInTheFile() {
        HardDisk disk = readAll(new LiveHardDiskDataSource()).get("ZJV03Y2G");
        assertEquals("2018-12-31", new SimpleDateFormat("yyyy-MM-dd").format(disk.getDateOfEntry()));
        assertEquals("ST12000NM0007", disk.getModel());
        assertEquals(12000138625024L, disk.getCapacityInBytes());
        assertTrue(disk.isFailing());

        List<SMARTValue> values = disk.getSmartValues();
        String[] header = lines.get(0).split(",");
        assertEquals(62, values.size());
        for (int i = 0; i < values.size(); i++) {
            // Five columns precede the SMART pairs, and each identifier takes a normalized column
            // and a raw column, so value i sits at header column 5 + 2i; for example, index 1 maps
            // to column 7.
            assertEquals("smart_" + values.get(i).getIdentifier() + "_normalized", header[5 + 2 * i]);
        }
        assertValue(76, 38462912L, values.get(0));      // smart_1
        // A blank cell is expected to read as -1 for both numbers.
        assertValue(-1, -1, values.get(1));             // smart_2, blank
        assertValue(100, 37282764008L, values.get(55)); // smart_241
        assertValue(-1, -1, values.get(61));            // smart_255, blank at the line's end
    }

    private void assertValue(long normalized, long raw, SMARTValue value) {
        assertEquals(normalized, value.getNormalizedValue());
        assertEquals(raw, value.getRawValue());
    }
}
