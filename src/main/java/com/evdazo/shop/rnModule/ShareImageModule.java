/*
 * Native React Native module that draws share posters and QR codes as bitmaps, writes them through
 * BitmapUtils.saveImageToCache and reports the resulting path or an error through the two
 * JavaScript callbacks. Invite posters stretch a bundled background to a fixed 1125x2001 canvas
 * and overlay a QR code. Goods posters inflate a layout, fill it with a downloaded product image,
 * text and a QR code, and render it to a bitmap. createQRImage is the shared encoder; its null
 * result for empty or unencodable content becomes the "QR failed" error in every caller.
 * getInviteBitmap either draws straight away with the launcher icon or first fetches the header
 * image through Fresco, falling back to that icon on any failure. saveImage and the invite paths
 * send a media scan broadcast so saved files show up in the gallery.
 */
package com.evdazo.shop.rnModule;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.evdazo.shop.MainApplication;
import com.evdazo.shop.R;
import com.evdazo.shop.bean.ShareImageBean;
import com.evdazo.shop.utils.BitmapUtils;
import com.evdazo.shop.utils.ImageLoadUtils;
import com.evdazo.shop.utils.SdCardUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.Hashtable;

import javax.annotation.Nonnull;

public class ShareImageModule extends ReactContextBaseJavaModule {
    /**
     * Kept for resource decoding and for sending the media scanner broadcast.
     */
    private final ReactApplicationContext reactContext;

    public ShareImageModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    @Nonnull
    public String getName() {
        // JavaScript reaches this module as NativeModules.ShareImageManager.
        return "ShareImageManager";
    }


    @ReactMethod
    public void backToTask() {

        // There may be no attached activity, for example while the app is in the background; the
        // call is skipped then. With false, moveTaskToBack only acts when this activity is the
        // root of its task.
        if (getCurrentActivity() != null) {

            getCurrentActivity().moveTaskToBack(false);
        }

    }

