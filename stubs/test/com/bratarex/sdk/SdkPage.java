/*
 * Stand-in for the SDK library's page: GGZActivity forwards its lifecycle here. It shows which
 * page and display type it was opened with, and keeps the lifecycle calls it got.
 */
package com.bratarex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkPage implements com.common.library.interfaces.IGGZActivity {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    private FragmentActivity mActivity;

    @Override
    public FragmentActivity optAct() {
        return mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, FragmentActivity act) {
        mActivity = act;
        Bundle extras = act.getIntent().getExtras();
        TextView text = new TextView(act);
        text.setText("page " + extras.getInt(OPEN_PAGE_TYPE) + " display " + extras.getInt(KEY_DISPLAY_TYPE));
        act.setContentView(text);
        EVENTS.add("onCreate");
    }

    @Override
    public void onRestart() {
        EVENTS.add("onRestart");
    }

    @Override
    public void onStart() {
        EVENTS.add("onStart");
    }

    @Override
    public void onResume() {
        EVENTS.add("onResume");
    }

    @Override
    public void onPause() {
        EVENTS.add("onPause");
    }

    @Override
    public void onStop() {
        EVENTS.add("onStop");
    }

    @Override
    public void onDestroy() {
        EVENTS.add("onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
