package com.it.translate.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerListeners<T> {

    protected Context context2;
    protected LayoutInflater inflater;
    protected int layoutId;
    protected List<T> items2 = new ArrayList<>();

    public CommonAdapter(Context context, final int layoutId, List<T> items) {
        super(context, items);
        this.context2 = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items2 = items;
        addDelegate(new ItemViewDelegate<T>() {

            @Override
            public int getViewType() {
                return layoutId;
            }

            @Override
            public void convert(ItemHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }
        });

    }

    protected abstract void convert(ItemHolder holder, T t, int position);

    public void replaceItems(List<T> data) {
        items2.clear();
        items2.addAll(data);
        notifyDataSetChanged();

    }
}
