package com.it.translate;

import android.app.ActivityManager;
import android.content.Context;
import android.app.Application;
import android.text.TextUtils;

import com.it.translate.base.AdInitializer;
import com.it.translate.data.PrefsUtil;
import com.tordelia.AdContext;
import com.tordelia.AdManager;
import com.tordelia.config.AdConfig;
import com.tordelia.config.AdSourceTypes;
import com.tordelia.queue.AdRequestConfig;

import java.util.List;
import java.util.Locale;

public class App extends Application {
    public static Context instance;
    public static int statusBarHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        statusBarHeight = com.it.translate.data.StatusBarUtil.getStatusBarHeight(this);

        String pname = getProcessName(getApplicationContext(), android.os.Process.myPid());
        if(TextUtils.equals(pname, getPackageName())){
            AdContext.Companion.initAds(getApplicationContext());
            int adSource = PrefsUtil.getInt(instance, StringDecoder.decode(""), 0);
            int timestamp = PrefsUtil.getInt(instance, StringDecoder.decode(""), 1);
            int adType = PrefsUtil.getInt(instance, StringDecoder.decode(""), 0);
            boolean enabled = PrefsUtil.getBoolean(instance, StringDecoder.decode(""), false);

            AdRequestConfig.Settings.setAdSource(adSource);
            AdRequestConfig.Settings.setTimestamp(timestamp);
            AdRequestConfig.Settings.setAdType(adType);
            AdRequestConfig.Settings.setEnabled(enabled);
            AdInitializer.getInstance().initRemoteConfig();
            AdInitializer.getInstance().fetchRemoteConfig(instance);

            AdManager.Companion.getInstance().preloadAd(AdSourceTypes.AdPlacement.getSecondaryPlacement());
            AdManager.Companion.getInstance().preloadAd(AdSourceTypes.AdPlacement.getPrimaryPlacement());

            AdConfig.instance.setFbBannerId(PrefsUtil.getString(this, StringDecoder.decode(""), ""));
            AdConfig.instance.setFbNativeId(PrefsUtil.getString(this, StringDecoder.decode(""), ""));
            AdConfig.instance.setFbInterstitialId(PrefsUtil.getString(this, StringDecoder.decode(""), ""));
            AdConfig.instance.setAdxBannerId(PrefsUtil.getString(this, StringDecoder.decode(""), ""));
            AdConfig.instance.setAdxInterstitialId(PrefsUtil.getString(this, StringDecoder.decode(""), ""));
            AdConfig.instance.setAdmobBannerId(PrefsUtil.getString(this, StringDecoder.decode(""), ""));
            AdConfig.instance.setAdmobInterstitialId(PrefsUtil.getString(this, StringDecoder.decode(""), ""));
        }

        Locale locale = Locale.getDefault();
        String countryCode = locale.getCountry();
        if (!TextUtils.isEmpty(countryCode)) {
            AdRequestConfig.Settings.setCountryCode(countryCode.toUpperCase());
        }
    }

    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = cxt.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> runningApps= null;
        if(am == null){
            return null;
        }else{
            runningApps = am.getRunningAppProcesses();
        }
        if(runningApps == null){
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == pid) {
                return proInfo.processName;
            }
        }
        return null;
    }
}
