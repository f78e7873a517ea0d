package com.bratarex.framwork;

import android.content.Context;

import com.common.library.config.IUpdateStrategy;
import com.common.library.util.SpPreferences;

import java.io.File;

/**
 * The update strategy for a downloaded library file. With the strategy on, a new file that comes
 * while one is in use waits (mode MODE_OK_VALUE) until the next download call puts it in place;
 * with DISNABLE_STRATEGY it replaces the old file at once. The mode and the length of the file in
 * place are kept in SpPreferences.
 */
public class UpdateStrategy implements IUpdateStrategy {
    private static final String KEY_MODE = "update_strategy_mode";
    private static final String KEY_HISTORY_LENGTH = "update_strategy_history_length";
    private final int mStrategy;

    public UpdateStrategy(int strategy) {
        mStrategy = strategy;
    }

    @Override
    public int getStrategy() {
        return mStrategy;
    }

    @Override
    public int getCurrentMode() {
        return SpPreferences.getInt(KEY_MODE, MODE_DEF_VALUE);
    }

    @Override
    public void saveCurrentMode(Context context, int mode) {
        SpPreferences.putInt(KEY_MODE, mode);
    }

    @Override
    public long getHistoryFileLength() {
        return SpPreferences.getLong(KEY_HISTORY_LENGTH, 0L);
    }

    @Override
    public void saveHistoryFileLength(long len) {
        SpPreferences.putLong(KEY_HISTORY_LENGTH, len);
    }

    @Override
    public void clearStatus() {
        saveCurrentMode(null, MODE_DEF_VALUE);
    }

    /**
     * Puts the waiting file oldFile in place as newFile.
     */
    @Override
    public boolean doAction(File oldFile, File newFile) {
        if (!oldFile.exists() || (newFile.exists() && !newFile.delete()) || !oldFile.renameTo(newFile)) {
            return false;
        }
        saveHistoryFileLength(newFile.length());
        return true;
    }
}