    @ReactMethod
    public void saveImageWithParams(ReadableMap params, Callback successBack, Callback errorBack) {

        ShareImageBean shareImageBean = new ShareImageBean();
        // A missing imageType means "0". Only "0", "1" and "2" select a background (invite1,
        // invite2, invite3).
        String imageType = "0";
        if (params.hasKey("imageType")) {
            imageType = params.getString("imageType");
            shareImageBean.setImageType(imageType);
        } else {
            imageType = "0";
            shareImageBean.setImageType(imageType);
        }
        // Stays empty when the key is absent, so createQRImage returns null and errorBack fires
        // before anything is saved.
        String QRCodeStr = "";
        if (params.hasKey("QRCodeStr")) {
            QRCodeStr = params.getString("QRCodeStr");
            shareImageBean.setQRCodeStr(params.getString("QRCodeStr"));
        }

        Bitmap newBitmap = Bitmap.createBitmap(1125, 2001, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        Bitmap mBitmap = null;
        switch (imageType) {
            case "0": {
                mBitmap = BitmapFactory.decodeResource(reactContext.getResources(), R.mipmap.invite1);
            }
            break;

            case "1": {
                mBitmap = BitmapFactory.decodeResource(reactContext.getResources(), R.mipmap.invite2);
            }
            break;

            case "2": {
                mBitmap = BitmapFactory.decodeResource(reactContext.getResources(), R.mipmap.invite3);
            }
            break;
        }

        // A 282 px QR drawn at x=423 spans x 423–705 on the 1125 px canvas, leaving 423 px on the
        // left and 420 px on the right, which is close to centered.
        Bitmap qrCode = createQRImage(QRCodeStr, 282, 282);
        if (qrCode == null) {
            errorBack.invoke("二维码生成失败！");
            return;
        }
        // 获得bitmap的宽高
        int oldimgwidth = mBitmap.getWidth();
        int oldimgheight = mBitmap.getHeight();
        // 缩放比例
        float scalewidth = (float) 1125 / oldimgwidth;
        float scaleheight = (float) 2001 / oldimgheight;

        Matrix matrix = new Matrix();
        matrix.postScale(scalewidth, scaleheight);

        Bitmap scalebitmap = Bitmap.createBitmap(mBitmap, 0, 0, oldimgwidth, oldimgheight, matrix, true);

        canvas.drawBitmap(scalebitmap, 0, 0, paint);
        canvas.drawBitmap(qrCode, 423, 1500, paint);
        String uri = "file://" + BitmapUtils.saveImageToCache(newBitmap, "inviteFriends.png", QRCodeStr);

        saveImageAndRefresh(Uri.parse(uri));
        // 回收bitmap
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        if (qrCode != null && !qrCode.isRecycled()) {
            qrCode.recycle();
        }

        successBack.invoke(uri);


    }
    /**
     * px转dp
     *
     * @param px 像素px值
     * @return 换算后dp值
     */
    public static int pxToDp(int px) {
        // Uses the system display density and truncates. At density 3.0, 300 px gives 100 dp.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / scale);
    }

    /**
     * dp转px
     *
     * @param dp dp值
     * @return 换算后px值
     */
    public static int dpToPx(int dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // At density 3.0, 102 dp gives 306 px; the fractional part is truncated.
        return (int) (dp * scale);
    }


    @ReactMethod
    public void saveGoodsImageWithParams(ReadableMap params, Callback successBack, Callback errorBack) {
        // Every key is read unconditionally; couponStr is read as a number, not a string.
        String imageUrl = params.getString("imageUrl");

        String title = params.getString("title");

        Double coupon = params.getDouble("couponStr");

        String money = params.getString("finalPrice");

        String QRCodeStr = params.getString("QRCodeStr");

        String yjMoney = params.getString("originalPrice");

        try {
            // Downloads the product image synchronously on the calling thread; decodeStream yields
            // null if the bytes are not a decodable image.
            InputStream imageStream = new URL(imageUrl).openConnection().getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(imageStream);
            imageStream.close();

            // Inflated without a parent, so the view is sized only by the explicit measure and
            // layout done in createBitmap3.
            ViewGroup rootView = (ViewGroup) LayoutInflater.from(getReactApplicationContext()).inflate(R.layout.share_layout, null);


            TextView text = rootView.findViewById(R.id.tv1);
            TextView yj = rootView.findViewById(R.id.yj);
            TextView qh = rootView.findViewById(R.id.qhj);
            TextView yhj = rootView.findViewById(R.id.yhq);
            final ImageView imageView = rootView.findViewById(R.id.img1);
            final ImageView imageView1 = rootView.findViewById(R.id.img2);
            imageView.setImageBitmap(myBitmap);
            text.setText(title);
            yj.setText("原价 ¥ " + yjMoney);

            // setFlags replaces every paint flag with strike-through, which is why anti-aliasing
            // has to be switched back on in the next line.
            yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中间横线效果
            yj.getPaint().setAntiAlias(true);
            qh.setText(money);
            // Concatenating a Double prints a decimal, so a coupon of 5 shows as "5.0".
            yhj.setText(coupon + "");


            Bitmap qrBitmap = createQRImage(QRCodeStr, dpToPx(102), dpToPx(102));
            imageView1.setImageBitmap(qrBitmap);
            // At density 3.0 the poster is 1125x1617 px and the QR code is 306x306 px.
            Bitmap newBitmap = createBitmap3(rootView, dpToPx(375), dpToPx(539));

            String path = BitmapUtils.saveImageToCache(newBitmap, "inviteGoods.png", imageUrl);
            successBack.invoke(path);


        } catch (MalformedURLException e) {
            e.printStackTrace();
            errorBack.invoke(e);
        } catch (IOException e) {
            e.printStackTrace();
            errorBack.invoke(e);
        }


    }


    /**
     * java复制文件·NIO之FileChannel
     */
    public static boolean copyNio(String src, String dest) {
        // Try-with-resources closes both channels even on failure; FileOutputStream creates dest
        // or truncates an existing file.
        try (FileChannel in = new FileInputStream(new File(src)).getChannel();//得到对应的文件通道
             FileChannel out = new FileOutputStream(new File(dest)).getChannel()) {
            out.transferFrom(in, 0, in.size());//从in通道读取，然后写入目标通道
            return true;
        } catch (Exception e) {
            Log.w("AppMonitor" + "copyNio", "error occur while copy", e);
            return false;
        }
    }


    @ReactMethod
    public void saveImage(String filePath, Callback successBack, Callback errorBack) {

        Date date = new Date();

        // Appending the current time in milliseconds gives each save a new "ig<millis>.png" name
        // in the MR/picture directory.
        String targetPath = SdCardUtils.getFileDirPath(MainApplication.appContext, "MR/picture").getAbsolutePath() + "/ig" + date.getTime() + ".png";


        if (!copyNio(filePath.replace("file://", ""), targetPath)) {
            errorBack.invoke("图片保存失败！");
            return;
        }

        // The broadcast runs only after a successful copy, then JavaScript receives the plain
        // target path.
        saveImageAndRefresh(Uri.parse("file://" + targetPath));

        successBack.invoke(targetPath);
    }

    /**
     * 按指定宽高测量并布局view，绘制到白色背景的bitmap上
     */
    public Bitmap createBitmap3(View addView, int alterWidth, int alterHeight) {
        // EXACTLY specs force the view to the given pixel size whatever its layout params say.
        // Laying it out at the origin is what gives getWidth and getHeight their values for the
        // bitmap below.
        addView.measure(View.MeasureSpec.makeMeasureSpec(alterWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(alterHeight, View.MeasureSpec.EXACTLY));
        addView.layout(0, 0, addView.getMeasuredWidth(), addView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(addView.getWidth(), addView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the view come out white instead of
        // clear.
        canvas.drawColor(Color.WHITE);
        addView.draw(canvas);
        return bitmap;
    }




    @ReactMethod
    public void createQRCodeImage(String content, Callback successBack, Callback errorBack) {
        Bitmap qrCode = createQRImage(content, 300, 300);


        if (qrCode == null) {
            errorBack.invoke("二维码生成失败！");
            return;
        }
        // An empty returned path is treated as a failed save.
        String path = BitmapUtils.saveImageToCache(qrCode, "shareImage.png", content);

        if (TextUtils.isEmpty(path)) {
            errorBack.invoke("图片保存失败！");
        } else {
            successBack.invoke(path);
        }
        // 回收bitmap
        if (qrCode != null && !qrCode.isRecycled()) {
            qrCode.recycle();
        }
    }

    /**
     * An empty header image or the literal "logo.png" draws at once with the default icon; any
     * other value is downloaded first, and the result arrives asynchronously through the
     * callbacks.
     */
    public void getInviteBitmap(Context context, ShareImageBean shareImageBean, Callback successBack, Callback errorBack) {
        if (TextUtils.isEmpty(shareImageBean.getHeaderImage()) || "logo.png".equals(shareImageBean.getHeaderImage())) {
            //默认头像
            Bitmap bitmap = getDefaultIcon(context);
            drawInviteFriendsImage(context, bitmap, shareImageBean, successBack, errorBack);

        } else {
            //头像
            downloadHeaderImg(context, shareImageBean.getHeaderImage(), shareImageBean, successBack, errorBack);
        }

    }


    private static Bitmap getDefaultIcon(Context context) {
        //默认头像
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);

    }

    /**
     * 下载头像
     */
    private void downloadHeaderImg(final Context context, String url, final ShareImageBean shareImageBean, final Callback successBack, final Callback errorBack) {
        // Without Fresco this returns without invoking either callback, so the caller gets no
        // reply.
        if (!Fresco.hasBeenInitialized()) {
            return;
        }


        ImageLoadUtils.preFetch(Uri.parse(url), 0, 0, new BaseRequestListener() {
            @Override
            public void onRequestSuccess(ImageRequest imageRequest, String requestId, boolean isPrefetch) {
                super.onRequestSuccess(imageRequest, requestId, isPrefetch);

                // The key comes from the same factory Fresco uses for its disk cache, so it finds
                // the bytes the prefetch just stored.
                CacheKey cacheKey =
                        DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, this);
                BinaryResource resource =
                        ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);

                // The image may not be in the main disk cache, for example if it was evicted; the
                // default icon is used then.
                if (resource == null) {
                    Bitmap bitmap = getDefaultIcon(context);
                    drawInviteFriendsImage(context, bitmap, shareImageBean, successBack, errorBack);
                    return;
                }

                // The cast to FileBinaryResource reaches the backing file so it can be decoded by
                // path.
                File file = ((FileBinaryResource) resource).getFile();
                if (file == null) {
                    Bitmap bitmap = getDefaultIcon(context);
                    drawInviteFriendsImage(context, bitmap, shareImageBean, successBack, errorBack);
                    return;
                }
                // A file that fails to decode yields null, which also falls back to the default
                // icon.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), BitmapUtils.getBitmapOption(2));
                if (bitmap != null && !bitmap.isRecycled()) {
                    drawInviteFriendsImage(context, bitmap, shareImageBean, successBack, errorBack);
                } else {
                    //默认图片
                    Bitmap defaultIcon = getDefaultIcon(context);
                    drawInviteFriendsImage(context, defaultIcon, shareImageBean, successBack, errorBack);
                }

            }

            @Override
            public void onRequestFailure(ImageRequest imageRequest, String requestId, Throwable throwable, boolean isPrefetch) {
                super.onRequestFailure(imageRequest, requestId, throwable, isPrefetch);
                // Failure also draws with the default icon, so every listener outcome ends in
                // drawInviteFriendsImage.
                Bitmap bitmap = getDefaultIcon(context);
                drawInviteFriendsImage(context, bitmap, shareImageBean, successBack, errorBack);

            }
        });

    }


    public void drawInviteFriendsImage(Context context, Bitmap headImage, ShareImageBean shareImageBean, Callback successBack, Callback errorBack) {
        // Unlike saveImageWithParams, this always uses the invite1 background.
        Bitmap newBitmap = Bitmap.createBitmap(1125, 2001, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.invite1);
        Bitmap qrCode = createQRImage(shareImageBean.getQRCodeStr(), 252, 252);
        if (qrCode == null) {
            errorBack.invoke("二维码生成失败！");
            return;
        }

        // 获得bitmap的宽高
        int oldimgwidth = mBitmap.getWidth();
        int oldimgheight = mBitmap.getHeight();
        // 缩放比例
        float scalewidth = (float) 1125 / oldimgwidth;
        float scaleheight = (float) 2001 / oldimgheight;

        Matrix matrix = new Matrix();
        matrix.postScale(scalewidth, scaleheight);
        Bitmap scalebitmap = Bitmap.createBitmap(mBitmap, 0, 0, oldimgwidth, oldimgheight, matrix, true);

        canvas.drawBitmap(scalebitmap, 0, 0, paint);


        // The 252 px QR covers x 348–600 and y 1626–1878 on the 1125x2001 canvas.
        canvas.drawBitmap(qrCode, 348, 1626, paint);
        // Uses the same "inviteFriends.png" name as saveImageWithParams.
        String uri = "file://" + BitmapUtils.saveImageToCache(newBitmap, "inviteFriends.png", shareImageBean.getQRCodeStr());

        saveImageAndRefresh(Uri.parse(uri));


        // 回收bitmap
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        if (qrCode != null && !qrCode.isRecycled()) {
            qrCode.recycle();
        }

        successBack.invoke(uri);
    }


    public static Bitmap createQRImage(String url, final int width, final int height) {
        try {

            // Null or empty content returns null, and callers report that as a QR failure.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            // UTF-8 lets non-ASCII content encode, margin 0 drops the quiet zone so the code fills
            // the bitmap, and level L is the lowest error correction, which gives the most data
            // capacity.
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, 0);
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            QRCodeWriter qrWriter = new QRCodeWriter();
            // 将内容转换成矩阵(格式，宽度，长度)

            BitMatrix bitMatrix = qrWriter.encode(url, BarcodeFormat.QR_CODE, width, height, hst);
            // Row-major layout: with width 300, the pixel (x=5, y=2) is at index 2*300+5 = 605.
            int[] pixels = new int[width * height];
            // 以下为操作bitmap的像素
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Opaque ARGB values: black for set modules, white for the background.
                        pixels[y * width + x] = 0xff000000;
                        // 绘制二维码点的颜色（黑色）
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                        // 绘制二维码的背景颜色（白色）
                    }
                }
            }
            /*得到bitmap*/
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the pixel array has no row padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Produces a width-by-width bitmap: the circle is drawn first, then SRC_IN keeps source pixels
     * only where the circle is. Source rows beyond the width are cut off, and source is recycled,
     * so the caller must not use it afterwards.
     */
    private static Bitmap createCircleBitmap(Bitmap source) {
        int width = source.getWidth();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap partenBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(partenBitmap);

        // Integer division happens before the float conversion, so a width of 101 gives r = 50.0.
        float r = width / 2;

        canvas.drawCircle(r, r, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        if (source != null && !source.isRecycled()) {
            source.recycle();
        }
        return partenBitmap;
    }

    /**
     * 保存图片并刷新相册
     */
    private void saveImageAndRefresh(Uri path) {
        // Asks the system media scanner to index the file at this URI so it appears in the
        // gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(path);
        reactContext.sendBroadcast(intent);

    }


}
