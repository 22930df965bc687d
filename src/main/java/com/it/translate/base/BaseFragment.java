package com.it.translate.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        context = activity.getApplicationContext();
        onViewCreated(view);
        initData();
        initListener();
        return view;
    }

    protected void onViewCreated(View view) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public abstract int getLayoutId();


    protected void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
