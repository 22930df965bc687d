package com.it.translate.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.json.util.JsonUtil;
import com.it.translate.App;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.api.TranslateApi;
import com.it.translate.base.BaseFragment;
import com.it.translate.bean.BeanCollect;
import com.it.translate.bean.BeanDetaile;
import com.it.translate.bean.BeanMyjson;
import com.it.translate.data.CollectRepository;
import com.it.translate.data.CollectStore;
import com.it.translate.data.CommonUtil;
import com.it.translate.data.StringListStore;
import com.it.translate.data.TtsPlayer;
import com.it.translate.widget.LanguageDrawerDialog;
import com.tordelia.AdManager;
import com.tordelia.config.AdSourceTypes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class VoiceFragment extends BaseFragment {

    public static EditText etFrom;
    @BindView(R.id.et_to)
    EditText etTo;
    @BindView(R.id.tv_home_from)
    TextView tvHomeFrom;
    @BindView(R.id.img_totranslate)
    ImageView imgTotranslate;
    @BindView(R.id.fl_totranslate)
    FrameLayout flTotranslate;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.img_copy_from)
    ImageView imgCopyFrom;
    @BindView(R.id.img_play_from)
    ImageView imgPlayFrom;
    @BindView(R.id.img_play_to)
    ImageView imgPlayTo;
    @BindView(R.id.img_copy_to)
    ImageView imgCopyTo;

    private String fromCode = StringDecoder.decode("");
    private String toCode = StringDecoder.decode("");
    private int collectState;
    @BindView(R.id.img_collect_from)
    ImageView imgCollectFrom;
    @BindView(R.id.img_collect_to)
    ImageView imgCollectTo;
    @BindView(R.id.tv_home_to)
    TextView tvHomeTo;


    public VoiceFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_voice;
    }


    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        etFrom = rootView.findViewById(R.id.et_from);
    }


    @OnClick({R.id.tv_home_from, R.id.tv_home_to,R.id.img_totranslate, R.id.img_copy_from, R.id.img_play_from, R.id.img_copy_to, R.id.img_play_to
            , R.id.img_collect_from, R.id.img_collect_to})
    public void onViewClicked(View view) {
        String fromName = etFrom.getText().toString().trim();
        String toName = etTo.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_totranslate:
                //翻译
                translate(etFrom.getText().toString().trim());
                break;
            case R.id.img_copy_from:
                if (!TextUtils.isEmpty(fromName)) {
                    CommonUtil.copyToClipboard(fromName, getActivity());
                } else {
                    showToast(StringDecoder.decode(""));
                }
                break;
            case R.id.img_play_from:
                if (!TextUtils.isEmpty(fromName)) {
                    new TtsPlayer(getActivity(), etFrom.getText().toString(), imgPlayFrom);
                }
                break;
            case R.id.img_copy_to:
                if (!TextUtils.isEmpty(toName)) {
                    CommonUtil.copyToClipboard(toName, getActivity());
                } else {
                    showToast(StringDecoder.decode(""));
                }
                break;
            case R.id.img_play_to:
                if (!TextUtils.isEmpty(toName)) {
                    new TtsPlayer(getActivity(), etTo.getText().toString(), imgPlayTo);
                }
                break;
            case R.id.img_collect_from:
                //收藏左边内容
                if (!TextUtils.isEmpty(fromName)) {
                    StringListStore.appendItem(App.instance, StringDecoder.decode(""), fromName);
                    showToast(StringDecoder.decode(""));
                } else {
                    showToast(StringDecoder.decode(""));
                }
                break;
            case R.id.img_collect_to:
                //收藏右边内容
                if (!TextUtils.isEmpty(fromName) && !TextUtils.isEmpty(toName)) {
                    //本地收藏
                    List<BeanCollect> collects = CollectRepository.getCollects(StringDecoder.decode(""));

                    BeanCollect mBeanCollect = new BeanCollect();
                    if (collectState == 0) {
                        if (!CollectRepository.containsCollect(StringDecoder.decode(""), toName)) {

                            mBeanCollect.fromName = fromName;
                            mBeanCollect.toName = toName;

                            collects.add(mBeanCollect);
                            CollectRepository.saveCollects(StringDecoder.decode(""), collects);

                            collectState = 1;
                            imgCollectTo.setImageResource(R.mipmap.collectyes);

                        } else {
                            showToast(StringDecoder.decode(""));
                        }

                    } else if (collectState == 1) {
                        CollectRepository.removeCollect(StringDecoder.decode(""), toName);

                        collectState = 0;
                        imgCollectTo.setImageResource(R.mipmap.collectno);

                    }
                    showToast(StringDecoder.decode(""));

                } else {
                    showToast(StringDecoder.decode(""));
                }
                break;

            case R.id.tv_home_from:

                List<BeanMyjson> lists = JsonUtil.fromJson(StringDecoder.decode(""), BeanMyjson.class);
                new LanguageDrawerDialog(getActivity(), lists, (position) -> {
                    setFromLanguage(lists, position);
                }).show();
                break;
            case R.id.tv_home_to:
                List<BeanMyjson> listsTo = JsonUtil.fromJson(StringDecoder.decode(""), BeanMyjson.class);
                new LanguageDrawerDialog(getActivity(), listsTo, (position) -> {
                    setToLanguage(listsTo, position);
                }).show();
                break;
        }
    }

    private void setToLanguage(List<BeanMyjson> myLanguageList, int position) {

        //数据回显
        BeanMyjson myjson = myLanguageList.get(position);
        toCode = myjson.code;
        tvHomeTo.setText(myjson.en_name);

        AdManager.getInstance().showAd(AdSourceTypes.AdPlacement.getPlacement());
    }

    private void setFromLanguage(List<BeanMyjson> myLanguageList, int position) {
        //数据回显
        BeanMyjson myjson = myLanguageList.get(position);
        fromCode = myjson.code;
        tvHomeFrom.setText(myjson.en_name);

        AdManager.getInstance().showAd(AdSourceTypes.AdPlacement.getPlacement());

    }


    private void translate(String inpu) {
        //字符串翻译
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        hashMap.put(StringDecoder.decode(""), false);
        hashMap.put(StringDecoder.decode(""), fromCode);
        hashMap.put(StringDecoder.decode(""), toCode);
        hashMap.put(StringDecoder.decode(""), inpu);

        new TranslateApi(StringDecoder.decode("")).translate(hashMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    BeanDetaile beanDetaile = (BeanDetaile) CommonUtil.parseResponse(response, BeanDetaile.class, false);
                    if (beanDetaile == null) {
                        return;
                    }
                    BeanDetaile.DataBean data = beanDetaile.data;
                    if (data != null) {
                        String translatedText = data.translations.get(0).translatedText;
                        etTo.setText(translatedText);
                        if (!TextUtils.isEmpty(translatedText)) {
                            collectState = 0;
                            imgCollectTo.setImageResource(R.mipmap.collectno);
                            String toName = etTo.getText().toString().trim();
                            String fromName = etFrom.getText().toString().trim();
                            if (!CollectStore.containsToName(StringDecoder.decode(""), toName)) {
                                List<BeanCollect> collects = CollectStore.getCollects(StringDecoder.decode(""));

                                BeanCollect mBeanCollect = new BeanCollect();
                                mBeanCollect.fromName = fromName;
                                mBeanCollect.toName = toName;

                                collects.add(mBeanCollect);

                                CollectStore.saveCollects(StringDecoder.decode(""), collects);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast(StringDecoder.decode(""));
            }
        });
    }
}
