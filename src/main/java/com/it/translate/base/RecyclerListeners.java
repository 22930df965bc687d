package com.it.translate.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerListeners <T> extends RecyclerView.Adapter {

    protected ItemClickListener onItemClickListener;
    protected List<T> items;
    protected ItemViewDelegateManager delegateManager;
    protected Context context;

    public RecyclerListeners(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        delegateManager = new ItemViewDelegateManager<T>();
    }

    @Override
    public int getItemViewType(int position) {
        if (!hasDelegates()) {
            return super.getItemViewType(position);
        }
        int viewType = delegateManager.getItemViewType(items.get(position), position);
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public ItemHolder createViewHolder(final ViewGroup parent, int viewType) {
        int layoutId = delegateManager.getDelegate(viewType).getViewType();
        ItemHolder holder = ItemHolder.create(context, parent, layoutId);
        onItemViewReady(holder, holder.getItemView());
        setItemListeners(parent, holder, viewType);
        return holder;
    }

    public void onItemViewReady(ItemHolder holder, View itemView) {

    }

    public void convert(ItemHolder holder, T t) {
        delegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    protected void setItemListeners(final ViewGroup parent, final ItemHolder holder, int viewType) {
        if (!isItemClickable(viewType)) {
            return;
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }
        });

        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    return onItemClickListener.onItemLongClick(v, holder, position);
                }
                return false;
            }
        });
    }

    protected boolean isItemClickable(int item){
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    public void bindItem(ItemHolder holder,int position) {
        T item = items.get(position);
        convert(holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public RecyclerListeners addDelegate(ItemViewDelegate<T> delegate) {
        delegateManager.addDelegate(delegate);
        return this;
    }

    protected boolean hasDelegates() {
        return delegateManager.getDelegateCount() > 0;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

}
