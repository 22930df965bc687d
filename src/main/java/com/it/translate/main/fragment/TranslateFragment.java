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
import com.tordelia.config.AdSourceTypes;
import com.json.util.JsonUtil;
import com.tordelia.AdManager;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class TranslateFragment extends BaseFragment {
    @BindView(R.id.tv_home_from)
    TextView tvHomeFrom;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.tv_home_to)
    TextView tvHomeTo;
    @BindView(R.id.img_collect_from)
    ImageView imgCollectFrom;
    @BindView(R.id.img_play_from)
    ImageView imgPlayFrom;
    @BindView(R.id.img_copy_from)
    ImageView imgCopyFrom;
    @BindView(R.id.et_from)
    EditText etFrom;
    @BindView(R.id.img_collect_to)
    ImageView imgCollectTo;
    @BindView(R.id.img_play_to)
    ImageView imgPlayTo;
    @BindView(R.id.img_copy_to)
    ImageView imgCopyTo;
    @BindView(R.id.et_to)
    EditText etTo;
    @BindView(R.id.img_totranslate)
    ImageView imgTotranslate;
    @BindView(R.id.fl_totranslate)
    FrameLayout flTotranslate;
    @BindView(R.id.view_line)
    View viewLine;

    // 1 while the current translation is collected, 0 otherwise
    private int collectState;

    private String sourceCode = StringDecoder.decode("");
    private String targetCode = StringDecoder.decode("");


    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_translate;
    }

    @OnClick({R.id.img_collect_from, R.id.img_collect_to, R.id.img_copy_to, R.id.img_play_to,
            R.id.img_totranslate, R.id.img_copy_from, R.id.img_play_from, R.id.img_switch,
            R.id.tv_home_from, R.id.tv_home_to})
    public void onViewClicked(View view) {
        String fromStr = etFrom.getText().toString().trim();
        String toStr = etTo.getText().toString().trim();

        switch (view.getId()) {
        case R.id.tv_home_from:
            pickFromLanguage(JsonUtil.fromJson(StringDecoder.decode(""), BeanMyjson.class));
            break;
        case R.id.tv_home_to:
            pickToLanguage(JsonUtil.fromJson(StringDecoder.decode(""), BeanMyjson.class));
            break;
        case R.id.img_collect_from:
            if (!TextUtils.isEmpty(fromStr)) {
                StringListStore.appendItem(App.instance, StringDecoder.decode(""), fromStr);
                this.showToast(StringDecoder.decode(""));
            } else {
                this.showToast(StringDecoder.decode(""));
            }
            break;
        case R.id.img_collect_to:

            if (TextUtils.isEmpty(fromStr) || TextUtils.isEmpty(toStr)) {
                this.showToast(StringDecoder.decode(""));

                return;
            }

            List<BeanCollect> beanCollects = CollectRepository.getCollects(StringDecoder.decode(""));

            BeanCollect beanCollect = new BeanCollect();

            if (collectState == 0) {
                if (!CollectRepository.containsCollect(StringDecoder.decode(""), toStr)) {

                    beanCollect.fromName = fromStr;
                    beanCollect.toName = toStr;

                    beanCollects.add(beanCollect);

                    CollectRepository.saveCollects(StringDecoder.decode(""), beanCollects);

                    collectState = 1;

                    imgCollectTo.setImageResource(R.mipmap.collectyes);
                } else {
                    this.showToast(StringDecoder.decode(""));
                }
            } else if (collectState == 1) {

                CollectRepository.removeCollect(StringDecoder.decode(""), toStr);

                collectState = 0;
                imgCollectTo.setImageResource(R.mipmap.collectno);
            }

            this.showToast(StringDecoder.decode(""));
            break;
        case R.id.img_copy_to:
            if (!TextUtils.isEmpty(toStr)) {

                CommonUtil.copyToClipboard(toStr, getActivity());
            } else {
                this.showToast(StringDecoder.decode(""));
            }
            break;
        case R.id.img_copy_from:
            if (!TextUtils.isEmpty(fromStr)) {
                CommonUtil.copyToClipboard(fromStr, getActivity());
            } else {
                this.showToast(StringDecoder.decode(""));
            }
            break;
        case R.id.img_play_to:
            if (!TextUtils.isEmpty(toStr)) {
                new TtsPlayer(getActivity(), etTo.getText().toString(), imgPlayTo);
            }
            break;
        case R.id.img_play_from:
            if (!TextUtils.isEmpty(fromStr)) {
                new TtsPlayer(getActivity(), etFrom.getText().toString(), imgPlayFrom);
            }
            break;
        case R.id.img_totranslate:
            translate(etFrom.getText().toString().trim());
            break;

        }
    }

    private void pickFromLanguage(List<BeanMyjson> data) {
        LanguageDrawerDialog dialog = new LanguageDrawerDialog(getActivity(), data,
                i -> {
                    BeanMyjson selected = data.get(i);
                    sourceCode = selected.code;
                    tvHomeFrom.setText(selected.en_name);

                    AdManager.getInstance().showAd(AdSourceTypes.AdPlacement.getPlacement());
                });
        dialog.show();

    }

    private void pickToLanguage(List<BeanMyjson> data) {
        LanguageDrawerDialog dialog = new LanguageDrawerDialog(getActivity(), data,
                i -> {
                    BeanMyjson selected = data.get(i);
                    targetCode = selected.code;
                    tvHomeTo.setText(selected.en_name);

                    AdManager.getInstance().showAd(AdSourceTypes.AdPlacement.getPlacement());
                });
        dialog.show();
    }

    private void translate(String text) {
        HashMap<String, Object> options = new HashMap<>();
        options.put(StringDecoder.decode(""), StringDecoder.decode(""));
        options.put(StringDecoder.decode(""), StringDecoder.decode(""));
        options.put(StringDecoder.decode(""), false);
        options.put(StringDecoder.decode(""), sourceCode);
        options.put(StringDecoder.decode(""), targetCode);
        options.put(StringDecoder.decode(""), text);

        TranslateApi api = new TranslateApi(StringDecoder.decode(""));
        api.translate(options, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    BeanDetaile beanDetaile = CommonUtil.parseResponse(response, BeanDetaile.class, false);

                    if (beanDetaile == null) {
                        return;
                    }

                    BeanDetaile.DataBean data = beanDetaile.data;

                    if (data == null) {
                        return;
                    }

                    String translatedText = data.translations
                            .get(0)
                            .translatedText;

                    etTo.setText(translatedText);

                    if (!TextUtils.isEmpty(translatedText)) {

                        collectState = 0;
                        imgCollectTo.setImageResource(R.mipmap.collectno);

                        String toNameStr = etTo.getText().toString().trim();

                        String fromNameStr = etFrom.getText().toString().trim();

                        // Store the pair unless this translation is already saved
                        if (!CollectStore.containsToName(StringDecoder.decode(""), toNameStr)) {

                            List<BeanCollect> beanCollects = CollectStore.getCollects(StringDecoder.decode(""));

                            BeanCollect beanCollect = new BeanCollect();
                            beanCollect.fromName = fromNameStr;
                            beanCollect.toName = toNameStr;

                            beanCollects.add(beanCollect);

                            CollectStore.saveCollects(StringDecoder.decode(""), beanCollects);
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

    @OnClick(R.id.img_switch)
    public void onViewClicked() {
    }

}
