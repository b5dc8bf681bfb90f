// Stand-in for AndroidPicker's DateFormatter: how year, month and day show on the wheels.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
