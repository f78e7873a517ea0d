/*
 * Checks the util helpers one area per test, under Robolectric with native graphics. The areas are
 * text and JSON parsing, app lookup and launch, clipboard, toasts, settings dialogs, APK install,
 * download naming, preferences, telephony, device ids, network state, codecs, click throttling and
 * a loading view. Shadows of the package manager, settings, telephony and connectivity play the
 * device. setStatic resets statically cached fields through reflection so that a test does not
 * inherit earlier state. Asynchronous results are awaited with HostSupport.until or by idling the
 * main looper.
 */
package com.common.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.library.bean.resp.AdData;
import com.common.library.http.func.BaseHead;
import com.common.library.hosthelper.HostHelper;
import com.common.library.interfaces.IGGZActivity;
import com.common.library.interfaces.IGGZService;
import com.common.library.interfaces.IHostHelper;
import com.common.library.widget.XloadinView;
import com.evdazo.shop.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
    private static final String OTHER_APP = "com.other.app";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Registers the package plus a launcher activity for it. Lookups then find the app, and launch
     * intents resolve to OTHER_APP + ".Main".
     */
    private void installOtherApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = OTHER_APP;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = OTHER_APP;
        launcher.activityInfo.name = OTHER_APP + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(OTHER_APP), launcher);
    }

    /**
     * Writes a field by reflection, even a private one. Pass null as instance for a static field.
     * It is used to clear caches left behind by earlier tests.
     */
    private static void setStatic(Class<?> clazz, String name, Object instance, Object value) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(instance, value);
    }

    @Test
    public void emptinessCountsNullText() {
        // The text "NULL" counts as empty, just like null and "", but a single space does not.
        assertTrue(Tools.isEmpty(null));
        assertTrue(Tools.isEmpty("NULL"));
        assertTrue(Tools.isEmpty(""));
        assertFalse(Tools.isEmpty(" "));
    }

    @Test
    public void installedAppIsLaunchedWhateverTheOverlayPermission() {
        installOtherApp();
        assertTrue(Tools.isAppInstalled(app, OTHER_APP));
        assertFalse(Tools.isAppInstalled(app, "com.missing"));
        // A missing package gives false rather than an exception.
        assertFalse(Tools.gotoLauncherApp(app, "com.missing"));
        // Launching must reach the same activity whether or not drawing over other apps is
        // allowed.
        for (boolean canDraw : new boolean[]{true, false}) {
            ShadowSettings.setCanDrawOverlays(canDraw);
            Tools.launchApp(app, OTHER_APP);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(OTHER_APP + ".Main", started.getComponent().getClassName());
        }
    }

    @Test
    public void adDataIsFilledFromJsonThroughRef() throws Exception {
        // Nested list entries become AdData objects too, and the inner status 3 comes back as the
        // string "3". For this input, whose state is 2, getTaskStateII is expected to report 3.
        AdData data = Tools.createAdvdatas("{\"task_id\":\"7\",\"state\":2,\"example\":[\"a\",\"b\"],"
                + "\"list\":[{\"index\":1,\"title\":\"day\",\"list\":[{\"desc\":\"d\",\"status\":3,\"money\":\"1.5\"}]}]}");
        assertEquals("7", data.task_id);
        assertEquals(3, data.getTaskStateII());
        assertEquals(Arrays.asList("a", "b"), data.getExample());
        AdData day = data.getList().get(0);
        assertEquals("day", day.getTitle());
        assertEquals("3", day.getList().get(0).status);
        assertEquals("1.5", day.getList().get(0).money);
        AdData same = new AdData();
        // Unparseable text leaves the target untouched and hands back that same object.
        assertTrue(same == Tools.parses(same, "not json"));
        assertEquals("9", ((AdData) Tools.parses(new AdData(), "{\"task_id\":\"9\"}")).task_id);
    }

    @Test
    public void clipboardReadStringAndDates() {
        Tools.copyString(app, "copied");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Lines are joined with the newline dropped. A stream that throws gives an empty string
        // instead of an exception.
        assertEquals("ab", Tools.readString(new ByteArrayInputStream("a\nb".getBytes(StandardCharsets.UTF_8))));
        assertEquals("", Tools.readString(new InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("broken");
            }
        }));
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to UTC so that one day of milliseconds formats as the day after
        // the epoch. The previous zone is restored afterwards for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("1970-01-02", Tools.timeStamp2Date(86400000L, "yyyy-MM-dd"));
        TimeZone.setDefault(zone);
    }

    @Test
    public void toastShowsTheTextInToastViewsTextView() {
        Tools.show(app, "hello");
        HostSupport.until(() -> ShadowToast.getLatestToast() != null);
        // The text is looked up under view id 512 inside the toast's custom view.
        assertEquals("hello", ((TextView) ShadowToast.getLatestToast().getView().findViewById(512)).getText().toString());
    }

    @Test
    public void usageAccessDialogOpensTheSettings() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccess";
        // gotoOpenSetting opens the app details screen. A resolve entry is registered so that
        // intent can be started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), settings);
        Tools.gotoOpenSetting(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        // opens shows a dialog first, and only its positive button starts the usage access
        // settings screen.
        Tools.opens(activity);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void installAsksForThePermissionThenInstalls() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File apk = new File(app.getFilesDir(), "app.apk");
        Files.write(apk.toPath(), new byte[]{1});
        // While installs from unknown sources are not allowed, installNormal first opens the
        // permission screen. Once allowed and an OK result returns, it starts the install intent
        // with the file provider uri.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        FileUtils.installNormal(activity, apk);
        HostSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        HostSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.evdazo.shop.fileprovider/files/app.apk", install.getData().toString());
    }

    @Test
    public void downloadFilesAreNamedByTheUrlsMd5() throws Exception {
        String url = "http://apps.example/a.apk";
        // Files are named by the md5 of the url plus the url's extension. Existence checks and
        // deletion both go by that name.
        assertFalse(FileUtils.checkFileExist(app, url));
        File file = FileUtils.optFile(app, url);
        assertEquals(Md5Utils.md5(url) + ".apk", file.getName());
        assertEquals(file.getPath(), FileUtils.getFileSdCardPathWithUrl(app, url));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        assertTrue(FileUtils.checkFileExist(app, url));
        FileUtils.tryDelFiles(app, url);
        assertFalse(file.exists());
        // checkApkExist finds this app's own package and rejects an unknown one.
        assertTrue(FileUtils.checkApkExist(app, app.getPackageName()));
        assertFalse(FileUtils.checkApkExist(app, "com.missing"));
        // Only the last dot counts, and a name without a dot gives an empty suffix.
        assertEquals(".gz", FileUtils.getFileSuffix("a.tar.gz"));
        assertEquals("", FileUtils.getFileSuffix("name"));
    }

    @Test
    public void savedBitmapIsScanned() {
        // The permission lets saveBitmap write its file. Afterwards it broadcasts a media scan for
        // the saved path, which is the last broadcast.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String path = FileUtils.saveBitmap(app, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertTrue(new File(path).length() > 0);
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(path, scan.getData().getPath());
    }

    @Test
    public void preferencesBeforeAndAfterInit() throws Exception {
        // Both preference handles are cleared to mimic a missing init. In that state puts are
        // dropped and getInt returns the default. getStringII returns an empty string rather than
        // its default, and getCurrentWeek throws NullPointerException.
        setStatic(SpPreferences.class, "sp", SpPreferences.getInstance(), null);
        setStatic(SpPreferences.class, "spII", SpPreferences.getInstance(), null);
        SpPreferences.putInt("n", 3);
        assertEquals(7, SpPreferences.getInt("n", 7));
        assertEquals("", SpPreferences.getStringII("s", "d"));
        try {
            SpPreferences.getCurrentWeek();
            throw new AssertionError("the week needs init");
        } catch (NullPointerException expected) {
        }
        SpPreferences.getInstance().init(app);
        SpPreferences.putInt("n", 3);
        assertEquals(3, SpPreferences.getInt("n", 7));
        SpPreferences.putStringII("s", "v");
        // putStringII writes to the preferences file named adv, and getString does not read that
        // value.
        assertEquals("v", app.getSharedPreferences("adv", Context.MODE_PRIVATE).getString("s", null));
        assertEquals("d", SpPreferences.getString("s", "d"));
        // clearII empties that file, so getStringII falls back to its default.
        SpPreferences.clearII();
        assertEquals("d", SpPreferences.getStringII("s", "d"));
        Map<String, String> map = new HashMap<>();
        map.put("a", "1");
        map.put("b", "2");
        SpPreferences.putHashMapData("m", map);
        // Maps survive a round trip, and an unknown key gives an empty map. The week reads "0"
        // until one is saved.
        assertEquals(map, SpPreferences.getHashMapData("m"));
        assertTrue(SpPreferences.getHashMapData("none").isEmpty());
        assertEquals("0", SpPreferences.getCurrentWeek());
        SpPreferences.saveCurrentWeek("51");
        assertEquals("51", SpPreferences.getCurrentWeek());
    }

    @Test
    public void carrierAndNumberFollowTheSim() throws Exception {
        // telephonyManager is cached statically, so clearing it forces a fresh lookup. Before the
        // phone permission is granted, the number reads "0".
        setStatic(GetPhoneState.class, "telephonyManager", null, null);
        assertEquals("0", GetPhoneState.getNativePhoneNumber());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Each subscriber id prefix selects the carrier label paired with it. An unlisted prefix
        // gets the fallback label, and an empty id gives an empty label.
        String[][] cases = {{"460001", "中国移动"}, {"460061", "中国联通"}, {"460111", "中国电信"},
                {"460091", "中国XX"}, {"460991", "中国460开头"}, {"310260", "其它"}, {"", ""}};
        for (String[] c : cases) {
            shadowOf(tm).setSubscriberId(c[0]);
            assertEquals(c[0], c[1], GetPhoneState.getCarrier(app));
        }
        // Without the phone permission the carrier is empty.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("", GetPhoneState.getCarrier(app));
    }

    @Test
    public void deviceIdIsKeptInTheIdFile() throws Exception {
        // sImei caches the id, and resetting it to empty forces the next call to obtain it again.
        setStatic(GetPhoneState.class, "sImei", null, "");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String id = IUtil.obtainImei(app);
        // With storage permission the id is 32 lowercase hex characters. It is written to a hidden
        // file on external storage, and the next uncached call returns the same value.
        assertTrue(id.matches("[0-9a-f]{32}"));
        File idFile = new File(Environment.getExternalStorageDirectory(), ".ShiHaiSerialNum");
        assertEquals(id, FileIOUtils.readFile2String(idFile));
        setStatic(GetPhoneState.class, "sImei", null, "");
        assertEquals(id, IUtil.obtainImei(app));
        // Without storage permission the id is still stable across uncached calls. A null context
        // gives an empty string.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setStatic(GetPhoneState.class, "sImei", null, "");
        String privateId = IUtil.obtainImei(app);
        setStatic(GetPhoneState.class, "sImei", null, "");
        assertEquals(privateId, IUtil.obtainImei(app));
        assertEquals("", IUtil.obtainImei(null));
        assertEquals("1", GetPhoneState.getAppVersionName(app));
    }

    @Test
    public void deviceParamsAndNetworkState() throws Exception {
        // With a host helper whose context is the app, the orientation reads "1". Without a helper
        // it reads "2".
        HostHelper.getInstance().init(new IHostHelper() {
            public String getOaid() { return ""; }
            public int getSdkVersion() { return 0; }
            public Context getContext() { return app; }
            public IGGZActivity getActivityImpl(android.os.Bundle bundle) { return null; }
            public IGGZService getServiceImpl(android.os.Bundle bundle) { return null; }
            public String getDeviceStatusParams() { return ""; }
        });
        assertEquals("1", BaseHead.getDeviceParams().getOrientation());
        HostHelper.getInstance().init(null);
        assertEquals("2", BaseHead.getDeviceParams().getOrientation());
        assertTrue(NetworkUtils.isNetworkActive(app));
        assertFalse(NetworkUtils.isNetworkActive(null));
        // connManager is cached statically and is cleared here. The default network then reports
        // "3G/GPRS". With no active network, isNetworkActive is false and the type is null.
        setStatic(GetPhoneState.class, "connManager", null, null);
        assertEquals("3G/GPRS", GetPhoneState.getAccessNetworkType(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkActive(app));
        assertNull(GetPhoneState.getAccessNetworkType(app));
    }

    @Test
    public void codecsRoundTrip() throws Exception {
        // md5 gives the lowercase digest, and an empty string for empty input. calcFileMd5 gives
        // the same digest in uppercase.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals("", Md5Utils.md5(""));
        File file = new File(app.getFilesDir(), "abc.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.calcFileMd5(file));
        // str2HexStr returns an empty string for this input.
        assertEquals("", com.bratarex.framwork.utils.HexUtils.str2HexStr("abc"));
        Bitmap bitmap = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        // A bitmap keeps its 5 by 3 size through a string and back. Text that cannot be decoded
        // gives null.
        Bitmap back = BitmapCovert.convertStringToIcon(BitmapCovert.convertIconToString(bitmap));
        assertEquals(5, back.getWidth());
        assertEquals(3, back.getHeight());
        assertNull(BitmapCovert.convertStringToIcon("@@@"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A file round-tripped through Base64 comes back as a copy with the same bytes. Storage
        // permission is granted for writing that copy.
        File copy = BitmapCovert.base64ToFile(BitmapCovert.fileToBase64(file));
        assertEquals("abc", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void secondClickWithinASecondIsFast() {
        // The first call only records the time, and an immediate second call counts as fast.
        FastClick.isFastClick();
        assertTrue(FastClick.isFastClick());
    }

    @Test
    public void loadingViewAnimatesUntilStopped() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XloadinView view = new XloadinView(activity);
        activity.setContentView(view, new android.view.ViewGroup.LayoutParams(400, 90));
        // exec starts the animation. After 300 ms, progress is past defStart and at most half of
        // max().
        view.exec();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        float progress = view.getProgress();
        assertTrue(progress > view.defStart && progress <= view.max() / 2);
        // stop freezes progress, which stays the same as more time passes.
        view.stop();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(progress, view.getProgress(), 0f);
        view.exec();
        // One task runs so the animation is under way, then the view is detached. Progress must
        // not change after detaching.
        shadowOf(activity.getMainLooper()).runOneTask();
        ((android.view.ViewGroup) view.getParent()).removeView(view);
        progress = view.getProgress();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(progress, view.getProgress(), 0f);
    }
}
