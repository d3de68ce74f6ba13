/*
 * Single-call forwards to platform getters and setters for text parameters, display cutouts,
 * people, number formatting, accessibility and image decoding, with no state kept between calls.
 */
package app.platform.compat;

import android.app.Person;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.View;

public final class ApiCompatDisplay {
    public static int getParamsHyphenationFrequency(PrecomputedText.Params params) {
        return params.getHyphenationFrequency();
    }

    public static int getDisplayCutoutSafeInsetBottom(DisplayCutout cutout) {
        return cutout.getSafeInsetBottom();
    }

    public static CharSequence getPersonName(Person person) {
        return person.getName();
    }

    /**
     * Returns the localized strings for the digits zero through nine.
     */
    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static CharSequence getViewAccessibilityPaneTitle(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static void setViewScreenReaderFocusable(View view, boolean focusable) {
        view.setScreenReaderFocusable(focusable);
    }

    /**
     * Sets the color space that the decoder converts its output to. It is set from the header
     * callback, before pixels are produced.
     */
    public static void setDecoderColorSpace(ImageDecoder decoder, ColorSpace colorSpace) {
        decoder.setTargetColorSpace(colorSpace);
    }
}
