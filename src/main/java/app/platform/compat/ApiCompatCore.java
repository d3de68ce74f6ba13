/*
 * Thin static forwards to platform APIs: each method makes one call on, or one field write to, the
 * object it receives and returns whatever that call returns. No state is kept, and no method
 * depends on another. decodeDrawableFromSource is the decode step that
 * AnimatedImageDecoders.decodeAnimated relies on, and its IOException passes straight through to
 * that caller.
 */
package app.platform.compat;

import android.app.Notification;
import android.app.Person;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.util.Size;
import android.view.Menu;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import java.io.IOException;

public final class ApiCompatCore {
    /**
     * Returns the same builder, so callers can keep chaining.
     */
    public static Notification.Action.Builder setActionSemanticAction(
            Notification.Action.Builder builder, int semanticAction) {
        return builder.setSemanticAction(semanticAction);
    }

    public static Uri getIconUri(Icon icon) {
        return icon.getUri();
    }

    public static TextPaint getParamsTextPaint(PrecomputedText.Params params) {
        return params.getTextPaint();
    }

    /**
     * Draws the Picture into a newly created Bitmap.
     */
    public static Bitmap createBitmapFromPicture(Picture picture) {
        return Bitmap.createBitmap(picture);
    }

    public static int getRemoteUserUid(
            MediaSessionManager.RemoteUserInfo info) {
        return info.getUid();
    }

    public static Size getImageSize(ImageDecoder.ImageInfo info) {
        return info.getSize();
    }

    public static boolean isPersonBot(Person person) {
        return person.isBot();
    }

    public static void setViewAccessibilityPaneTitle(View view, CharSequence paneTitle) {
        view.setAccessibilityPaneTitle(paneTitle);
    }

    /**
     * Always passes true, so this method can mark a view as a heading but never clear the flag.
     */
    public static void setViewAccessibilityHeading(View view) {
        view.setAccessibilityHeading(true);
    }

    /**
     * The listener sees the image header before pixels are decoded. A decoding failure surfaces as
     * IOException.
     */
    public static Drawable decodeDrawableFromSource(
            ImageDecoder.Source source,
            DefaultOnHeaderDecodedListener listener) throws IOException {
        return ImageDecoder.decodeDrawable(source, listener);
    }

    public static WindowInsets consumeDisplayCutoutInsets(WindowInsets insets) {
        // Callers must use the returned insets, since the result of consuming the cutout is a
        // separate object.
        return insets.consumeDisplayCutout();
    }

    public static Signature[] getSigningCertificateHistory(SigningInfo info) {
        return info.getSigningCertificateHistory();
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params) {
        // Replaces whatever cutout mode the params held with short-edges, whatever the earlier
        // value was.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setMenuGroupDividerEnabled(Menu menu, boolean enabled) {
        menu.setGroupDividerEnabled(enabled);
    }
}
