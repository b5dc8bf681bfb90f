/*
 * Two public Boolean constants, both set to null when the class loads.
 */
package com.lanlatra.basic;

public final class PlaceholderFlags {

    public final static Boolean flagOne;
    public final static Boolean flagTwo;

    static {
        flagOne = null;
        flagTwo = null;
    }
}
