/*
 * Declares no methods, so it serves only as a marker type.
 */
package com.lanlatra.bean2;

public interface IVideoSummary {
}
