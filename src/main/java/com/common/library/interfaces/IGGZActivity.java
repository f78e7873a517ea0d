/*
 * Mirrors Activity lifecycle, state-saving, key and result callbacks so that a host can drive one
 * implementation. onCreate hands the implementation a FragmentActivity, and optAct returns one.
 * Extending Params brings its constants into scope.
 */
package com.common.library.interfaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.common.library.param.Params;

public interface IGGZActivity extends Params {

    FragmentActivity optAct();

    void onCreate(Bundle savedInstanceState, FragmentActivity act);

    void onRestart();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
