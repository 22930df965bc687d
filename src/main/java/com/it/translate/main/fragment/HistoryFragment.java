package com.it.translate.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.it.translate.App;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.base.BaseFragment;
import com.it.translate.base.CommonAdapter;
import com.it.translate.base.ItemHolder;
import com.it.translate.bean.BeanCollect;
import com.it.translate.data.CollectStore;
import com.it.translate.data.TtsPlayer;
import com.tordelia.config.AdSourceTypes;
import com.tordelia.AdManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment {


    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.review_history)
    RecyclerView reviewHistory;
    List<BeanCollect> collects = new ArrayList<>();
    private CommonAdapter<BeanCollect> adapter;

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.instance);
        reviewHistory.setLayoutManager(linearLayoutManager);
        reviewHistory.setAdapter(adapter = new CommonAdapter<BeanCollect>(App.instance, R.layout.item_history, collects) {
            @Override
            protected void convert(ItemHolder holder, BeanCollect t, int position) {

                final ImageView playImg = (ImageView) holder.findView(R.id.img_play);
                TextView fromNameTv = (TextView) holder.findView(R.id.tv_history_fromname);
                TextView toNameTv = (TextView) holder.findView(R.id.tv_history_toname);
                fromNameTv.setText(t.fromName);
                final String collectText = t.toName;
                toNameTv.setText(collectText);
                playImg.setOnClickListener(view -> playText(collectText, playImg, view));

            }

            private void playText(String collectText, ImageView playImg, View view) {
                //播放
                if (!TextUtils.isEmpty(collectText)) {
                    new TtsPlayer(HistoryFragment.this.getActivity(), collectText, playImg);
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        List<BeanCollect> collect = CollectStore.getCollects(StringDecoder.decode(""));
        adapter.replaceItems(collect);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<BeanCollect> collect = CollectStore.getCollects(StringDecoder.decode(""));
        adapter.replaceItems(collect);
    }

    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        List<BeanCollect> collects = CollectStore.getCollects(StringDecoder.decode(""));
        if (collects != null && collects.size() > 0) {
            List<BeanCollect> beanCollects = CollectStore.clearCollects(StringDecoder.decode(""));
            adapter.replaceItems(beanCollects);
            AdManager.getInstance().showAd(AdSourceTypes.AdPlacement.clearHistoryPlacement());

        } else {
            showToast(StringDecoder.decode(""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }


}
