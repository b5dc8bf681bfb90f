/*
 * Base view holder for one list item that caches child views by id, so findViewById runs once per
 * id for a found view and later getView or setText calls reuse it. Subclasses fill the item in
 * bindItem, which also receives the adapter, the position and the payload list.
 */
package com.lanlatra.basic.widget.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.basic.widget.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 列表项 ViewHolder：绑定一项数据
 */
public abstract class BaseItemViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is used.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        this.<TextView>getView(id).setText(text);
    }

    public void setText2(int id, CharSequence text) {
        setText(id, text);
    }

    public abstract void bindItem(BaseRecyclerAdapter<T> adapter, T data, int position, List<Object> payloads);
}
