/*
 * Activity shell that forwards its lifecycle, key, state-saving and result callbacks to an
 * IGGZActivity implementation. The implementation is chosen once in onCreate, from HostHelper,
 * using the launch intent's extras. If none is returned, the activity logs an error and finishes.
 * Every later callback checks for a null implementation, because the framework still runs
 * callbacks such as onDestroy after finish is called from onCreate.
 */
package com.common.library.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.common.library.hosthelper.HostHelper;
import com.common.library.interfaces.IGGZActivity;
import com.common.library.util.LogUtils;

/**
 * 生命周期回调统一转发给宿主提供的IGGZActivity实现的Activity
 */
public class GGZActivity extends AppCompatActivity {

    //传入值
    private Bundle mBundle = null;
    //Activity实现类
    private IGGZActivity mActImpl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传入值
        if (getIntent() != null) {
            // getExtras can give null when the intent carries no extras; that null bundle is
            // passed to HostHelper as is.
            mBundle = getIntent().getExtras();
        }
        //获取实例化类
        this.mActImpl = HostHelper.getInstance().getActivityImpl(mBundle);
        // With no implementation there is nothing to drive the screen, so it logs a request to
        // initialise the SDK first and closes at once.
        if (this.mActImpl == null) {
            LogUtils.es("请先初始化SDK");
            finish();
        } else {
            // The implementation gets the saved state together with this activity instance, so it
            // works directly on the host activity.
            this.mActImpl.onCreate(savedInstanceState, this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.mActImpl != null) {
            mActImpl.onStart();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.mActImpl != null) {
            mActImpl.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This guard matters when onCreate finished early without an implementation, because
        // onDestroy still runs in that case.
        if (this.mActImpl != null) {
            mActImpl.onDestroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mActImpl != null) {
            mActImpl.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mActImpl != null) {
            mActImpl.onResume();
        }

    }

    /**
     * 按键处理，交给实现类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When an implementation exists, its return value fully replaces the superclass handling,
        // and super.onKeyDown is not called.
        if (this.mActImpl != null) {
            return mActImpl.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 调用后可保存
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.mActImpl != null) {
            mActImpl.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //添加数据
        mBundle = savedInstanceState;
        if (this.mActImpl != null) {
            mActImpl.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * 页面二次加载
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.mActImpl != null) {
            mActImpl.onRestart();
        }
    }

    /**
     * 结果回传给实现类
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.mActImpl != null) {
            // Request and result codes pass through unchanged; the implementation matches them
            // against its own requests.
            mActImpl.onActivityResult(requestCode, resultCode, data);
        }
    }
}
