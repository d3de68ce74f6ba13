/*
 * Single-call forwards to platform APIs for icons, text parameters, animated drawables, views,
 * people, image decoders and notifications, with no shared state. getDrawableIntrinsicWidth feeds
 * the size estimate in AnimatedImageDecoders. removeViewKeyEventListener undoes the registration
 * made by ApiCompatSources.addViewKeyEventListener.
 */
package app.platform.compat;

import android.app.Activity;
import android.app.Notification;
import android.app.Person;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Icon;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.view.DisplayCutout;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ApiCompatExtras {
    public static int getIconType(Icon icon) {
        return icon.getType();
    }

    public static TextDirectionHeuristic getParamsTextDirection(PrecomputedText.Params params) {
        return params.getTextDirection();
    }

    public static int getDrawableIntrinsicWidth(AnimatedImageDrawable drawable) {
        return drawable.getIntrinsicWidth();
    }

    public static void removeViewKeyEventListener(
            View view,
            View.OnUnhandledKeyEventListener listener) {
        view.removeOnUnhandledKeyEventListener(listener);
    }

    public static boolean isPersonImportant(Person person) {
        return person.isImportant();
    }

    /**
     * requireViewById throws IllegalArgumentException, rather than returning null, when no view
     * has this id.
     */
    public static View findActivityViewById(Activity activity, int id) {
        return activity.requireViewById(id);
    }

    /**
     * Asks the decoder to scale its output to width by height pixels.
     */
    public static void setDecoderTargetSize(ImageDecoder decoder, int width, int height) {
        decoder.setTargetSize(width, height);
    }

    public static Notification.Builder addBuilderPerson(Notification.Builder builder, Person person) {
        // Returns the builder for chaining after adding the person.
        return builder.addPerson(person);
    }

    /**
     * Returns the shared platform constant rather than building a new action.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    /**
     * Uses the cutout's hashCode, so equal cutouts give equal values.
     */
    public static int getDisplayCutoutHash(DisplayCutout cutout) {
        return cutout.hashCode();
    }
}
