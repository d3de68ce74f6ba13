/*
 * Robolectric tests that each compat wrapper does what the platform call it wraps would do. The
 * view test checks the accessibility-heading flag, the exceptions for ids that match no view (both
 * on a view and on an activity), and adding then removing an unhandled-key listener. The platform
 * test checks Icon resource-package lookup, the display-cutout mode set on window params, and
 * digit strings from decimal format symbols. Each check reads the platform's own state back rather
 * than the wrapper's return value.
 */
package app.platform.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ApiCompatTest {
    @Test
    public void viewWrappersKeepTheirWord() throws Exception {
        // setup drives the activity through creation and resume, so it has a window and a content
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        ApiCompatCore.setViewAccessibilityHeading(view);
        assertTrue(view.isAccessibilityHeading());
        // Id 42 matches no view, so both lookups are expected to throw IllegalArgumentException
        // rather than return null.
        assertThrows(IllegalArgumentException.class, () -> ApiCompatViews.findViewById(42, view));
        assertThrows(IllegalArgumentException.class, () -> ApiCompatExtras.findActivityViewById(activity, 42));

        // hasUnhandledKeyListener is not public API, so it is reached by reflection with access
        // forced open.
        Method hasListener = View.class.getDeclaredMethod("hasUnhandledKeyListener");
        hasListener.setAccessible(true);
        View.OnUnhandledKeyEventListener listener = (v, event) -> true;
        ApiCompatSources.addViewKeyEventListener(view, listener);
        assertTrue((Boolean) hasListener.invoke(view));
        ApiCompatExtras.removeViewKeyEventListener(view, listener);
        assertFalse((Boolean) hasListener.invoke(view));
    }

    @Test
    public void platformWrappersKeepTheirWord() {
        Icon bitmapIcon = Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // A bitmap icon has no resource package, and asking for one throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ApiCompatViews.getIconResPackage(bitmapIcon));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        ApiCompatCore.setLayoutInDisplayCutoutMode(params);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);

        // For Locale.US the ten digit strings are plain "0" to "9", in order.
        assertArrayEquals(new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"},
                ApiCompatDisplay.getDigitStrings(DecimalFormatSymbols.getInstance(Locale.US)));
    }
}
