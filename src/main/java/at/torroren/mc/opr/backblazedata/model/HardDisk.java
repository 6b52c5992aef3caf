/*
 * Holds one disk's row: entry date, serial number, model, capacity, failure flag and SMART
 * readings. The constructor copies the given readings into its own list, so later changes to the
 * caller's list do not reach this object. getSmartValues returns that internal list itself, so
 * changes made through it do.
 */
package at.torroren.mc.opr.backblazedata.model;

import java.util.Date;
import java.util.LinkedList;

public class HardDisk {

    private Date dateOfEntry;
    private String serialNumber;
    private String model;
    private long capacityInBytes;
    private boolean willFail;

    private LinkedList<SMARTValue> smartValues = new LinkedList<SMARTValue>();

    public HardDisk(Date dateOfEntry, String serialNumber, String model, long capacityInBytes, boolean willFail, LinkedList<SMARTValue> smartValues) {
        this.dateOfEntry = dateOfEntry;
        this.serialNumber = serialNumber;
        this.model = model;
        this.capacityInBytes = capacityInBytes;
        this.willFail = willFail;
        this.smartValues.addAll(smartValues);
    }

	public Date getDateOfEntry() {
		return dateOfEntry;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getModel() {
		return model;
	}

	public long getCapacityInBytes() {
		return capacityInBytes;
	}

	/**
	 * Reports the failure flag exactly as it was parsed from the row.
	 */
	public boolean isFailing() {
		return willFail;
	}

	public LinkedList<SMARTValue> getSmartValues() {
		return smartValues;
	}
}
