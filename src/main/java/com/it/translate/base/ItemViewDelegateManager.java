package com.it.translate.base;

import android.support.v4.f.m;

import com.it.translate.StringDecoder;

public class ItemViewDelegateManager<T> {

    m<ItemViewDelegate<T>> delegates=new m<ItemViewDelegate<T>>();

    public int getDelegateCount() {
        return delegates.b();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        int viewType = delegates.b();
        if (delegate != null) {
            delegates.b(viewType, delegate);
        }
        return this;
    }

    public int getItemViewType(T item, int position) {
        int delegatesCount = delegates.b();
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate=delegates.f(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.e(i);
            }
        }
        throw new IllegalArgumentException(
                StringDecoder.decode("") + position + StringDecoder.decode(""));
    }

    public void convert(ItemHolder holder, T item, int position) {
        int delegatesCount = delegates.b();
        for (int i = 0; i < delegatesCount; i++) {
            ItemViewDelegate<T> delegate=delegates.f(i);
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
        return delegates.a(layoutId);
    }
}
