package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Readies an ad SDK's splash view for the app's container.
 */
public class SplashViewUtils {

    /** A view can have one parent only, so it is taken out of the one it is in. */
    public static void prepare(View splashView) {
        // A null view, or one without a ViewGroup parent, is left as it is.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
