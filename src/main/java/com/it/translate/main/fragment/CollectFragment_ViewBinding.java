package com.it.translate.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.translate.R;
import com.it.translate.StringDecoder;

public class CollectFragment_ViewBinding<T extends CollectFragment> implements Unbinder {
  protected T target;

  public CollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.reviewCollect = Utils.findRequiredViewAsType(source, R.id.review_collect, StringDecoder.decode(""), RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.reviewCollect = null;
  }
}
