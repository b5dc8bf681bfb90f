/*
 * Holds the item list and its count, and forwards view holder creation and payload binding to
 * subclasses through onCreateItemView and onBindItemView.
 */
package com.lanlatra.basic.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据，创建与绑定交给子类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> data = new ArrayList<>();

    public List<T> getData() {
        // Returns the live list, so changes made through it need a manual notify call.
        return data;
    }

    public void setData(List<T> data) {
        // A null list becomes a new empty list so getItemCount always works; a given list is kept
        // as the same object.
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void clear() {
        // Clears the list in place, so a list passed to setData is emptied for its owner too.
        data.clear();
        notifyDataSetChanged();
    }

    protected View inflateItemView(ViewGroup parent, int layoutRes) {
        // With attachToRoot false, the parent supplies layout params but RecyclerView adds the
        // item view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    protected abstract RecyclerView.ViewHolder onCreateItemView(ViewGroup parent, int viewType);

    protected abstract void onBindItemView(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindItemView(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
