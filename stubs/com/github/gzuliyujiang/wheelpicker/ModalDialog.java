// Stand-in for AndroidPicker's ModalDialog: a bottom dialog with cancel, title and OK over a body view.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    protected final TextView cancelView;
    protected final TextView titleView;
    protected final TextView okView;
    protected final LinearLayout bodyLayout;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        cancelView.setPadding(pad, pad, pad, pad);
        okView.setPadding(pad, pad, pad, pad);
        header.addView(cancelView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(okView);
        root.addView(header);
        bodyLayout = new LinearLayout(activity);
        bodyLayout.setGravity(Gravity.CENTER);
        root.addView(bodyLayout);
        setContentView(root);
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        bodyLayout.addView(createBodyView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView();
        initData();
    }

    protected abstract View createBodyView();

    protected abstract void onOk();

    protected void initView() {
    }

    protected void initData() {
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setBodyHeight(int dp) {
        bodyLayout.getLayoutParams().height = (int) (dp * activity.getResources().getDisplayMetrics().density);
        bodyLayout.requestLayout();
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
