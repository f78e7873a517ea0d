/*
 * Reads device, SIM, network and app information through Android system services. telephonyManager
 * and connManager are looked up once and cached in static fields. getNativePhoneNumber only reads
 * that cache and never fills it. readTelephoneSerialNum yields a device id that is cached in
 * sImei. On Q and higher, or when the telephony id is empty, this is a random UUID that writeImei
 * stores in a hidden file and reads back on later runs. Below Q, with READ_PHONE_STATE granted, it
 * is the telephony device id. readSimSerialNum, readSimICCID and getCarrier return "" when
 * READ_PHONE_STATE is not granted.
 */
package com.common.library.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

public class GetPhoneState {

    private static TelephonyManager telephonyManager;
    private static ConnectivityManager connManager;

    public static DisplayMetrics dm;

    /**
     * 判断手机是否有SD卡
     */
    public static boolean isSDCardAvailable() {
        String sdcard = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. A read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
        if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }


    /**
     * 判断是否有网络连接,返回值为true,表示有网络,返回false表示没有网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Switches to the application context, so the service lookup does not depend on the
        // caller's Activity.
        context = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        } else {
            // Any connected network counts, not just the active one. A null array falls through to
            // false.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取语言
     *
     * @return
     */
    public static String getSysLanguage() {
        // Returns the language code only, for example "zh" or "en", without the country.
        return Locale.getDefault().getLanguage();
    }


    /**
     * 获取手机厂商
     */
    public static String getBrand() {
        return Build.BRAND;
    }


    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机系统版本
     */
    public static String getSysRelease() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 缓存的设备标识
     */
    private static String sImei = "";

