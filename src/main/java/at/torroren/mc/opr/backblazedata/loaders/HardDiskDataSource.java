/*
 * Yields hard disk records one per next call; null ends them.
 */
package at.torroren.mc.opr.backblazedata.loaders;

import at.torroren.mc.opr.backblazedata.model.HardDisk;

public interface HardDiskDataSource {

    HardDisk next();

}
