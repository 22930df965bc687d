package com.it.translate.base;

public interface ItemViewDelegate<T>{

    int getViewType();

    void convert(ItemHolder holder, T t, int position);

    boolean isForViewType(T item, int position);

}