    /**
     * 读取应用缓存数据
     */
    public static String readTelephoneSerialNum(Context context) {
        // The cached id is returned first, so the lookups below run only until one of them stores
        // a non-empty id.
        if (!TextUtils.isEmpty(sImei)) return sImei;
        //判断是否大于9.0系统,是的话，直接使用 uuuid,存入缓存和SDCard
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and higher the telephony id is not read at all; the UUID path is used directly.
            return androidQReadTelephoneSerialNum(context);
        }
        //9.0以下用老方法
        String result = "";
        if (context != null) {
            int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            // Without the permission, the result is "" and sImei stays empty, so a later call
            // tries again.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) return "";
                result = tm.getDeviceId();
                if (!TextUtils.isEmpty(result)) {
                    //需要拿到sdcard编号
                    writeImei(result, context);
                    sImei = result;
                } else {
                    // An empty telephony id falls back to the persisted UUID, which also becomes
                    // the cached id.
                    sImei = androidQReadTelephoneSerialNum(context);
                    result = sImei;
                }
            }
        }
        return result;
    }


    /**
     * 9.0以上版本 通过创建UUID的方法，写入到PRIVATE,SDK中
     *
     * @param context
     * @return
     */
    private static String androidQReadTelephoneSerialNum(Context context) {
        // A new UUID is made on each call. writeImei replaces it with any id already stored, which
        // keeps the id the same across runs.
        String result = getUUID(context);
        sImei = writeImei(result, context);
        return sImei;
    }

    /**
     * 写入文件或者读取文件
     * 需要拿到sdcard编号
     *
     * @param imei
     * @param context
     * @return
     */
    private static String writeImei(String imei, Context context) {
        String result = imei;
        // The private copy lives in the app-specific external files directory. The public copy
        // sits in the root of shared external storage.
        File file = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator
                + ".ShiHaiSerialNum");
        File SdFile = new File(Environment.getExternalStorageDirectory() + "/" + ".ShiHaiSerialNum");
        //是否有写入SD卡权限
        int permissions = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With write permission, the public file wins. It is created with the given id if it is
        // absent; otherwise its content replaces the id. If it reads empty, the private file's
        // content is copied into it.
        if (permissions == PackageManager.PERMISSION_GRANTED) {
            if (!SdFile.exists()) {
                FileIOUtils.writeFileFromString(SdFile, result);
            } else {
                result = FileIOUtils.readFile2String(SdFile);
                if (TextUtils.isEmpty(result)) {
                    result = FileIOUtils.readFile2String(file);
                    FileIOUtils.writeFileFromString(SdFile, result);
                }
            }
        } else {
            // Without write permission, the private file keeps the id: it is created with the
            // passed id, and read back once it exists.
            if (!file.exists()) {
                FileIOUtils.writeFileFromString(file, result);
            } else {
                result = FileIOUtils.readFile2String(file);
            }
        }
        return result;
    }

    /**
     * 9.0以上系统创建UUID唯一标识
     *
     * @param mContext
     * @return
     */
    private static String getUUID(Context mContext) {
        // A 36-character UUID string loses its 4 hyphens, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }


    /**
     * 获取mac地址
     *
     * @return
     */
    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mMacAddress = info.getMacAddress();
        if (TextUtils.isEmpty(mMacAddress)) {
            // A null MAC address becomes "", so callers always get a non-null string here.
            mMacAddress = "";
        }
        return mMacAddress;
    }

    /**
     * 判断有没有 sim 卡
     *
     * @param context
     * @return
     */
    public static boolean hasIccCard(Context context) {
        if (context == null) return false;
        // The service is cached on first use, so the context matters only on the first call to any
        // of the three SIM methods.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager.hasIccCard()) {
            return true;
        }
        return false;
    }

    /**
     * 取得SIM卡IMSI号码
     */
    public static String readSimSerialNum(Context context) {
        if (context == null) return "";
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // getSubscriberId is called twice: once to test for null and once to return the value.
        if (telephonyManager.getSubscriberId() == null) return "";
        return telephonyManager.getSubscriberId();
    }

    /**
     * 取得SIM卡ICCID号码
     */
    public static String readSimICCID(Context context) {
        if (context == null) return "";
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        if (telephonyManager.getSimSerialNumber() == null) return "";
        return telephonyManager.getSimSerialNumber();
    }

    /**
     * 取得手机号码
     */
    public static String getNativePhoneNumber() {
        // Uses the cached telephonyManager, which only hasIccCard, readSimSerialNum or
        // readSimICCID set. Before one of them has run, and for an empty number, this gives "0".
        if (telephonyManager == null) return "0";
        String nativePhoneNumber = telephonyManager.getLine1Number();
        if (TextUtils.isEmpty(nativePhoneNumber)) nativePhoneNumber = "0";
        return nativePhoneNumber;
    }

    /**
     * 取得运营商
     */
    public static String getCarrier(Context context) {
        String info = "";
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return info;
        }
        String imsiSIM = phoneManager.getSubscriberId();
        if (imsiSIM != null && !"".equals(imsiSIM)) {
            // Order matters here. The specific five-digit prefixes are tested before the bare
            // "460" case, and anything else gives "其它". A null or empty subscriber id leaves the
            // result as "".
            if (imsiSIM.startsWith("46000") || imsiSIM.startsWith("46002")
                    || imsiSIM.startsWith("46007"))
            {
                //中国移动
                info = "中国移动";
            } else if (imsiSIM.startsWith("46001") || imsiSIM.startsWith("46006"))
            {
                //中国联通
                info = "中国联通";
            } else if (imsiSIM.startsWith("46003") || imsiSIM.startsWith("46005")
                    || imsiSIM.startsWith("46011"))
            {
                //中国电信
                info = "中国电信";
            } else if (imsiSIM.startsWith("46009"))
            {
                //中国XX
                info = "中国XX";
            } else if (imsiSIM.startsWith("460"))
            {
                //中国460开头
                info = "中国460开头";
            } else {
                //其它
                info = "其它";
            }
        }

        return info;
    }

    /**
     * 获取当前的网络 类型 wifi  3g gprs
     *
     * @param context
     * @return
     */
    public static String getAccessNetworkType(Context context) {
        try {
            int networkType;
            if (null != connManager) {
                // When no network is active, getActiveNetworkInfo returns null. The resulting
                // exception is caught, and the method returns null.
                networkType = connManager.getActiveNetworkInfo().getType();
            } else {
                connManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                networkType = connManager.getActiveNetworkInfo().getType();
            }

            // Network types other than Wi-Fi and mobile, such as Ethernet, fall through and return
            // null.
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                return "3G/GPRS";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取应用版本号
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName gives "1". An exception from PackageManager leaves the
            // result as "".
            if (versionName == null || versionName.length() <= 0) {
                return "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
