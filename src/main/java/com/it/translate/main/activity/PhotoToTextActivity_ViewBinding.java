package com.it.translate.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.translate.R;
import com.it.translate.StringDecoder;

public class PhotoToTextActivity_ViewBinding<T extends PhotoToTextActivity> implements Unbinder {
  protected T target;

  private View homeFromView;

  private View homeToView;

  public PhotoToTextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_home_from, StringDecoder.decode(""));
    target.tvHomeFrom = Utils.castView(view, R.id.tv_home_from, StringDecoder.decode(""), TextView.class);
    homeFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_to, StringDecoder.decode(""));
    target.tvHomeTo = Utils.castView(view, R.id.tv_home_to, StringDecoder.decode(""), TextView.class);
    homeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, StringDecoder.decode(""), ImageView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, StringDecoder.decode(""), TextView.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, StringDecoder.decode(""), FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.tvHomeFrom = null;
    target.tvHomeTo = null;
    target.ivTest = null;
    target.tvPhoto = null;
    target.adbannerContainer = null;

    homeFromView.setOnClickListener(null);
    homeFromView = null;
    homeToView.setOnClickListener(null);
    homeToView = null;
  }
}
