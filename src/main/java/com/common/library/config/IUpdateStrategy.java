/*
 * Contract for an update strategy. It reports its strategy and mode, saves the mode and the last
 * history file length, clears saved status, and performs the file update through doAction.
 */
package com.common.library.config;

import android.content.Context;

import java.io.File;

/**
 * 更新执行策略_执行策略更新类
 *
 */

public interface IUpdateStrategy {
    int MODE_OK_VALUE = 1;
    int STRATEGY_DEF_VALUE = 1;
    int MODE_DEF_VALUE = -1;

    /**
     * Strategy value -1, the same number as MODE_DEF_VALUE.
     */
    int DISNABLE_STRATEGY = -1;


    int getStrategy();

    int getCurrentMode();

    void saveCurrentMode(Context context, int mode);

    long getHistoryFileLength();

    void saveHistoryFileLength(long len);

    void clearStatus();

    boolean doAction(File oldFile, File newFile);

}
