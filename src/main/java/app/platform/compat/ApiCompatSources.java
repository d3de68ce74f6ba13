/*
 * Single-call forwards to platform APIs, with no state kept between calls. createSourceFromBuffer
 * and clearDrawableCallbacks are the buffer-to-source and recycle steps used by
 * AnimatedImageDecoders. addViewKeyEventListener is undone by
 * ApiCompatExtras.removeViewKeyEventListener.
 */
package app.platform.compat;

import android.app.Person;
import android.content.pm.PackageManager;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Icon;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class ApiCompatSources {
    public static Icon getPersonIcon(Person person) {
        return person.getIcon();
    }

    public static void addViewKeyEventListener(
            View view,
            View.OnUnhandledKeyEventListener listener) {
        view.addOnUnhandledKeyEventListener(listener);
    }

    public static ImageDecoder.Source createSourceFromBuffer(ByteBuffer buffer) {
        // The source reads the buffer's contents when decoding runs, so the buffer should not be
        // changed before then.
        return ImageDecoder.createSource(buffer);
    }

    public static boolean hasSigningCertificate(
            PackageManager packageManager,
            String packageName,
            byte[] certificate,
            int certificateType) {
        // Returns whether the named package is signed with the given certificate bytes.
        // certificateType tells the platform how to interpret those bytes.
        return packageManager.hasSigningCertificate(packageName, certificate, certificateType);
    }

    public static void setTextViewFirstBaselineHeight(TextView view, int baselineHeight) {
        // Sets the distance from the view's top edge to its first text baseline.
        view.setFirstBaselineToTopHeight(baselineHeight);
    }

    public static void clearDrawableCallbacks(AnimatedImageDrawable drawable) {
        // Removes every animation callback registered on the drawable.
        drawable.clearAnimationCallbacks();
    }

    public static void setNodeScreenReaderFocusable(
            AccessibilityNodeInfo info,
            boolean focusable) {
        info.setScreenReaderFocusable(focusable);
    }

    public static void setDecoderAllocator(ImageDecoder decoder) {
        // Always selects the software allocator, whatever the decoder had before, so decoded
        // bitmaps are not placed in hardware buffers.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
