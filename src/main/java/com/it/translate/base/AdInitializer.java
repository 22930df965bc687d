package com.it.translate.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.bean.CountryBean;
import com.it.translate.data.PrefsUtil;
import com.tordelia.config.AdConfig;
import com.tordelia.queue.AdRequestConfig;

import java.util.HashSet;
import java.util.List;

public class AdInitializer {

    private static final String tagOne = StringDecoder.decode("");
    private static final String tagTwo = StringDecoder.decode("");
    private static final String tagThree = StringDecoder.decode("");
    private static final String tagFour = StringDecoder.decode("");
    private static final String tagFive = StringDecoder.decode("");
    private static final String tagSix = StringDecoder.decode("");

    private static class InstanceHolder {
        private static final AdInitializer INSTANCE = new AdInitializer();
    }

    private AdInitializer() {

    }

    private FirebaseRemoteConfig remoteConfig;

    public static AdInitializer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();
        remoteConfig.setConfigSettings(configSettings);
        // 将在res/xml下的默认配置设置
        remoteConfig.setDefaults(R.xml.strategy_config_defaults);
    }

    public void fetchRemoteConfig(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long lastRequestTime = prefs.getLong(StringDecoder.decode(""), 0L);
        if (System.currentTimeMillis() - lastRequestTime < 12 * 60 * 1000) {
            return;
        }
        if (remoteConfig != null) {
            long cacheExpiration = 3600;//1 hour in seconds
            // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
            // retrieve values from the service.
            if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
            remoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                remoteConfig.activateFetched();
                                long timestamp = remoteConfig.getLong(StringDecoder.decode(""));
                                AdRequestConfig.Settings.setTimestamp(timestamp);
                                long adSource = remoteConfig.getLong(StringDecoder.decode(""));
                                AdRequestConfig.Settings.setAdSource((int) adSource);
								long adType = remoteConfig.getLong(StringDecoder.decode(""));
								AdRequestConfig.Settings.setAdType((int) adType);
                                boolean enabled = remoteConfig.getBoolean(StringDecoder.decode(""));
                                AdRequestConfig.Settings.setEnabled(enabled);

                                String countryCodes = remoteConfig.getString(StringDecoder.decode(""));
                                if (!TextUtils.isEmpty(countryCodes)) {
                                    Gson gson = new Gson();
                                    List<CountryBean> countryList = gson.fromJson(countryCodes, new TypeToken<List<CountryBean>>() {
                                    }.getType());
                                    if (countryList != null) {
                                        HashSet<String> codes = new HashSet<>();
                                        for (CountryBean countryBean : countryList) {
                                            codes.add(countryBean.getCode());
                                        }
                                        AdRequestConfig.Settings.setCountryCodes(codes);
                                    }
                                }

                                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + timestamp);

                                String fbBannerId = remoteConfig.getString(StringDecoder.decode(""));
                                String fbNativeId = remoteConfig.getString(StringDecoder.decode(""));
                                String fbInterstitialId = remoteConfig.getString(StringDecoder.decode(""));
                                String adxBannerId = remoteConfig.getString(StringDecoder.decode(""));
                                String adxInterstitialId = remoteConfig.getString(StringDecoder.decode(""));
                                String admobBannerId = remoteConfig.getString(StringDecoder.decode(""));
                                String admobInterstitialId = remoteConfig.getString(StringDecoder.decode(""));

                                AdConfig.instance.setFbBannerId(fbBannerId);
                                AdConfig.instance.setFbNativeId(fbNativeId);
                                AdConfig.instance.setFbInterstitialId(fbInterstitialId);
                                AdConfig.instance.setAdxBannerId(adxBannerId);
                                AdConfig.instance.setAdxInterstitialId(adxInterstitialId);
                                AdConfig.instance.setAdmobBannerId(admobBannerId);
                                AdConfig.instance.setAdmobInterstitialId(admobInterstitialId);

                                prefs.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
                                PrefsUtil.putInt(context, StringDecoder.decode(""), (int) adSource);
                                PrefsUtil.putInt(context, StringDecoder.decode(""), (int) timestamp);
								 PrefsUtil.putInt(context, StringDecoder.decode(""), (int) adType);
                                PrefsUtil.putBoolean(context, StringDecoder.decode(""), enabled);
                                PrefsUtil.putString(context, StringDecoder.decode(""), fbBannerId);
                                PrefsUtil.putString(context, StringDecoder.decode(""), fbNativeId);
                                PrefsUtil.putString(context, StringDecoder.decode(""), fbInterstitialId);
                                PrefsUtil.putString(context, StringDecoder.decode(""), adxBannerId);
                                PrefsUtil.putString(context, StringDecoder.decode(""), adxInterstitialId);
                                PrefsUtil.putString(context, StringDecoder.decode(""), admobBannerId);
                                PrefsUtil.putString(context, StringDecoder.decode(""), admobInterstitialId);
                            }
                        }
                    });
        }
    }

}
