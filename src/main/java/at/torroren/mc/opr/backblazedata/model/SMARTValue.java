/*
 * Pairs a SMART attribute identifier with its normalized and raw readings; the loader passes -1
 * for a reading left blank.
 */
package at.torroren.mc.opr.backblazedata.model;

public class SMARTValue {

    private int identifier;
    private long normalizedValue;
    private long rawValue;

    public SMARTValue(int identifier, long normalizedValue, long rawValue) {
        this.identifier = identifier;
        this.normalizedValue = normalizedValue;
        this.rawValue = rawValue;
    }

	public int getIdentifier() {
		return identifier;
	}

	public long getNormalizedValue() {
		return normalizedValue;
	}

	public long getRawValue() {
		return rawValue;
	}
}
