package com.it.translate.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.translate.R;
import com.it.translate.StringDecoder;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  private View viewTvClear;

  public HistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear, StringDecoder.decode(""));
    target.tvClear = Utils.castView(view, R.id.tv_clear, StringDecoder.decode(""), TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.reviewHistory = Utils.findRequiredViewAsType(source, R.id.review_history, StringDecoder.decode(""), RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.tvClear = null;
    target.reviewHistory = null;

    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
