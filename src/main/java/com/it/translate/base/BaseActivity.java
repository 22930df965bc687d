package com.it.translate.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.it.translate.App;
import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.tordelia.stats.AnalyticsTracker;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    public boolean isForeground = true;
    public View statusBarView;//状态栏view
    public View titleView;//标题栏view
    public View contentView;//内容view
    //标题栏控件
    public TextView titleRightText;
    public FrameLayout titleRightLayout;
    public TextView titleCenterText;
    public boolean showTitle = true;
    public boolean showBack = true;
    public int titleHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        com.it.translate.data.StatusBarUtil.setStatusBarTransparent(this);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(getResources().getColor(R.color.white));
        //最外层grid
        addContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //子view1 状态栏
        statusBarView = new View(this);
        titleHeight = (int) getResources().getDimension(R.dimen.title_height);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.theme));
        root.addView(statusBarView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, App.statusBarHeight));

        //子view2 标题
        titleView = LayoutInflater.from(this).inflate(getTitleLayoutId(), null);
        titleView.setBackgroundResource(R.color.theme);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        titleParams.topMargin = App.statusBarHeight;
        root.addView(titleView, titleParams);

        //子view3 内容
        if (getLayoutId() != 0) {
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentParams.topMargin = App.statusBarHeight + titleHeight;
            root.addView(contentView, contentParams);
        }

        ButterKnife.bind(this);

        //标题栏
        titleCenterText = (TextView) findViewById(R.id.tv_title_center);
        this.titleRightText = (TextView) findViewById(R.id.tv_title_right);
        titleRightLayout = (FrameLayout) findViewById(R.id.fl_title_right);
        backView = findViewById(R.id.title_back);
        settingView = findViewById(R.id.title_setting);
        backView.setOnClickListener(this::onBackClicked);
        ActivityStack.getInstance().addActivity(this);
        initView();
        initData();
        initListener();
        AnalyticsTracker.instance.trackActivityEnter(getApplicationContext(), getClass());
    }

    private void onBackClicked(View view) {
        finish();
    }

    protected abstract int getLayoutId();

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    public void setTitle(String title) {
        titleCenterText.setText(title);
    }

    protected void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    protected int getTitleLayoutId() {
        return R.layout.title_layout_has_back;
    }

    protected void showToast(String msg) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    protected Intent createIntent(Class<? extends Activity> clazz) {
        return new Intent(this, clazz);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);

    }

    public View backView;//返回键
    public View settingView;//设置按钮

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.instance.trackPageEnd(getClass());
        AnalyticsTracker.instance.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isForeground) {
        	// app 从后台唤醒，进入前台
            isForeground = true;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = isAppForeground();
    }

    /**
     * @function 判断app是否在前台
     */
    public boolean isAppForeground() {
        ActivityManager am = getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPageStart(getClass());
        AnalyticsTracker.instance.onResume(this);
    }
}
