// Stand-in for AndroidPicker's WheelView: a scrolling list of options (the framework NumberPicker).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> data = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> data, List<String> labels) {
        this.data = data;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!labels.isEmpty()) setDisplayedValues(labels.toArray(new String[0]));
    }

    public void setData(List<?> data) {
        List<String> labels = new ArrayList<>();
        for (Object o : data) labels.add(String.valueOf(o));
        setData(data, labels);
    }

    public List<?> getData() {
        return data;
    }

    public String formatItem(int position) {
        String[] labels = getDisplayedValues();
        return labels != null && position < labels.length ? labels[position] : String.valueOf(data.get(position));
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(getValue());
    }

    public void setDefaultPosition(int position) {
        setValue(position);
    }
}
