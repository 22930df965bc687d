package com.it.translate.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.base.BaseActivity;
import com.tordelia.ad.AdLoadListener;
import com.tordelia.config.AdSourceTypes;
import com.tordelia.AdManager;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    FrameLayout titleBack;
    @BindView(R.id.tv_setting_link)
    TextView tvSettingLink;
    @BindView(R.id.tv_setting_email)
    TextView tvSettingEmail;
    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;
    @BindView(R.id.rl_setting_link)
    RelativeLayout rlSettingLink;
    @BindView(R.id.rl_setting_email)
    RelativeLayout rlSettingEmail;
    @BindView(R.id.version_name)
    TextView versionName;

    @Override
    protected void initView() {
        super.initView();

        setTitle(StringDecoder.decode(""));

        setBackClickListener(view -> onBackClicked(view));

        versionName.setText(StringDecoder.decode(""));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().loadAndShow(AdSourceTypes.AdPlacement.settingBanner(), adbannerContainer);
    }

    @Override
    public void onBackPressed() {
        exitWithAd();
    }

    @OnClick({R.id.title_back, R.id.rl_setting_link, R.id.rl_setting_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;

            case R.id.rl_setting_link:
                Uri uri = Uri.parse(StringDecoder.decode(""));
                startActivity(new Intent(StringDecoder.decode(""), uri));
                break;

            case R.id.rl_setting_email:
                String uriText = StringDecoder.decode("");
                Uri uri2 = Uri.parse(StringDecoder.decode("") + uriText);
                Intent it = new Intent(StringDecoder.decode(""), uri2);
                it.putExtra(StringDecoder.decode(""), "");
                it.putExtra(StringDecoder.decode(""), "");
                startActivity(Intent.createChooser(it, StringDecoder.decode("")));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().showAd(AdSourceTypes.AdPlacement.settingExit());
    }

    // Finishes once the exit ad is done, or at once when no ad can be shown
    private void exitWithAd() {
        if (!AdManager.getInstance().loadAd(AdSourceTypes.AdPlacement.settingExit(), new AdLoadListener() {
            @Override
            public void onLoad() {
                finish();
            }
        })) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
