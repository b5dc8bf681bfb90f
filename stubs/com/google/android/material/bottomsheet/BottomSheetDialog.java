// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog: a dialog that shows its content as a sheet (id design_bottom_sheet) at the bottom of the window.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import android.app.Dialog;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetDialog extends Dialog {

    private BottomSheetBehavior<FrameLayout> mBehavior;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(wrap(LayoutInflater.from(getContext()).inflate(layoutResID, new FrameLayout(getContext()), false), null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrap(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrap(view, params));
    }

    private View wrap(View view, ViewGroup.LayoutParams params) {
        CoordinatorLayout root = new CoordinatorLayout(getContext());
        FrameLayout sheet = new FrameLayout(getContext());
        int id = getContext().getResources().getIdentifier("design_bottom_sheet", "id", getContext().getPackageName());
        if (id != 0) sheet.setId(id);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mBehavior = new BottomSheetBehavior<>();
        lp.setBehavior(mBehavior);
        root.addView(sheet, lp);
        if (params != null) {
            sheet.addView(view, params);
        } else {
            sheet.addView(view);
        }
        root.setOnClickListener(v -> {
            if (isShowing()) cancel();
        });
        sheet.setClickable(true);
        return root;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return mBehavior;
    }
}
