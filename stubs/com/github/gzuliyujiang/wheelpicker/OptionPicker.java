// Stand-in for AndroidPicker's OptionPicker: pick one of a list of options.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import java.util.List;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

public class OptionPicker extends ModalDialog {
    protected OptionWheelLayout wheelLayout;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView() {
        wheelLayout = new OptionWheelLayout(activity);
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null) {
            WheelView wheel = wheelLayout.getWheelView();
            onOptionPickedListener.onOptionPicked(wheel.getCurrentPosition(), wheel.getCurrentItem());
        }
    }

    public void setData(List<?> data) {
        wheelLayout.getWheelView().setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelLayout.getWheelView().setDefaultPosition(position);
    }

    public void setDefaultValue(Object value) {
        int index = wheelLayout.getWheelView().getData().indexOf(value);
        if (index >= 0) setDefaultPosition(index);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        onOptionPickedListener = listener;
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }
}
