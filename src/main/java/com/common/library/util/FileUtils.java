/*
 * Helps download and install APK files and save images. A downloaded APK is named by the MD5 of
 * its URL plus ".apk", inside the directory that getSystemFilePath picks. checkFileExist, optFile,
 * getFileSdCardPathWithUrl and tryDelFiles all derive the path that same way, so they agree on one
 * file per URL. installNormal posts its work to ThreadManager. On Android O or higher, when the
 * app targets O and lacks unknown-source install permission, it opens the settings screen through
 * startInstallPermissionSettingActivity instead. For a FragmentActivity, that screen's result
 * calls installNormal again. saveBitmap writes a JPEG into a qrcode folder on external storage and
 * registers it with the media store.
 */
package com.common.library.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.common.library.mgr.ThreadManager;
import com.common.library.permissons.PerCompatCallbackAdpt;
import com.common.library.permissons.PermissionCompat;
import com.common.library.util.android7.FileProviderUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类名 FileUtils
 * 描述 文件相关的工具类
 */
public class FileUtils {

    public static final String TAG = "下载";


    /**
     * 正常安装
     *
     * @param context
     */
    public static void installNormal(Context context, File apkPath) {
        // Passes "" as the only filePaths element. filePaths is only tested for being non-empty,
        // and both of its branches compute the same URI.
        installNormal(context, apkPath, "");
    }

