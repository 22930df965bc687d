/*
 * Shows language entries in a dialog anchored to the left and bottom edges, one row per BeanMyjson
 * labelled with its en_name. Tapping a row sends its adapter position to the caller's listener and
 * records it as selectedPosition. It then refreshes the list and closes the dialog.
 */
package com.it.translate.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.it.translate.App;
import com.it.translate.R;
import com.it.translate.base.CommonAdapter;
import com.it.translate.base.ItemHolder;
import com.it.translate.base.RecyclerListeners;
import com.it.translate.bean.BeanMyjson;

import java.util.List;

public class LanguageDrawerDialog extends Dialog {

    private CommonAdapter adapter;
    /**
     * -1 until a row is tapped, then the last tapped adapter position.
     */
    private int selectedPosition = -1;

    public LanguageDrawerDialog(Activity context, List<BeanMyjson> data,
                                final LanguageSelectListener listener) {
        super(context, R.style.dialog_left);
        View view = View.inflate(context, R.layout.dialog_right_drawer, null);
        // Content fills the dialog window in both directions.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //设置侧边栏出来的位置
        if (getWindow() != null)
            getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);

        RecyclerView rl_recyclerview = findViewById(R.id.rl_recyclerview);
        // The layout manager and adapter are built with the application context from App.instance,
        // not the Activity passed in.
        LinearLayoutManager manager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        rl_recyclerview.setLayoutManager(manager);
        adapter = new CommonAdapter<BeanMyjson>(App.instance, R.layout.item_shaixuan_data, data) {
            @Override
            protected void convert(ItemHolder holder, BeanMyjson shaixuanChildBean, int position) {
                holder.setText(R.id.tv_item_data, shaixuanChildBean.en_name);

            }
        };
        rl_recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerListeners.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int adapterPosition) {
                // The listener is called before the dialog is dismissed and must not be null.
                listener.onClick(adapterPosition);
                selectedPosition = adapterPosition;
                adapter.notifyDataSetChanged();

                dismiss();
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });

    }

    /**
     * Callback receiving the tapped row's adapter position.
     */
    public interface LanguageSelectListener {
        void onClick(int position);
    }
}
