package com.common.library.interfaces;

import android.webkit.WebView;

/**
 * Exposes a typed WebView and runs named JavaScript commands with arguments.
 */
public interface IWeb<T extends WebView> {

    T optWebs();

    void execJavascriptCmd(String eventName,String id,String... args);

}
