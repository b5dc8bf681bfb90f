package com.lanlatra.basic.widget.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.basic.widget.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 列表项 ViewHolder：绑定一项数据
 */
public abstract class BaseItemViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(BaseRecyclerAdapter<T> adapter, T data, int position, List<Object> payloads);
}
