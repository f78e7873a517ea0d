/*
 * Exercises the shop's React Native modules and helpers under Robolectric with native graphics.
 * Each test starts a local SdkServer, points the request layer and the report setting at it,
 * builds a FragmentActivity and gets modules through HostSupport. Results reach okBack and
 * errBack, which append the first argument, or null, to the ok and err lists. The server's library
 * field sets the bytes served at LIBRARY_PATH, so tests choose the downloaded image. Tests cover
 * QR and poster images, saving to the picture folder, Fresco prefetch and cache clearing, ad view
 * managers, the SDK bridge and string helpers.
 */
package com.evdazo.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratarex.framwork.LibraryManager;
import com.bratarex.framwork.utils.ReportSetting;
import com.bratarex.server.SdkServer;
import com.common.library.http.func.IHtmlHttpRequestImpl;
import com.common.library.ui.GGZActivity;
import com.evdazo.shop.bean.ShareImageBean;
import com.evdazo.shop.rnModule.JXBridgeModule;
import com.evdazo.shop.rnModule.ShareImageModule;
import com.evdazo.shop.utils.ImageLoadUtils;
import com.evdazo.shop.utils.SecurityUtils;
import com.evdazo.shop.utils.StringUtils;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopModulesTest {
    private SdkServer server;
    private MainApplication app;
    private FragmentActivity activity;
    private HostSupport host;
    private ShareImageModule share;
    private final List<Object> ok = new ArrayList<>();
    private final List<Object> err = new ArrayList<>();
    /**
     * Only the first argument, or null when there is none, is kept, so tests compare single values
     * in call order.
     */
    private final Callback okBack = args -> ok.add(args.length == 0 ? null : args[0]);
    private final Callback errBack = args -> err.add(args.length == 0 ? null : args[0]);

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        IHtmlHttpRequestImpl.getInstance().init(app).baseUrl(server.baseUrl());
        // Reports go to the local server's report path as well.
        ReportSetting.pointAt(server.baseUrl() + SdkServer.REPORT_PATH);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new HostSupport(app, activity);
        share = host.module("ShareImageManager");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Produces solid-colour 40 by 30 PNG bytes, served by the test server or written as a source
     * file.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * True when some media-scan broadcast carried exactly this uri. Used to check that saved
     * images are announced.
     */
    private boolean scanned(String uri) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction()) && Uri.parse(uri).equals(intent.getData())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void qrCodeImageIsA300PixelPng() {
        // The QR image is written to a file whose path comes back on success, and it decodes to
        // 300 by 300. Empty text fails with the module's fixed message, and createQRImage gives
        // null for null text.
        share.createQRCodeImage("https://shop.example/i/1", okBack, errBack);
        Bitmap bitmap = BitmapFactory.decodeFile((String) ok.get(0));
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        share.createQRCodeImage("", okBack, errBack);
        assertEquals("二维码生成失败！", err.get(0));
        assertNull(ShareImageModule.createQRImage(null, 10, 10));
    }

    @Test
    public void invitePosterUsesTheTemplateOfItsType() {
        // Types 0 and 2 both give 1125 by 2001 posters from different templates. The first
        // poster's corner pixel leans red and the second leans blue.
        share.saveImageWithParams(JavaOnlyMap.of("imageType", "0", "QRCodeStr", "a"), okBack, errBack);
        share.saveImageWithParams(JavaOnlyMap.of("imageType", "2", "QRCodeStr", "b"), okBack, errBack);
        int[] corners = new int[2];
        for (int i = 0; i < 2; i++) {
            String uri = (String) ok.get(i);
            assertTrue(scanned(uri));
            Bitmap poster = BitmapFactory.decodeFile(uri.replace("file://", ""));
            assertEquals(1125, poster.getWidth());
            assertEquals(2001, poster.getHeight());
            corners[i] = poster.getPixel(5, 5);
        }
        assertTrue(Color.red(corners[0]) > Color.blue(corners[0]));
        assertTrue(Color.blue(corners[1]) > Color.red(corners[1]));
        // Type 1 without QR text, and a bean without QR text, each fail with the same message, so
        // err ends with two entries.
        share.saveImageWithParams(JavaOnlyMap.of("imageType", "1"), okBack, errBack);
        share.getInviteBitmap(app, new ShareImageBean(), okBack, errBack);
        assertEquals(Arrays.asList("二维码生成失败！", "二维码生成失败！"), err);
    }

    @Test
    public void goodsPosterDownloadsTheImage() {
        // The product image is downloaded from the local server. The poster measures 375 by 539 dp
        // converted to pixels.
        server.library = png(Color.GREEN);
        share.saveGoodsImageWithParams(JavaOnlyMap.of("imageUrl", server.baseUrl() + SdkServer.LIBRARY_PATH, "title", "T",
                "couponStr", 5.0, "finalPrice", "9.9", "QRCodeStr", "q", "originalPrice", "12"), okBack, errBack);
        Bitmap poster = BitmapFactory.decodeFile((String) ok.get(0));
        assertEquals(ShareImageModule.dpToPx(375), poster.getWidth());
        assertEquals(ShareImageModule.dpToPx(539), poster.getHeight());
        // A bad image url passes the MalformedURLException object itself to errBack.
        share.saveGoodsImageWithParams(JavaOnlyMap.of("imageUrl", "not a url", "title", "T", "couponStr", 5.0,
                "finalPrice", "9.9", "QRCodeStr", "q", "originalPrice", "12"), okBack, errBack);
        assertTrue(err.get(0) instanceof java.net.MalformedURLException);
    }

    @Test
    public void saveImageCopiesIntoThePictureFolder() throws Exception {
        File source = new File(app.getCacheDir(), "source.png");
        Files.write(source.toPath(), png(Color.RED));
        // saveImage takes a file uri and copies the bytes unchanged into a folder under
        // /MR/picture/ig. It then announces the copy to the media scanner.
        share.saveImage("file://" + source.getPath(), okBack, errBack);
        String target = (String) ok.get(0);
        assertTrue(target.contains("/MR/picture/ig"));
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(target).toPath()));
        assertTrue(scanned("file://" + target));
    }

    @Test
    public void backToTaskMovesTheCurrentTaskBack() {
        share.backToTask();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void inviteBitmapWithAndWithoutHeaderImage() {
        ShareImageBean bean = new ShareImageBean();
        bean.setQRCodeStr("c");
        // Without a header image the result is ready before the call returns. With one, it comes
        // after the download, hence the wait for a second entry.
        share.getInviteBitmap(app, bean, okBack, errBack);
        assertEquals(1, ok.size());
        server.library = png(Color.BLUE);
        bean.setHeaderImage(server.baseUrl() + SdkServer.LIBRARY_PATH);
        share.getInviteBitmap(app, bean, okBack, errBack);
        HostSupport.until(() -> ok.size() == 2);
        assertTrue(new File(((String) ok.get(1)).replace("file://", "")).isFile());
    }

    @Test
    public void prefetchFillsTheDiskCacheAndClearRemovesIt() {
        Uri uri = Uri.parse(server.baseUrl() + SdkServer.LIBRARY_PATH);
        server.library = png(Color.BLUE);
        final boolean[] done = new boolean[1];
        ImageLoadUtils.preFetch(uri, 0, 0, new BaseRequestListener() {
            @Override
            public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
                done[0] = true;
            }
        });
        // The key is built as Fresco's default factory builds it for the same uri, so the main
        // disk cache can be probed directly.
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null);
        FileCache cache = ImagePipelineFactory.getInstance().getMainFileCache();
        HostSupport.until(() -> done[0] && cache.hasKey(key));
        // clearCache removes the entry, and the wait polls until the key is gone.
        ImageLoadUtils.clearCache(uri);
        HostSupport.until(() -> !cache.hasKey(key));
    }

    @Test
    public void sizedGifIsRequestedAtItsSize() {
        Uri uri = Uri.parse(server.baseUrl() + SdkServer.LIBRARY_PATH);
        SimpleDraweeView view = new SimpleDraweeView(activity);
        ImageLoadUtils.loadGif(uri, 50, 40, view, null);
        // The expected request carries the given size as resize options plus auto-rotation, and
        // the view's controller must match it.
        ImageRequest sized = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(50, 40))
                .setRotationOptions(RotationOptions.autoRotate()).build();
        assertTrue(((PipelineDraweeController) view.getController()).isSameImageRequest(
                Fresco.newDraweeControllerBuilder().setImageRequest(sized).build()));
    }

    @Test
    public void adViewsShowTheAdOfTheirCodeAndSize() {
        // View managers need a themed context that wraps the host's React context and the
        // activity.
        ThemedReactContext themed = new ThemedReactContext(host.reactContext, activity);
        float density = app.getResources().getDisplayMetrics().density;
        for (String name : new String[]{"RCTTTBannerView", "RCTTTExpressView"}) {
            ViewManager manager = host.viewManager(name);
            View view = manager.createView(1, themed, null, null, null);
            // Width and height arrive in dp and are converted with the screen density, so 300
            // becomes (int) (300 * density). The first child shows the code id as its text.
            manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("codeId", name, "width", 300.0, "height", 60.0)));
            TextView ad = (TextView) ((ViewGroup) view).getChildAt(0);
            assertEquals(name, ad.getText().toString());
            assertEquals((int) (300 * density), ad.getLayoutParams().width);
            assertEquals((int) (60 * density), ad.getLayoutParams().height);
        }
        // The interaction manager shows a dialog and adds no child view.
        ViewManager manager = host.viewManager("RCTTTInteractionView");
        View view = manager.createView(1, themed, null, null, null);
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("codeId", "inter", "width", 280.0, "height", 400.0)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ViewGroup) view).getChildCount());
    }

    @Test
    public void bridgeInitsTheSdkAndLaunchesItsPage() throws Exception {
        // mSdk is cleared so that init runs again even if an earlier test already set it.
        Field sdk = LibraryManager.class.getDeclaredField("mSdk");
        sdk.setAccessible(true);
        sdk.set(LibraryManager.getInstance(), null);
        JXBridgeModule bridge = host.module("JXBridgeModule");
        // An empty app id fails with code -10008 and a message, which this callback joins as
        // code:message.
        bridge.init("", "key", "cuid", "ch", okBack, (Callback) args -> err.add(args[0] + ":" + args[1]));
        HostSupport.until(() -> !err.isEmpty());
        assertEquals("-10008:appid不能为空", err.get(0));
        bridge.init("app", "key", "cuid", "ch", okBack, errBack);
        HostSupport.until(() -> !ok.isEmpty());
        assertEquals("sdk 1 ready", ok.get(0));
        // launcher starts GGZActivity with the given display type in extra_display_type.
        bridge.launcher(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GGZActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("extra_display_type", 0));
    }

    @Test
    public void helperRules() {
        // bytesToHuman steps by 1024 and drops a zero fraction, so 1024 is 1 KB and 1536 is 1.5
        // KB.
        assertEquals("0 B", StringUtils.bytesToHuman(0));
        assertEquals("1023 B", StringUtils.bytesToHuman(1023));
        assertEquals("1 KB", StringUtils.bytesToHuman(1024));
        assertEquals("1.5 KB", StringUtils.bytesToHuman(1536));
        assertEquals("1 MB", StringUtils.bytesToHuman(1024L * 1024));
        assertEquals("1 TB", StringUtils.bytesToHuman(1024L * 1024 * 1024 * 1024));
        // SecurityUtils.MD5 gives the uppercase digest of "abc".
        assertEquals("900150983CD24FB0D6963F7D28E17F72", SecurityUtils.MD5("abc"));
    }
}
