package com.it.translate.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.translate.R;
import com.it.translate.StringDecoder;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  private View rlSettingLinkView;

  private View rlSettingEmailView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, StringDecoder.decode(""));
    target.titleBack = Utils.castView(view, R.id.title_back, StringDecoder.decode(""), FrameLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettingLink = Utils.findRequiredViewAsType(source, R.id.tv_setting_link, StringDecoder.decode(""), TextView.class);
    target.tvSettingEmail = Utils.findRequiredViewAsType(source, R.id.tv_setting_email, StringDecoder.decode(""), TextView.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, StringDecoder.decode(""), FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_link, StringDecoder.decode(""));
    target.rlSettingLink = Utils.castView(view, R.id.rl_setting_link, StringDecoder.decode(""), RelativeLayout.class);
    rlSettingLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_email, StringDecoder.decode(""));
    target.rlSettingEmail = Utils.castView(view, R.id.rl_setting_email, StringDecoder.decode(""), RelativeLayout.class);
    rlSettingEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, StringDecoder.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.titleBack = null;
    target.tvSettingLink = null;
    target.tvSettingEmail = null;
    target.adbannerContainer = null;
    target.rlSettingLink = null;
    target.rlSettingEmail = null;
    target.versionName = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rlSettingLinkView.setOnClickListener(null);
    rlSettingLinkView = null;
    rlSettingEmailView.setOnClickListener(null);
    rlSettingEmailView = null;
  }
}
