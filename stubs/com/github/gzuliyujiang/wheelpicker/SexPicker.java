// Stand-in for AndroidPicker's SexPicker: the OptionPicker filled with the sexes.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SexPicker extends OptionPicker {
    public SexPicker(Activity activity, boolean includeSecrecy) {
        super(activity);
        List<String> data = new ArrayList<>(Arrays.asList("男", "女"));
        if (includeSecrecy) data.add("保密");
        setData(data);
    }
}
