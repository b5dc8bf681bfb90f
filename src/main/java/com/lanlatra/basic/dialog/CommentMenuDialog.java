/*
 * Bottom menu dialog built from MenuItem descriptions. Items are collected with addItem. The first
 * show turns each item into a centered TextView, appends a "取消" row that dismisses, and pins the
 * window full-width to the bottom. A tap on an enabled, closing item runs the item's own listener
 * if one is set, otherwise the dialog-wide listener, then dismisses. The view tree is built once,
 * so items added after the first show never appear.
 */
package com.lanlatra.basic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 底部菜单对话框：一列菜单项加“取消”
 */
public class CommentMenuDialog extends BaseDialog {

    /**
     * 菜单项
     */
    public static class MenuItem {
        /**
         * getId, getType, getValue and getPosition all return this one field.
         */
        private int itemId;
        private CharSequence itemText;
        /**
         * A non-zero resource id wins over itemText when the row is built.
         */
        private int textRes;
        /**
         * Boxed so that null can mean "not set"; an explicit color takes priority over
         * textColorRes.
         */
        private Integer textColor;
        private int textColorRes;
        /**
         * In pixels; 0 or less keeps the TextView's default size.
         */
        private float textSize;
        /**
         * Defaults to true; false gives a row with no click handler at all, which is how header
         * lines are made.
         */
        private boolean closeOnClick = true;
        private boolean enabled = true;
        private View.OnClickListener clickListener;
        /**
         * Handed back through getTag, for example to the dialog-wide click listener, which
         * receives the whole item.
         */
        private Object itemTag;

        public int getId() {
            return itemId;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public MenuItem setId(int id) {
            this.itemId = id;
            return this;
        }

        public int getType() {
            return itemId;
        }

        public int getValue() {
            return itemId;
        }

        public int getPosition() {
            return itemId;
        }

        public CharSequence getText() {
            return itemText;
        }

        public MenuItem setText(CharSequence text) {
            this.itemText = text;
            return this;
        }

        public MenuItem setTitle(CharSequence text) {
            this.itemText = text;
            return this;
        }

        public MenuItem setTitle(int res) {
            this.textRes = res;
            return this;
        }

        public MenuItem setTitleRes(int res) {
            this.textRes = res;
            return this;
        }

        public MenuItem setTextRes(int res) {
            this.textRes = res;
            return this;
        }

        public MenuItem setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public MenuItem setTitleColor(int color) {
            this.textColor = color;
            return this;
        }

        public MenuItem setTextColorRes(int res) {
            this.textColorRes = res;
            return this;
        }

        public MenuItem setTitleColorRes(int res) {
            this.textColorRes = res;
            return this;
        }

        public MenuItem setTextSize(float px) {
            this.textSize = px;
            return this;
        }

        public MenuItem setCloseOnClick(boolean closeOnClick) {
            this.closeOnClick = closeOnClick;
            return this;
        }

        /** A header line (not clickable) when false. */
        public MenuItem setClickable(boolean clickable) {
            // Maps onto closeOnClick, so a non-clickable row gets no handler and never closes the
            // dialog.
            return setCloseOnClick(clickable);
        }

        public MenuItem setAlternative(boolean alternative) {
            // Same mapping as setClickable.
            return setCloseOnClick(alternative);
        }

        /**
         * Despite its name, this only sets the color resource.
         */
        public MenuItem setTitleAppearance(int colorRes) {
            return setTextColorRes(colorRes);
        }

        public MenuItem setClickListener(View.OnClickListener onClick) {
            return setOnClickListener(onClick);
        }

        public View.OnClickListener getOnClick() {
            return clickListener;
        }

        public MenuItem setOnClick(View.OnClickListener onClick) {
            this.clickListener = onClick;
            return this;
        }

        /**
         * A listener set here replaces the dialog-wide listener for this row rather than running
         * alongside it.
         */
        public MenuItem setOnClickListener(View.OnClickListener onClick) {
            this.clickListener = onClick;
            return this;
        }

        public Object getTag() {
            return itemTag;
        }

        public MenuItem setTag(Object tag) {
            this.itemTag = tag;
            return this;
        }
    }

    /**
     * Rows appear in the order items were added.
     */
    private final List<MenuItem> items = new ArrayList<>();
    private final int layoutRes;
    private Function2<? super View, ? super MenuItem, Unit> itemClickListener;
    /**
     * Guards build so that a second show reuses the existing view tree.
     */
    private boolean built;

    public CommentMenuDialog(Context context) {
        // Passing 0 for both values gives the default theme and the generated white column.
        this(context, 0, 0);
    }

    public CommentMenuDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.layoutRes = layoutRes;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    public void addMenuItem(MenuItem item) {
        addItem(item);
    }

    public void setOnItemClickListener(Function2<? super View, ? super MenuItem, Unit> listener) {
        itemClickListener = listener;
    }

    public void setOnMenuItemClickListener(Function2<? super View, ? super MenuItem, Unit> listener) {
        setOnItemClickListener(listener);
    }

    public void setItemClickListener(Function2<? super View, ? super MenuItem, Unit> listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public void show() {
        if (!built) {
            built = true;
            build();
        }
        super.show();
    }

    private void build() {
        Context context = getContext();
        ViewGroup root;
        if (layoutRes != 0) {
            // A custom layout must have a ViewGroup root; rows are added after any children it
            // already has.
            root = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, null, false);
        } else {
            // Without a layout resource, a plain white vertical LinearLayout holds the rows.
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            root = layout;
        }
        for (MenuItem item : items) {
            root.addView(createItemView(item));
        }
        // The cancel row is created fresh on the single build and always comes last; its own
        // listener dismisses the dialog.
        MenuItem cancel = new MenuItem();
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(createItemView(cancel));
        // Because build runs from show, the content is set just before the dialog first appears.
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createItemView(MenuItem item) {
        Context context = getContext();
        TextView view = new TextView(context);
        // 14dp converted to pixels; at density 3.0 that gives 42px on every side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        // Example: an item with textRes set and itemText "A" shows the resource text.
        view.setText(item.textRes != 0 ? context.getText(item.textRes) : item.itemText);
        if (item.textColor != null) {
            view.setTextColor(item.textColor);
        } else if (item.textColorRes != 0) {
            view.setTextColor(context.getColor(item.textColorRes));
        }
        if (item.textSize > 0) {
            view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, item.textSize);
        }
        view.setEnabled(item.enabled);
        // Disabled items and items with closeOnClick false get no listener, so taps on them do
        // nothing.
        if (item.closeOnClick && item.enabled) {
            view.setOnClickListener(v -> {
                if (item.clickListener != null) {
                    item.clickListener.onClick(v);
                } else if (itemClickListener != null) {
                    itemClickListener.invoke(v, item);
                }
                // Checked because the cancel row's own listener has already dismissed the dialog,
                // which keeps dismiss from running a second time.
                if (isShowing()) {
                    dismiss();
                }
            });
        }
        return view;
    }
}
