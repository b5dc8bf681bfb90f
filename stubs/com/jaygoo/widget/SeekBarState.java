// Stand-in for JayGoo RangeSeekBar's SeekBarState: the value of one thumb.
package com.jaygoo.widget;

public class SeekBarState {
    public float value;
}
