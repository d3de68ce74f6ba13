/*
 * Single-call forwards to platform accessibility, icon, image-info, display-cutout, text and
 * view-lookup APIs, with no state kept between calls.
 */
package app.platform.compat;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.util.List;

public final class ApiCompatViews {
    public static void setNodeHeading(AccessibilityNodeInfo info, boolean heading) {
        info.setHeading(heading);
    }

    public static String getIconResPackage(Icon icon) {
        return icon.getResPackage();
    }

    public static ColorSpace getImageColorSpace(ImageDecoder.ImageInfo info) {
        return info.getColorSpace();
    }

    /**
     * The cutout bounding rectangles, one per cutout.
     */
    public static List<Rect> getDisplayCutoutBoundingRects(DisplayCutout cutout) {
        return cutout.getBoundingRects();
    }

    public static int getParamsBreakStrategy(PrecomputedText.Params params) {
        return params.getBreakStrategy();
    }

    public static AccessibilityNodeInfo.AccessibilityAction getHideTooltipAction() {
        // Pairs with ApiCompatExtras.getTooltipAction, which returns the matching show action.
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    /**
     * Reads the flag that ApiCompatDisplay.setViewScreenReaderFocusable writes.
     */
    public static boolean isViewScreenReaderFocusable(View view) {
        return view.isScreenReaderFocusable();
    }

    public static PrecomputedText.Params getTextViewMetricsParams(TextView view) {
        return view.getTextMetricsParams();
    }

    /**
     * Takes the id before the view, unlike ApiCompatExtras.findActivityViewById. requireViewById
     * throws, rather than returning null, when nothing matches.
     */
    public static View findViewById(int viewId, View view) {
        return view.requireViewById(viewId);
    }
}
