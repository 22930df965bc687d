package com.it.translate.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.it.translate.App;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.base.BaseFragment;
import com.it.translate.base.CommonAdapter;
import com.it.translate.base.ItemHolder;
import com.it.translate.bean.BeanCollect;
import com.it.translate.data.CollectRepository;
import com.it.translate.data.TtsPlayer;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment {


    @BindView(R.id.review_collect)
    RecyclerView reviewCollect;
    List<BeanCollect> collects = new ArrayList<>();
    private CommonAdapter<BeanCollect> adapter;


    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.instance);
        reviewCollect.setLayoutManager(linearLayoutManager);
        reviewCollect.setAdapter(adapter = new CommonAdapter<BeanCollect>(App.instance, R.layout.item_collect, collects) {
            @Override
            protected void convert(ItemHolder holder, BeanCollect t, int position) {

                final ImageView playImg = (ImageView) holder.findView(R.id.img_play);
                ImageView collectImg = (ImageView) holder.findView(R.id.img_collect);
                TextView fromNameTv = (TextView) holder.findView(R.id.tv_colloct_fromname);
                TextView toNameTv = (TextView) holder.findView(R.id.tv_colloct_toname);
                fromNameTv.setText(t.fromName);
                final String collectText = t.toName;
                toNameTv.setText(collectText);
                playImg.setOnClickListener(view -> playText(collectText, playImg, view));
                collectImg.setOnClickListener(view -> removeCollect(collectText, view));

            }


            private void playText(String collectText, ImageView playImg, View view) {
                //播放
                if (!TextUtils.isEmpty(collectText)) {
                    new TtsPlayer(CollectFragment.this.getActivity(), collectText, playImg);
                }
            }

            private void removeCollect(String collectText, View view) {
                //去除收藏 更新list
                List<BeanCollect> collects = CollectRepository.removeCollect(StringDecoder.decode(""), collectText);
                adapter.replaceItems(collects);

            }
        });


    }


    @Override
    protected void initData() {
        super.initData();
        List<BeanCollect> collect = CollectRepository.getCollects(StringDecoder.decode(""));
        adapter.replaceItems(collect);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<BeanCollect> collect = CollectRepository.getCollects(StringDecoder.decode(""));
        adapter.replaceItems(collect);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }


}
