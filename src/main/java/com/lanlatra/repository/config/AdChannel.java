/*
 * Pairs a channel type string with a numeric weight whose read value is at least 1.
 */
package com.lanlatra.repository.config;

public class AdChannel {
    /**
     * Holds the type string returned by getType, despite the field name.
     */
    private final String weight;
    private final int weightValue;
    public AdChannel(String weight, int weightValue) {
        this.weight = weight;
        this.weightValue = weightValue;
    }

    public int getWeight() {
        // Zero or negative weights are raised to 1, e.g. 0 and -5 both give 1.
        return Math.max(weightValue, 1);
    }

    public String getType() {
        return weight;
    }
}
