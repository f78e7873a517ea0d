/*
 * Wraps the Fresco image pipeline: it turns resource ids, file paths or URLs into URIs, binds
 * animated images to SimpleDraweeView instances, prefetches or decodes images without a view,
 * evicts single URIs from the disk and memory caches, and pauses or resumes pipeline work. Both
 * display methods build a fresh center-cropped hierarchy with a launcher icon as placeholder
 * before attaching a new controller. The view-less methods and both display methods read
 * MainApplication.appContext, so that field must be set and Fresco initialized before any of them
 * run.
 */
package com.evdazo.shop.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evdazo.shop.MainApplication;
import com.evdazo.shop.R;

public class ImageLoadUtils {
    private static RoundingParams roundParams = new RoundingParams();

    public static void loadGifRes(Context context, int gifResId,
                                  SimpleDraweeView simpleDraweeView) {
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/"
                + gifResId);
        loadGif(uri, simpleDraweeView);
    }

    public static void loadGifFile(String filePath,
                                   SimpleDraweeView simpleDraweeView) {
        Uri uri = Uri.parse("file://" + filePath);
        loadGif(uri, simpleDraweeView);
    }

    public static void loadNetGif(String inUrl,
                                  SimpleDraweeView simpleDraweeView) {
        // The URL is parsed exactly as given, with no scheme added, so it must already carry a
        // scheme Fresco can fetch.
        Uri uri = Uri.parse(inUrl);
        loadGif(uri, simpleDraweeView);
    }

    public static void loadGif(Uri uri, SimpleDraweeView simpleDraweeView) {
        // A new hierarchy is built on every call, so any placeholder or scaling configured earlier
        // on this view is replaced.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
                MainApplication.appContext.getResources())
                .setPlaceholderImage(R.mipmap.ic_launcher)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();

        // Retaining on failure keeps the previously shown image if this load fails, and auto-play
        // starts the animation as soon as it is decoded.
        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder().setUri(uri)
                .setRetainImageOnFailure(true).setAutoPlayAnimations(true)
                .build();

        // The hierarchy goes in before the controller so the new controller draws into it; setting
        // the controller starts the load once the view is attached.
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setController(controller);
    }

    /**
     * Same display as the single-URI loadGif, but routed through an ImageRequest so the image is
     * downsampled to width by height, rendered progressively and rotated by its EXIF orientation,
     * with the listener receiving the controller's load callbacks.
     */
    public static void loadGif(Uri uri, int width, int height,
                               SimpleDraweeView simpleDraweeView, ControllerListener mControllerListener) {
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true).setRotationOptions(RotationOptions.autoRotate());
        // Unlike preFetch and load2Bitmap, resizing here is unconditional, so callers should pass
        // positive sizes.
        builder.setResizeOptions(new ResizeOptions(width, height));
        ImageRequest request = builder.build();
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
                MainApplication.appContext.getResources())
                .setPlaceholderImage(R.drawable.ic_launcher)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();

        // setImageRequest is used instead of setUri so the resize and rotation options reach the
        // pipeline.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco
                .newDraweeControllerBuilder().setImageRequest(request);

        AbstractDraweeController controller = controllerBuilder.setControllerListener(mControllerListener)
                .setRetainImageOnFailure(true).setAutoPlayAnimations(true)
                .build();

        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setController(controller);
    }

    public static void preFetch(Uri uri, int widht, int height, BaseRequestListener requestListener) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setRequestListener(requestListener);
        // Resizing applies only when both sizes are positive; for example (0, 300) leaves the
        // image at its decoded size.
        if (widht > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(widht, height));
        }
        ImageRequest request = builder.build();
        // The decoded image lands in the bitmap memory cache; the returned data source is not
        // kept, so the request listener is the only way to observe completion.
        Fresco.getImagePipeline().fetchDecodedImage(request,
                MainApplication.appContext);
    }

    public static void load2Bitmap(Uri uri, int widht, int height,
                                   BaseBitmapDataSubscriber subscriber) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (widht > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(widht, height));
        }
        ImageRequest request = builder.build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco
                .getImagePipeline().fetchDecodedImage(request,
                        MainApplication.appContext);
        // Callbacks run on the UI thread; the bitmap handed to the subscriber is valid only during
        // that callback.
        dataSource.subscribe(subscriber,
                UiThreadImmediateExecutorService.getInstance());
    }

    public static void clearDiskCache(Uri uri) {
        Fresco.getImagePipeline().evictFromDiskCache(uri);
    }

    public static void clearMemoryCache(Uri uri) {
        Fresco.getImagePipeline().evictFromMemoryCache(uri);
    }

    public static void clearCache(Uri uri) {
        // Disk is evicted before memory; each eviction only hits if the URI matches the one used
        // to load.
        clearDiskCache(uri);
        clearMemoryCache(uri);
    }

    public static void clearFileDiskCache(String filePath) {
        Uri uri = Uri.parse("file://" + filePath);
        clearDiskCache(uri);
    }

    public static void clearFileMemoryCache(String filePath) {
        Uri uri = Uri.parse("file://" + filePath);
        clearMemoryCache(uri);
    }

    public static void clearFileCache(String filePath) {
        Uri uri = Uri.parse("file://" + filePath);
        clearCache(uri);
    }

    public static void clearUrlDiskCache(String url) {
        // The URL must match the loading URL exactly, since both sides parse it unchanged.
        Uri uri = Uri.parse(url);
        clearDiskCache(uri);
    }

    public static void clearUrlMemoryCache(String url) {
        Uri uri = Uri.parse(url);
        clearMemoryCache(uri);
    }

    public static void clearUrlCache(String url) {
        Uri uri = Uri.parse(url);
        clearCache(uri);
    }

    public static void pauseLoadImage() {
        // Pipeline work stays held back until resumeLoadImage is called, so every pause needs a
        // matching resume.
        Fresco.getImagePipeline().pause();
    }

    public static void resumeLoadImage() {
        Fresco.getImagePipeline().resume();
    }
}
