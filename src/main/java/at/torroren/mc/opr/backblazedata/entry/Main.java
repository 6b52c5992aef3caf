/*
 * Counts the disk records a data source yields by calling next until it returns null, then prints
 * the total; each non-null record adds exactly one.
 */
package at.torroren.mc.opr.backblazedata.entry;

import at.torroren.mc.opr.backblazedata.loaders.HardDiskDataSource;
import at.torroren.mc.opr.backblazedata.loaders.LiveHardDiskDataSource;
import at.torroren.mc.opr.backblazedata.model.HardDisk;

public class Main {
    public static void main(String[] args) {
        HardDiskDataSource ds = new LiveHardDiskDataSource();

        HardDisk hdd = ds.next();
        int hddCount = 0;
        while(hdd != null) {
            hdd = ds.next();
            hddCount++;
        }
        System.out.println("Found " + hddCount + " HDDs in the data center.");
    }
}
