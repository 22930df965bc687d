package com.it.translate.main.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.FrameLayout;

import com.it.translate.App;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.base.AdInitializer;
import com.it.translate.base.BaseActivity;
import com.it.translate.data.PrefsUtil;
import com.it.translate.main.MainActivity;
import com.tordelia.config.AdSourceTypes;
import com.tordelia.AdManager;

/**
 * 启动图
 */
public class SplashActivity extends BaseActivity {

    private FrameLayout adContainer;

    public int delayMillis = 3000;

    private final Handler handler = new Handler();

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_splash);

        adContainer = findViewById(R.id.adbanner_container);



        AdInitializer.getInstance().fetchRemoteConfig(SplashActivity.this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean pravite = PrefsUtil.getBoolean(App.instance, StringDecoder.decode(""), true);
                if (pravite) {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    SplashActivity.this.finish();
                } else {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    SplashActivity.this.finish();
                }
            }
        }, delayMillis);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().loadAndShow(AdSourceTypes.AdPlacement.splashBanner(), adContainer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance().showAd(AdSourceTypes.AdPlacement.splashPause());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
