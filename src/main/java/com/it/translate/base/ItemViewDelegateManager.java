package com.it.translate.base;

import android.util.SparseArray;

import com.it.translate.StringDecoder;

public class ItemViewDelegateManager<T> {

    SparseArray<ItemViewDelegate<T>> delegates=new SparseArray<ItemViewDelegate<T>>();

    public int getDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    public int getItemViewType(T item, int position) {
        int delegatesCount = delegates.size();
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate=delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException(
                StringDecoder.decode("") + position + StringDecoder.decode(""));
    }

    public void convert(ItemHolder holder, T item, int position) {
        int delegatesCount = delegates.size();
        for (int i = 0; i < delegatesCount; i++) {
            ItemViewDelegate<T> delegate=delegates.valueAt(i);
            if (delegate.isForViewType(item, position))
            {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException(
                StringDecoder.decode("") + position + StringDecoder.decode(""));
    }

    public ItemViewDelegate getDelegate(int layoutId)
    {
        return delegates.get(layoutId);
    }
}
