/*
 * Loads images into SimpleDraweeViews through Fresco: from a URL, from a resource, with a chosen
 * scale type, or resizing the view to the image's proportions. A null view or an empty URL returns
 * quietly instead of throwing.
 */
package app.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Fresco image loading into SimpleDraweeViews.
 */
public class ImageUtils {

    public static void showImage(String url, SimpleDraweeView view) {
        if (view == null || TextUtils.isEmpty(url)) return;
        view.setImageURI(Uri.parse(url));
    }

    public static void showResourceImage(int resId, SimpleDraweeView view) {
        if (view == null) return;
        view.setActualImageResource(resId);
    }

    /**
     * The scale type is applied even when the URL is empty, because showImage returns only after
     * this line has run.
     */
    public static void showImageWithScale(String url, SimpleDraweeView view, ScalingUtils.ScaleType scaleType) {
        if (view == null) return;
        view.getHierarchy().setActualImageScaleType(scaleType);
        showImage(url, view);
    }

    /** The view keeps its width and takes the image's aspect ratio once it is loaded. */
    public static void showImageFitWidth(SimpleDraweeView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) return;
        // Passing the old controller lets Fresco reuse it when the view is rebound, as in a
        // recycled list row.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        // The check avoids dividing by zero. For example, a 600x900 image gives
                        // 0.667, so a 300-pixel-wide view becomes 450 pixels tall.
                        if (info != null && info.getHeight() > 0) {
                            view.setAspectRatio((float) info.getWidth() / info.getHeight());
                        }
                    }
                })
                .build());
    }
}
