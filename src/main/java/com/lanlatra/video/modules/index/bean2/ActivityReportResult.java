/*
 * Carries an activity report result parsed from JSON: an available-times count and a freeTime
 * value that TimeTypeAdapter converts into a long, both read-only.
 */
package com.lanlatra.video.modules.index.bean2;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class ActivityReportResult {

    private int avaliableTimes;
    @JsonAdapter(TimeTypeAdapter.class)
    private long freeTime;

    public int getAvaliableTimes() {
        return avaliableTimes;
    }

    public long getFreeTime() {
        return freeTime;
    }
}