    /**
     * 正常安装 - 弹出升级界面，便于直接升级
     *
     * @param context
     */
    public static void installNormal(final Context context, final File apkPath, final String... filePaths) {
        // The whole install runs as a Runnable on ThreadManager. Every Throwable is caught and
        // logged inside it, so callers never see a failure and cannot know when the installer
        // opened.
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = null;
                    LogUtil.e("安装", "#开始安装#" + context + "#apkPath#" + apkPath);
                    // 声明需要的临时权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // setFlags replaces all flags, which is why the read grant is added
                        // afterwards rather than before. NEW_TASK lets startActivity work from a
                        // non-Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        uri = FileProviderUtil.getUriForFile(context, apkPath);
                        if (filePaths != null && filePaths.length > 0 && !Tools.isEmpty(filePaths[0])) {
                            uri = FileProviderUtil.getUriForFile(context, apkPath);
                        }
                        // 执行的数据类型
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri,
                                "application/vnd.android.package-archive");
                        // 兼容8.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The unknown-source check applies only when this app itself targets O
                            // or higher.
                            int sdkVersion = context.getApplicationInfo().targetSdkVersion;
                            if (sdkVersion >= Build.VERSION_CODES.O) {
                                // 先判断有没有权限
                                boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
                                LogUtil.e("安装", "sdkVersion=" + sdkVersion + "#安装未知来源#" + canInstall);
                                if (!canInstall) { // 开启权限
                                    // Returns without starting the installer. Installation resumes
                                    // only through the result callback registered in
                                    // startInstallPermissionSettingActivity.
                                    startInstallPermissionSettingActivity(context, apkPath);
                                    // 不往下走
                                    return;
                                }
                            }
                        }

                    } else {
                        // With a null apkPath on versions below N, the intent carries no data or
                        // type.
                        if (apkPath != null) {
                            intent.setDataAndType(Uri.fromFile(apkPath),
                                    "application/vnd.android.package-archive");
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    LogUtil.e("安装", "#开始安装#");
                    context.startActivity(intent);

                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil.e("安装", e + "");
                }
            }
        });
    }

    /**
     * 开启安装未知来源权限
     */
    public static void startInstallPermissionSettingActivity(final Context mContext, final File apkPath) {
        // The "package:" URI limits the settings screen to this app's own unknown-sources switch.
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        if (mContext instanceof FragmentActivity) {
            LogUtil.e("安装", "#开始安装,带返回值#");
            // ok is left empty. onActivityResult calls installNormal whether or not the user
            // enabled the switch. The new call checks canRequestPackageInstalls again and, if it
            // is still false, opens this screen again.
            PermissionCompat.tryOnResultReqs((FragmentActivity) mContext, new PerCompatCallbackAdpt() {
                @Override
                public void ok(int requestCode) {

                }

                @Override
                public void onActivityResult(Intent intent) {
                    super.onActivityResult(intent);
                    LogUtil.e("安装", "#权限获取到,去安装#");
                    installNormal(mContext, apkPath);
                }

            }, intent);
        } else {
            // A non-Activity context needs NEW_TASK to start an activity. No result callback
            // exists on this path, so the install is not retried automatically.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LogUtil.e("安装", "#开始,无返回值#");
            mContext.startActivity(intent);
        }
    }


    /**
     * 检测是否安装了指定包名的应用
     *
     * @param mContext    上下文信息
     * @param packageName 指定包名
     * @return
     */
    public static boolean checkApkExist(Context mContext, String packageName) {
        LogUtil.e(TAG, "#检测apk#" + packageName);
        // An empty or null package name returns false without querying PackageManager.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled but kept their data
            // directory, so those report true.
            mContext.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkFileExist(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String saveFileName = getSystemFilePath(context);
        // 通过url 获取要存储的文件路径
        if (TextUtils.isEmpty(saveFileName)) {
            return false;
        }
        // Uses the same MD5-plus-".apk" naming as optFile and getFileSdCardPathWithUrl, so all of
        // them point to one file per URL.
        String fileName = Md5Utils.md5(url) + ".apk";
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File appFile = new File(saveFileName, fileName);
        try {
            // length() returns 0 for a missing file rather than throwing, so this logging works
            // before the download exists.
            LogUtil.e("h6", appFile.getPath() + "当前文件大小:" + appFile.length());
            LogUtil.e("存储文件", appFile.getPath() + "当前文件大小:" + appFile.length());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only existence is checked, so a partly written download also counts as present.
        return appFile.exists();
    }


    /**
     * Returns a File whether or not it exists on disk. null comes back only when the directory
     * path or the name is empty.
     */
    public static File optFile(Context context, String url) {

        // 获取系统文件目录路径
        String saveFileName = getSystemFilePath(context);
        // 通过url 获取要存储的文件路径
        String fileName = Md5Utils.md5(url) + ".apk";
        if (TextUtils.isEmpty(saveFileName) || TextUtils.isEmpty(fileName)) {
            LogUtil.e(TAG, "文件不存在");
            return null;
        }
        File appFile = new File(saveFileName, fileName);
        try {
            LogUtil.e(TAG, "获取当前文件大小:" + appFile.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appFile;
    }

    /***
     * 通过URL 获取要存储的文件路径
     * @param context
     * @param url
     * @return
     */
    public static String getFileSdCardPathWithUrl(Context context, String url) {
        // 获取系统文件目录路径
        String saveFileName = getSystemFilePath(context);
        // 通过url 获取要存储的文件路径
        String fileName = Md5Utils.md5(url) + ".apk";
        // Unlike optFile, nothing is checked for emptiness here. The directory and name are simply
        // joined with the separator.
        return saveFileName + File.separator + fileName;
    }


    /**
     * 获取系统下面存放需要的文件路径
     *
     * @return
     */
    public static String getSystemFilePath(Context context) {
        // Uses the app-specific pictures directory on external storage when storage is mounted or
        // not removable. Otherwise, or when that directory is unavailable, it falls back to
        // internal app files.
        File mediaStorage= null;
        // 获取系统的储存文件路径
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // 生产sdcard目录
             mediaStorage = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            // 生成data/data 目录名称
            mediaStorage = context.getFilesDir();
        }
        if (mediaStorage == null) {
            mediaStorage = context.getFilesDir();
        }
        return mediaStorage.getAbsolutePath();
    }

    /**
     * 获取文件后缀名
     *
     * @param fileName
     * @return
     */
    public static String getFileSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // The last dot is used and the dot is kept. For example, "a.tar.gz" gives ".gz", and
        // "README" gives "".
        int index = fileName.lastIndexOf(".");
        if (index < 0) {
            return "";
        }
        return fileName.substring(index);
    }

    /**
     * 保存bitmap到文件夹
     *
     * @param context
     * @param mBitmap
     * @return
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        // Uses the shared external storage root, not the app-specific directory that
        // getSystemFilePath returns.
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "qrcode";
        // The name is a millisecond timestamp, so the delete below only matters for a file created
        // in the same millisecond.
        String fileName = System.currentTimeMillis() + ".png";
        File fileDir = new File(savePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        filePic = new File(savePath, fileName);
        if (filePic.exists()) {
            filePic.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(filePic)) {
            // The stream is closed on every path. The image is inserted into MediaStore only when
            // compress succeeds.
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                // Closed explicitly so the bytes are on disk before insertImage reads the file.
                // The second close by try-with-resources has no effect on an already closed
                // FileOutputStream.
                fos.close();
                MediaStore.Images.Media
                        .insertImage(context.getContentResolver(), filePic.getAbsolutePath(), fileName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePic)));
        // Returns "" when the file does not exist after the write attempt.
        return filePic.exists() ? filePic.getAbsolutePath() : "";
    }

    /**
     * Returns true only for a null context. For any other context, deviceId is "", so the checks
     * are skipped and the result is false.
     */
    public static boolean setImeiEq(Context content) {
        if (content == null) return true;

        String deviceId = "";
        if (!TextUtils.isEmpty(deviceId)) {
            if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("") && !TextUtils.isEmpty("")) return true;
            if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("") && TextUtils.isEmpty("")) return true;
            if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("") && TextUtils.isEmpty("")) return true;
            if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("") && TextUtils.isEmpty("")) return true;
            if (!TextUtils.isEmpty("") && TextUtils.isEmpty("") && TextUtils.isEmpty("")) return true;
            if (!TextUtils.isEmpty("") && TextUtils.isEmpty("") && TextUtils.isEmpty("")) return true;
            if (!TextUtils.isEmpty("") && TextUtils.isEmpty("") && TextUtils.isEmpty("")) return true;
        }
        return false;
    }


    /***
     * 删除url对应的下载文件
     * @param context
     */
    public static void tryDelFiles(Context context, String url) {
        // optFile may return null. In that case the else branch only logs "null".
        File file = FileUtils.optFile(context, url);
        if (file != null && file.exists()) {
            LogUtil.e("取消", "删除文件:" + file.delete());
        } else {
            LogUtil.e("取消", "删除文件---->>>>>:" + file);
        }
    }
}
