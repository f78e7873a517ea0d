/*
 * Static Android helpers grouped in one final class: package checks and app launching, settings
 * screens for overlay and usage-access permissions, request signing, JSON-to-object filling,
 * clipboard, toast, unit and stream conversions. The methods share no state; each call stands
 * alone and takes the caller's Context. Some work in pairs: launchApp asks FloatWindowManager for
 * overlay permission and then calls gotoLauncherApp, opens shows a dialog whose button leads to
 * gotoOpenSetting, and createAdvdatas and parses both fill an object through the same Ref map
 * round trip.
 */
package com.common.library.util;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.common.library.bean.resp.AdData;
import com.common.library.interfaces.ViewFacotry;
import com.common.library.util.permission.FloatWindowManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具帮助类
 */
@SuppressWarnings("all")
public final class Tools {


    /**
     * Treats null, the empty string and any casing of the text "null" as empty. Concatenating with
     * "" turns a null reference into "null", so null never reaches TextUtils; for example "NULL"
     * and null both return true.
     */
    public static boolean isEmpty(String param) {
        if (("" + param).equalsIgnoreCase(NULL_VALUE)) {
            return true;
        }
        return TextUtils.isEmpty(param);
    }

    public static final String NULL_VALUE = "null";


    /**
     * 判断APP是否已安装
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        ApplicationInfo info;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed but whose data was kept. A
            // missing package makes getApplicationInfo throw, which is caught and reported as
            // false.
            info = context.getApplicationContext().getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            return false;
        }
        return info != null;
    }

    /**
     * 卸载APP
     *
     * @param pkgName
     */
    public static void uninstallApp(Context context, String pkgName) {
        // Opens the system uninstall prompt for the package URI; the new-task flag lets a
        // non-activity context start it, and any start failure is only printed.
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + pkgName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到应用
     *
     * @param context 上下文
     * @param pkgName 包名
     */
    public static void launchApp(final Context context, final String pkgName) {
        // Both granted and not-granted results still open the target app, so the permission flow
        // only delays the launch; any other result value launches nothing.
        FloatWindowManager.getInstance().applyOrShowFloatWindow(context, new FloatWindowManager.OnGotoApplyPermissionCallback() {
            @Override
            public void applyResult(int value) {
                if (value == FloatWindowManager.RESULT_GRANTED) {
                    gotoLauncherApp(context, pkgName);
                } else if (value == FloatWindowManager.RESULT_NOT_GRANTED) {
                    gotoLauncherApp(context, pkgName);
                }
            }
        });
    }

    public static void gotoOpenFloatPre(Context context) {
        // The two named manufacturers go to openSetting, others to the system overlay screen, and
        // only while overlay drawing is not yet allowed.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            openSetting(context);
        } else if ("Meizu".equals(Build.MANUFACTURER)) {
            openSetting(context);
        } else if (!Settings.canDrawOverlays(context)) {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        }
    }

