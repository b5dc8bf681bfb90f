// Stand-in for AndroidPicker's OnOptionSelectedListener: the wheel moved to an option.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
