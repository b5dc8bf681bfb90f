// Stand-in for AndroidPicker's DateWheelLayout: year, month and day wheels kept within a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity start = DateEntity.target(1970, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);
    private DateFormatter formatter;

    public DateWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        addView(yearWheel);
        addView(monthWheel);
        addView(dayWheel);
        yearWheel.setOnValueChangedListener((p, o, n) -> refill(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
        monthWheel.setOnValueChangedListener((p, o, n) -> refill(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
        refill(end.getYear(), end.getMonth(), end.getDay());
    }

    private void fill(WheelView wheel, int from, int to, int value, int kind) {
        List<Integer> data = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            data.add(i);
            labels.add(formatter == null ? String.valueOf(i)
                    : kind == 0 ? formatter.formatYear(i) : kind == 1 ? formatter.formatMonth(i) : formatter.formatDay(i));
        }
        wheel.setData(data, labels);
        wheel.setValue(Math.max(0, Math.min(to, value) - from));
    }

    private void refill(int year, int month, int day) {
        year = Math.max(start.getYear(), Math.min(end.getYear(), year));
        int minMonth = year == start.getYear() ? start.getMonth() : 1;
        int maxMonth = year == end.getYear() ? end.getMonth() : 12;
        month = Math.max(minMonth, Math.min(maxMonth, month));
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int minDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int maxDay = year == end.getYear() && month == end.getMonth() ? end.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(yearWheel, start.getYear(), end.getYear(), year, 0);
        fill(monthWheel, minMonth, maxMonth, month, 1);
        fill(dayWheel, minDay, maxDay, Math.max(minDay, day), 2);
    }

    public void setRange(DateEntity start, DateEntity end) {
        this.start = start;
        this.end = end;
        refill(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    /**
     * The body is empty here, so all three wheels stay shown whatever the mode. AndroidPicker's
     * DateWheelLayout shows only the wheels that the mode names.
     */
    public void setDateMode(int dateMode) {
    }

    public void setDateFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        refill(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public void setDefaultValue(DateEntity value) {
        refill(value.getYear(), value.getMonth(), value.getDay());
    }

    public int getSelectedYear() {
        return (Integer) yearWheel.getCurrentItem();
    }

    public int getSelectedMonth() {
        return (Integer) monthWheel.getCurrentItem();
    }

    public int getSelectedDay() {
        return (Integer) dayWheel.getCurrentItem();
    }
}