    public static void openSetting(Context context) {
        try{
            // Tries a vendor permission-editor activity by explicit component; if no such activity
            // exists, the catch falls back to this app's standard details page.
            Intent appIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            appIntent.setComponent(componentName);
            appIntent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(appIntent);

        } catch( ActivityNotFoundException e){
            Intent intent= new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    /**
     * Launch an app which has the given packageName.
     */
    public static boolean gotoLauncherApp(final Context context, final String packageName) {
        if (context == null) {
            return false;
        }
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, which yields false instead of an exception.
        Intent launchIntent = context.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断跳过字段筛选
     * @param key
     * @return
     */

    public static boolean skips(String key) {
        // Case-sensitive exact match against eight reserved parameter names; a null key matches
        // none and returns false.
        for (String name : new String[]{"sign", "skip", "psize", "origin","advType","htmlOrginJson",
                "isEncrypt",  "mRequestType"}) {
            if (name.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据请求参数进行签名
     *
     * @param map
     * @return
     */
    public static String buildSignStr(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        LogUtils.e("验签", "前:" + map.keySet());
        // The TreeMap copy sorts keys in natural String order so the signature string does not
        // depend on the caller's map order. A null key would make TreeMap throw.
        Map<String, String> sortEntities = new TreeMap<String, String>(map);//key排序
        for (Map.Entry<String, String> entity : sortEntities.entrySet()) {
            String key = entity.getKey();
            // appkey and sign are left out of the signed text; a null value is appended as the
            // text "null".
            if ("appkey".equals(key) || "sign".equals(key))
                continue;
            String value = entity.getValue();
            sb.append(key).append("=").append(value).append("&");
        }
        // Drops the trailing "&". Example: {b=2, a=1, sign=x} gives "a=1&b=2", and a map with only
        // excluded keys gives "".
        if (sb.length() > 1)
            sb.setLength(sb.length() - 1);
        else return "";

        return sb.toString();
    }

    public static boolean setJurisdiction(Context context) {
        if (context == null)
            return false;

        // Reports whether this app holds usage-stats access. Before Lollipop there is no such
        // check and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
            // MODE_DEFAULT leaves the decision to the ordinary permission grant, so the manifest
            // permission is checked instead of the op mode.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return (context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
            }
            return mode == AppOpsManager.MODE_ALLOWED;

        } else {
            return true;
        }

    }


    public static void gotoOpenSetting(Context context) {
        // The application context cannot start activities in an existing task, which is why every
        // intent below carries the new-task flag.
        context = context.getApplicationContext();
        // Tries the usage-access screen first, then the app details screen, then the application
        // list, each only if resolveActivity finds a handler; below Lollipop nothing is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PackageManager packageManager = context.getPackageManager();
            ComponentName cm = intent.resolveActivity(packageManager);
            if (cm != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cm = intent.resolveActivity(packageManager);
                if (cm != null) {
                    context.startActivity(intent);
                } else {
                    intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cm = intent.resolveActivity(packageManager);
                    if (cm != null) {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    public static void opens(final Context context) {
        if (context == null)
            return;
        // The dialog needs a context able to host windows; the app name inside the message may be
        // null when getAppName fails.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("为了帮助您检测任务完成情况，请在设置-有权查看应用使用情况的应用中,开启“" + getAppName(context) + "”允许访问使用记录的权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoOpenSetting(context);
                    }
                }).create();
        dialog.show();
        try {
            // Dialog buttons exist only after show, so the color is set afterwards and any failure
            // is ignored.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"));
        } catch (Exception e) {
        }
    }


    public static String getAppName(Context pContext) {
        try {
            PackageManager pm = pContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pContext.getPackageName(), 0);
            // labelRes is 0 when the label is a literal string rather than a resource, so
            // getString throws and the method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return pContext.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将时间戳转为日期字符串的格式化输出
     */
    public static String timeStamp2Date(Long seconds, String format) {
        String date = "";
        try {
            // Date(long) reads the value as milliseconds since the epoch, so 1000L formats as one
            // second past the epoch in the default time zone. The second format call gives the
            // same text.
            date = new SimpleDateFormat(format).format(new Date(seconds));
            LogUtils.e("时间","|----->>>"+seconds+date);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.format(seconds);
        } catch (NumberFormatException e) {
        }

        LogUtils.e("时间","|"+seconds+date);
        return date;
    }


    public static AdData createAdvdatas(String json) throws JSONException {
        long begin = System.currentTimeMillis();
        AdData datas = new AdData();

        // Ref.objectToMap supplies the field keys; each value is replaced by the JSON's optString
        // for that key, which is "" when the key is absent. Only values change, so iterating and
        // putting does not disturb the entry set.
        Map<String,String> map = Ref.objectToMap(datas);
        JSONObject jsonObject = new JSONObject(json);
        for(Map.Entry<String, String> entry : map.entrySet()){
            String key = entry.getKey();
            map.put(key, jsonObject.optString(key));
        }

        // Ref.fits receives the filled map together with the object, and the elapsed milliseconds
        // are logged.
        Ref.fits(datas,map);
        long last =  System.currentTimeMillis() -  begin;
        LogUtils.e("时间", "程序运行时间： " + last + "ms");
        return  datas;
    }

    /**
     * Fills the given object in place the same way as createAdvdatas but swallows every exception.
     * If the JSON fails to parse, Ref.fits is never reached and the object comes back unchanged.
     */
    public static Object parses(Object datas , String json) {
        try {
            LogUtils.e("解析","源数据："+json);
            long begin = System.currentTimeMillis();

            Map<String,String> map = Ref.objectToMap(datas);
            JSONObject jsonObject = new JSONObject(json);
            for(Map.Entry<String, String> entry : map.entrySet()){
                String key = entry.getKey();
                map.put(key, jsonObject.optString(key));
            }

            Ref.fits(datas,map);
            long last =  System.currentTimeMillis() -  begin;
            LogUtils.e("时间", "解析时间： " + last + "ms");
        } catch (Exception e) {
        }
        return datas;
    }

    /**
     * 解析示例数据测试
     */
    public static void tst() {
        // Runs createAdvdatas on a fixed sample and prints the result; parse errors are printed
        // rather than thrown.
        try {
            AdData objects = createAdvdatas("{\"task_id\":\"123\",\"task_name\":\"今日头条\",\"import_info\":\"1,2,3,4\",\"money\":12,\"expire\":104,\"requirement\":[\"下载APP，微信登录\",\"领取7天免费阅读卡（发现 -免费领取7天）\",\"进入【书城】浏览3本小说，并放入书架\",\"返回任务助手，上传截图【个人资料】（共1张截图）\",\"审核后即得奖励（1个工作日）\"],\"step\":[\"http://pic.taskapp.example/screenshot/1.png\",\"http://pic.taskapp.example/screenshot/2.png\",\"http://pic.taskapp.example/screenshot/3.png\",\"http://pic.taskapp.example/screenshot/3副本.jpg\"],\"notice\":\"首次注册用户\",\"tip\":\"高收益\",\"logo\":\"http://pic.taskapp.example/ad/com.ss.android.article.lite_79745400_72.png\",\"is_exclusive\":\"0\",\"sign_money_all\":0,\"example\":[\"http://pic.taskapp.example/ad/3副本.jpg\"],\"url\":\"http://www.baidu.com\",\"util\":\"元\",\"sign_num\":\"0\"}");
            System.out.println(objects);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e);
        }
    }



    /***
     * tosst 显示
     * @param ac
     * @param msg
     */

    public static void show(Context ac, Object msg) {
        // The message is turned into text first, so a null message shows as "null"; the view
        // factory is null here.
        Tools.show(ac, "" + msg,null);
    }

    public static void show(Context ac, Object msg, ViewFacotry factory) {
        ToastUtil.show(ac, "" + msg, factory);
    }

    /**
     * dp转px
     *
     * @param dpVal
     * @return int
     */
    public static int dp2px(float dpVal) {
        // Uses the system display density rather than a context's. Example: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28 after truncation.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }


    /**
     * 判断是否允许显示
     * context
     */
    public static boolean checkFloatWindowAllowShow(final Context context, final ICheckResult result) {
        // Probes overlay permission by adding a zero-size, untouchable system-alert view. A focus
        // change means the view was attached and reports true; otherwise the 50 ms timer removes
        // it and reports false.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.width = 0;
        params.height = 0;

        // The Handler binds to the calling thread's Looper, so this method must be called on a
        // thread that has one. Clearing its callbacks in either path keeps a single result from
        // reaching the callback.
        final Handler handler = new Handler();
        final View view = new View(context) {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                handler.removeCallbacksAndMessages(null);
                if (this.getParent() != null) {
                    windowManager.removeView(this);
                    result.onResult(true);
                }
            }
        };
        try {
            windowManager.addView(view, params);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    windowManager.removeView(view);
                    handler.removeCallbacksAndMessages(null);
                    result.onResult(false);
                }
            }, 50);
        } catch (Exception e) {
            result.onResult(false);
            return true;
        }
        return true;
    }

    public interface ICheckResult {
        void onResult(boolean result);
    }

    /**
     * 复制到剪切板
     * @param context  上下文
     * @param value   复制内容
     */
    public static void copyString(Context context, String value) {
        if (context == null)
            return;

        // Above Honeycomb the content ClipboardManager takes a ClipData labeled "data"; older
        // versions use the text-only clipboard.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("data", value);
            clipboard.setPrimaryClip(clipData);
        } else {
            android.text.ClipboardManager clip = (android.text.ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(value);
        }
    }

    /**
     * 读取字符串
     * @param inputStream 字节流
     * @return String
     */
    public static String readString(InputStream inputStream) {
        // Decodes as UTF-8 and joins lines without their line breaks, so "a\nb" becomes "ab". A
        // null stream or any read error yields "".
        try (BufferedReader r = new BufferedReader(new InputStreamReader(inputStream, "utf-8"))) {
            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line);
            }
            inputStream.close();
            String body = total.toString();
            if(TextUtils.isEmpty(body))
                return "";
            else
                return body;
        }catch (Throwable e){
            return "";
        }
    }
}
