/*
 * Looks up VoiceFragment's views in an inflated layout, stores them in the fragment's fields, and
 * wires nine of them to the fragment's onViewClicked through debounced listeners. unbind undoes
 * both steps. Construct it only after the layout exists, and call unbind exactly once, when those
 * views go away, so the fragment keeps no stale views. The private view fields hold just the
 * clickable views, so their listeners can still be detached after target's fields are cleared.
 */
package com.it.translate.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.translate.R;
import com.it.translate.StringDecoder;

public class VoiceFragment_ViewBinding<T extends VoiceFragment> implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that got a click listener, apart from target's fields, so
   * unbind can still reach it after those fields are nulled.
   */
  private View viewTvHomeFrom;

  private View viewTvHomeTo;

  private View viewImgTotranslate;

  private View viewImgCopyFrom;

  private View viewImgPlayFrom;

  private View viewImgCollectFrom;

  private View viewImgCopyTo;

  private View viewImgPlayTo;

  private View viewImgCollectTo;

  public VoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into target's field, stored here,
    // then given its listener.
    View view;
    // findRequiredView throws when the id is missing from source, so a layout that lacks any bound
    // id fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.tv_home_from, StringDecoder.decode(""));
    // castView checks the view's type and throws on a mismatch, for example if tv_home_from became
    // an ImageView.
    target.tvHomeFrom = Utils.castView(view, R.id.tv_home_from, StringDecoder.decode(""), TextView.class);
    viewTvHomeFrom = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views go to the same onViewClicked, which receives the clicked view
        // as v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_to, StringDecoder.decode(""));
    target.tvHomeTo = Utils.castView(view, R.id.tv_home_to, StringDecoder.decode(""), TextView.class);
    viewTvHomeTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_totranslate, StringDecoder.decode(""));
    target.imgTotranslate = Utils.castView(view, R.id.img_totranslate, StringDecoder.decode(""), ImageView.class);
    viewImgTotranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // flTotranslate, viewLine and etTo get no listener, so they go straight into target and no
    // copy is kept here.
    target.flTotranslate = Utils.findRequiredViewAsType(source, R.id.fl_totranslate, StringDecoder.decode(""), FrameLayout.class);
    // viewLine is bound as a plain View, so no cast check applies.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, StringDecoder.decode(""));
    target.etTo = Utils.findRequiredViewAsType(source, R.id.et_to, StringDecoder.decode(""), EditText.class);
    view = Utils.findRequiredView(source, R.id.img_copy_from, StringDecoder.decode(""));
    target.imgCopyFrom = Utils.castView(view, R.id.img_copy_from, StringDecoder.decode(""), ImageView.class);
    viewImgCopyFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play_from, StringDecoder.decode(""));
    target.imgPlayFrom = Utils.castView(view, R.id.img_play_from, StringDecoder.decode(""), ImageView.class);
    viewImgPlayFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect_from, StringDecoder.decode(""));
    target.imgCollectFrom = Utils.castView(view, R.id.img_collect_from, StringDecoder.decode(""), ImageView.class);
    viewImgCollectFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy_to, StringDecoder.decode(""));
    target.imgCopyTo = Utils.castView(view, R.id.img_copy_to, StringDecoder.decode(""), ImageView.class);
    viewImgCopyTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play_to, StringDecoder.decode(""));
    target.imgPlayTo = Utils.castView(view, R.id.img_play_to, StringDecoder.decode(""), ImageView.class);
    viewImgPlayTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect_to, StringDecoder.decode(""));
    target.imgCollectTo = Utils.castView(view, R.id.img_collect_to, StringDecoder.decode(""), ImageView.class);
    viewImgCollectTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of passing silently, because target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    // Cleared before any view work, so a repeated call hits the check above.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the layout going away.
    // Code in the fragment that reads these fields afterwards gets null.
    target.tvHomeFrom = null;
    target.tvHomeTo = null;
    target.imgTotranslate = null;
    target.flTotranslate = null;
    target.viewLine = null;
    target.etTo = null;
    target.imgCopyFrom = null;
    target.imgPlayFrom = null;
    target.imgCollectFrom = null;
    target.imgCopyTo = null;
    target.imgPlayTo = null;
    target.imgCollectTo = null;

    // Listeners are detached through the kept views, because target's fields are already null at
    // this point. Removing them also drops each view's link back to the fragment, and then the
    // kept field itself is cleared.
    viewTvHomeFrom.setOnClickListener(null);
    viewTvHomeFrom = null;
    viewTvHomeTo.setOnClickListener(null);
    viewTvHomeTo = null;
    viewImgTotranslate.setOnClickListener(null);
    viewImgTotranslate = null;
    viewImgCopyFrom.setOnClickListener(null);
    viewImgCopyFrom = null;
    viewImgPlayFrom.setOnClickListener(null);
    viewImgPlayFrom = null;
    viewImgCollectFrom.setOnClickListener(null);
    viewImgCollectFrom = null;
    viewImgCopyTo.setOnClickListener(null);
    viewImgCopyTo = null;
    viewImgPlayTo.setOnClickListener(null);
    viewImgPlayTo = null;
    viewImgCollectTo.setOnClickListener(null);
    viewImgCollectTo = null;
  }
}
