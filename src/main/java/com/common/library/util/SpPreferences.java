/*
 * Keeps two SharedPreferences files behind a process-wide singleton with static accessors. sp is
 * chosen by init and backs the plain getters and setters, while spII always opens the file "adv"
 * and backs the methods ending in II. init must run first; until then both are null, and the
 * guarded accessors swallow the exception, so setters do nothing and getters return a fallback.
 * contains and the current-week methods have no such guard. Writes use commit, so they reach disk
 * synchronously on the calling thread.
 */
package com.common.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpPreferences {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SharedPreferences spII;
    private Context ctx;

    /**
     * Holder idiom: the instance is created the first time getInstance touches HODLER, and class
     * initialisation makes that thread-safe.
     */
    private static class HODLER {
        static final SpPreferences instance = new SpPreferences();
    }

    private SpPreferences() {

    }

    /**
     * Sets sp anew on every call. A null or empty name selects the default preferences file, and a
     * null context leaves all state as it was.
     */
    public void init(Context ctx, String fileName) {
        if(ctx == null)return;
        this.ctx = ctx;
        if(TextUtils.isEmpty(fileName)){
            sp = PreferenceManager.getDefaultSharedPreferences(this.ctx);
        }else{
            sp = this.ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        spII = this.ctx.getSharedPreferences("adv", Context.MODE_PRIVATE);
    }

    /**
     * Opens the file "ggz_sdks" only while sp is still null, so an earlier init keeps its file; a
     * null context only logs. Either way the singleton is returned for chaining.
     */
    public SpPreferences init(Context context) {
        if(context == null){
            LogUtil.e("恢复", "#恢复的context为null了#" + context + "|sp=|" + sp);
        }else{
            if(sp == null){
                init(context, "ggz_sdks");
            }else{
                LogUtil.e("恢复", "不需要初始化了");
            }
        }
        return this;
    }

    public static SpPreferences getInstance() {
        return HODLER.instance;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public static void putBoolean(String key, boolean value) {
        try {
            getInstance().sp.edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            // Before init, sp is null; the exception is caught and defaultValue is returned.
            return getInstance().sp.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void putStringII(String key, String value) {
        try {
            SharedPreferences.Editor editor2 = getInstance().spII.edit();
            editor2.putString(key, value);
            editor2.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearII() {
        try {
            getInstance().spII.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getStringII(String key, String defaultValue) {
        try {
            String string = getInstance().spII.getString(key, defaultValue);
            LogUtil.e("X","=====取值===>>>>" + string);
            return string;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("X","=====取值===>>>>" + e);
        }
        // On failure this returns "" rather than defaultValue; getString behaves the same way.
        return "";
    }

    public static void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor2 = getInstance().sp.edit();
            editor2.putString(key, value);
            editor2.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getString(String key, String defaultValue) {
        try {
            return getInstance().sp.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void putIntII(String key, int value) {
        try {
            getInstance().spII.edit().putInt(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getIntII(String key, int defaultValue) {
        try {
            int dat = getInstance().spII.getInt(key, defaultValue);
            LogUtil.e("X","|"+defaultValue+"=====取值===>>>>" + dat);
            return dat;
        } catch (Exception e) {
            LogUtil.e("X","=====取值===>>>>" + e);
            e.printStackTrace();
        }
        return defaultValue;
    }


    public static void putInt(String key, int value) {
        try {
            getInstance().sp.edit().putInt(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return getInstance().sp.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void putLong(String key, long value) {
        try {
            getInstance().sp.edit().putLong(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getLong(String key, Long defaultValue) {
        try {
            return getInstance().sp.getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public boolean contains(String key) {
        // Unguarded: calling this before init throws NullPointerException.
        return sp.contains(key);
    }

    public static void saveCurrentWeek(String week) {
        // Also unguarded. getCurrentWeek falls back to "0" when nothing has been saved.
        SpPreferences.getInstance().sp.edit().putString("current_week", week).commit();
    }

    public static String getCurrentWeek() {
        return SpPreferences.getInstance().sp.getString("current_week", "0");
    }

    public static String currentTime() {
        return currentTime(1);
    }

    public static String currentTime(int time) {
        // Case 1 repeats this default, so any value other than 2 or 3 also yields the date with
        // the weekday name. Formatting uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd E");
        switch (time) {
            case 1:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd E");
                break;

            case 2:
                simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                break;

            case 3:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;

        }

        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    public static void putHashMapData(String tag, Map<String, String> datMap) {
        // All entries go into one JSON object wrapped in a one-element array, so {a=1} is stored
        // as [{"a":"1"}]. An entry whose put throws is silently dropped.
        JSONArray jsonArray = new JSONArray();
        Iterator<Map.Entry<String, String>> iterator = datMap.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
            }
        }
        jsonArray.put(jsonObject);
        LogUtil.e("花样任务", "#保存:#" + jsonArray);
        try {
            // The whole map replaces whatever text was stored under tag before.
            SpPreferences.getInstance().sp.edit().putString(tag, jsonArray.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> getHashMapData(String tag) {
        Map<String, String> map = new HashMap<>();
        try {
            // A missing tag reads as "", which the JSONArray constructor rejects, so the catch
            // returns an empty map. A failure part way through keeps the entries read so far.
            String dat = SpPreferences.getInstance().sp.getString(tag, "");
            JSONArray jsonArray = new JSONArray(dat);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // names() is null for an empty object, which is skipped. Values come back as
                // strings, and keys in later objects overwrite earlier ones.
                JSONArray jsonArray2 = jsonObject.names();
                if (null == jsonArray2) {
                    continue;
                }
                for (int j = 0; j < jsonArray2.length(); j++) {
                    String key = jsonArray2.getString(j);
                    map.put(key, jsonObject.getString(key));
                }
            }
        } catch (Exception e) {
        }
        LogUtil.e("花样任务", tag + "#取出:#" + map);
        return map;
    }


}
