package com.it.translate.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.api.TranslateApi;
import com.it.translate.base.BaseActivity;
import com.it.translate.bean.BeanDetaile;
import com.it.translate.bean.BeanMyjson;
import com.it.translate.bean.BeanPhoto;
import com.it.translate.bean.BeanPhotoItem;
import com.it.translate.bean.Parameters;
import com.it.translate.data.BitmapUtil;
import com.it.translate.data.CommonUtil;
import com.it.translate.data.UriPathUtil;
import com.it.translate.dialog.LoadingDialog;
import com.it.translate.widget.LanguageDrawerDialog;
import com.json.util.JsonUtil;
import com.tordelia.AdManager;
import com.tordelia.ad.AdLoadListener;
import com.tordelia.config.AdSourceTypes;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoToTextActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_photo)
    TextView tvPhoto;//识别出的结果
    @BindView(R.id.iv_test)
    ImageView ivTest;//选取的图片
    @BindView(R.id.tv_home_from)
    TextView tvHomeFrom;
    @BindView(R.id.tv_home_to)
    TextView tvHomeTo;
    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;//横幅

    private Uri photoUri, albumUri;
    private File photoFile;
    private int albumCode = 2;
    private int cameraCode = 1;
    //需要权限
    private String[] permissions = {StringDecoder.decode(""),
            StringDecoder.decode("")};
    private int sourceType = 1;
    private Dialog loadingDialog;
    private String fromCode = StringDecoder.decode("");//翻译的语言代码
    private String toCode = StringDecoder.decode("");//翻译之后的语言代码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(StringDecoder.decode(""));
        setBackClickListener(view -> onBackClicked(view));

        sourceType = getIntent().getIntExtra(StringDecoder.decode(""), 1);//获取Intent选图或者拍照的值

        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""));

        startSource(sourceType);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        boolean flag = AdManager.getInstance().loadAd(
                AdSourceTypes.AdPlacement.exitPlacement(),
                new AdLoadListener() {
                    @Override
                    public void onLoad() {
                        finish();
                    }
                });
        if (!flag) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //加载横幅广告
        AdManager.getInstance().loadAndShow(
                AdSourceTypes.AdPlacement.bannerPlacement(),
                adbannerContainer);
    }

    /**
     * 开始执行资源从哪里来
     */
    private void startSource(int sourceType) {

        if (EasyPermissions.hasPermissions(this, permissions)) {

            if (sourceType == cameraCode) {
                //打开相机
                openCamera();
            } else {
                //打开相册
                openGallery();
            }
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();

        } else {
            EasyPermissions.requestPermissions(this, StringDecoder.decode(""), 1, permissions);
        }

    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));

        startActivityForResult(intent, albumCode);//打开相册
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent intent = new Intent(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, StringDecoder.decode(""), photoFile);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }

        intent.putExtra(StringDecoder.decode(""), photoUri);
        startActivityForResult(intent, cameraCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (sourceType == cameraCode) {
            //打开相机
            openCamera();
        } else {
            //打开相册
            openGallery();
        }
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath = null;
        if (requestCode == cameraCode && resultCode == RESULT_OK) {//相机

            if (Build.VERSION.SDK_INT >= 24) {
                imagePath = String.valueOf(photoFile);
            } else {
                imagePath = photoUri.getEncodedPath();
            }
        } else if (requestCode == albumCode && resultCode == RESULT_OK) {//相册
            albumUri = data.getData();
            imagePath = UriPathUtil.getPath(this, data.getData());
        }

        showSelectedImage(imagePath);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示选择的图片
     */
    private void showSelectedImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {

            Glide.with(this).load(imagePath).into(ivTest);//显示被选的图片

            loadingDialog = LoadingDialog.createLoadingDialog(this, StringDecoder.decode(""));
            loadingDialog.show();

            //文字识别
            recognizeText(BitmapUtil.encodeImageFile(imagePath));
        }
    }


    @OnClick({R.id.tv_home_from, R.id.tv_home_to})
    public void onViewClicked(View view) {
        String json;
        switch (view.getId()) {
            case R.id.tv_home_from://选择要翻译的语言
                json = StringDecoder.decode("");
                List<BeanMyjson> strings1 = JsonUtil.fromJson(json, BeanMyjson.class);
                LanguageDrawerDialog dialog1 = new LanguageDrawerDialog(
                        this,
                        strings1,
                        position -> setFromLanguage(strings1, position));

                dialog1.show();
                break;

            case R.id.tv_home_to://选择翻译之后的语言
                json = StringDecoder.decode("");
                List<BeanMyjson> strings = JsonUtil.fromJson(json, BeanMyjson.class);
                LanguageDrawerDialog dialog2 = new LanguageDrawerDialog(
                        this,
                        strings,
                        position -> setToLanguage(strings, position));

                dialog2.show();
                break;
        }
    }

    /**
     * 选择要翻译的语言
     */
    private void setFromLanguage(List<BeanMyjson> strings, int position) {
        BeanMyjson myjson = strings.get(position);
        fromCode = myjson.code;
        tvHomeFrom.setText(myjson.en_name);

        //加载插屏广告
        AdManager.getInstance().showAd(
                AdSourceTypes.AdPlacement.interstitialPlacement());
    }

    /**
     * 选择翻译之后的语言
     */
    private void setToLanguage(List<BeanMyjson> strings, int position) {
        BeanMyjson myjson = strings.get(position);
        toCode = myjson.code;
        tvHomeTo.setText(myjson.en_name);

        //加载插屏广告
        AdManager.getInstance().showAd(
                AdSourceTypes.AdPlacement.interstitialPlacement());
    }

    /**
     * 文本识别图片
     */
    private void recognizeText(String strBase64) {
        String text_1 = StringDecoder.decode("");

        Parameters p = new Parameters();
        p.Leninism = StringDecoder.decode("");
        p.iconoclastic = strBase64;
        p.sate = fromCode;
        new TranslateApi(text_1).translate(p, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                BeanPhoto photo = (BeanPhoto) CommonUtil.parseResponse(response, BeanPhoto.class, true);
                if (photo == null) {
                    onFailure(call, null);
                    return;
                }

                String entomology = photo.chauvinist.entomology;

                BeanPhotoItem photoItem = new Gson().fromJson(entomology, BeanPhotoItem.class);

                List<BeanPhotoItem.ResponsesBean> responses = photoItem.responses;
                if (responses != null && responses.size() > 0) {

                    BeanPhotoItem.ResponsesBean responsesBean = responses.get(0);
                    if (responsesBean.fullTextAnnotation != null) {
                        String startText = responsesBean.fullTextAnnotation.text;

                        //将识别的文本翻译
                        translateText(startText.trim());

                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast(StringDecoder.decode(""));
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                showToast(StringDecoder.decode(""));
            }
        });
    }

    /**
     * 翻译文本
     */
    private void translateText(String source) {

        String text_1 = StringDecoder.decode("");

        //翻译
        HashMap<String, Object> paramVale = new HashMap<>();
        paramVale.put(StringDecoder.decode(""), StringDecoder.decode(""));
        paramVale.put(StringDecoder.decode(""), StringDecoder.decode(""));
        paramVale.put(StringDecoder.decode(""), false);
        paramVale.put(StringDecoder.decode(""), fromCode);
        paramVale.put(StringDecoder.decode(""), toCode);
        paramVale.put(StringDecoder.decode(""), source);

        new TranslateApi(text_1).translate(paramVale, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    BeanDetaile beanDetaile = (BeanDetaile) CommonUtil.parseResponse(response, BeanDetaile.class, false);
                    if (beanDetaile == null) {
                        onFailure(call, null);
                        return;
                    }

                    BeanDetaile.DataBean data = beanDetaile.data;
                    if (data == null) {
                        onFailure(call, null);
                        return;
                    }

                    String targetText2 = data.translations.get(0).translatedText.trim();

                    //将翻译之后的文本显示在图片下方
                    tvPhoto.setText(targetText2);

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    TextUtils.isEmpty(targetText2);

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                showToast(StringDecoder.decode(""));
            }
        });


    }

}
