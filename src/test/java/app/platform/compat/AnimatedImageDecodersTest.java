/*
 * Robolectric tests for the animated-image decoders, run with native graphics so real decoding
 * happens. The decoders are built from the same Glide registry parts that the app's module uses.
 * An animated WebP resource has to be accepted and decoded into an AnimatedImageDrawable through
 * both the ByteBuffer path and the InputStream path. The same test also checks that the module
 * placed both decoders on Glide's load paths. A still WebP has to be declined by handles, and
 * decoding it directly has to throw IOException. Recycling a decoded resource must stop a running
 * animation. Glide is torn down after each test, so every test starts from a freshly initialised
 * singleton.
 */
package app.platform.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedImageDecodersTest {
    private final Options options = new Options();

    /** Builds the decoders from Glide's registry and pool, as the app's Glide module does. */
    private static AnimatedImageDecoders decoders() {
        // Glide.get initialises the singleton, running the app's Glide module, which the load-path
        // checks below rely on.
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        return new AnimatedImageDecoders(glide.getRegistry().getImageHeaderParsers(), glide.getArrayPool());
    }

    private static byte[] image(String name) throws IOException {
        // Resources are read from the test classpath root; a missing file gives a null stream and
        // a NullPointerException here.
        try (InputStream in = AnimatedImageDecodersTest.class.getResourceAsStream("/" + name)) {
            return in.readAllBytes();
        }
    }

    @After
    public void tearDown() {
        // Resets the singleton so the next test's Glide.get initialises it again from scratch.
        Glide.tearDown();
    }

    @Test
    public void decodesAnimatedWebpFromBufferAndStream() throws IOException {
        byte[] webp = image("animated.webp");
        AnimatedImageDecoders decoders = decoders();
        ResourceDecoder bufferDecoder = new AnimatedImageDecoders.ByteBufferDecoder(decoders);
        ResourceDecoder streamDecoder = new AnimatedImageDecoders.StreamDecoder(decoders);
        assertTrue(bufferDecoder.handles(ByteBuffer.wrap(webp), options));
        assertTrue(streamDecoder.handles(new ByteArrayInputStream(webp), options));
        // Both inputs are decoded with an 8 by 8 target, so either path must yield the same kind
        // of resource with the same size.
        for (Resource resource : new Resource[] {
                bufferDecoder.decode(ByteBuffer.wrap(webp), 8, 8, options),
                streamDecoder.decode(new ByteArrayInputStream(webp), 8, 8, options)}) {
            assertTrue(resource.get() instanceof AnimatedImageDrawable);
            // The expected size is 8 × 8 × 4 × 2 = 512 bytes.
            assertEquals(8 * 8 * 4 * 2, resource.getSize());
        }
        // The app's Glide module puts both decoders in Glide's registry.
        Registry registry = Glide.get(RuntimeEnvironment.getApplication()).getRegistry();
        // The load path's string form names its decoders, so a match proves the module registered
        // them under the same data type.
        assertTrue(registry.getLoadPath(ByteBuffer.class, Drawable.class, Drawable.class).toString()
                .contains("AnimatedImageDecoders$ByteBufferDecoder"));
        assertTrue(registry.getLoadPath(InputStream.class, Drawable.class, Drawable.class).toString()
                .contains("AnimatedImageDecoders$StreamDecoder"));
    }

    @Test
    public void leavesStillWebpAlone() throws IOException {
        byte[] webp = image("still.webp");
        AnimatedImageDecoders decoders = decoders();
        assertFalse(new AnimatedImageDecoders.ByteBufferDecoder(decoders).handles(ByteBuffer.wrap(webp), options));
        assertFalse(new AnimatedImageDecoders.StreamDecoder(decoders).handles(new ByteArrayInputStream(webp), options));
        // Called directly, without the handles check, decode must fail with IOException instead of
        // returning a resource.
        assertThrows(IOException.class, () -> new AnimatedImageDecoders.ByteBufferDecoder(decoders)
                .decode(ByteBuffer.wrap(webp), 8, 8, options));
    }

    @Test
    public void recycleStopsTheDrawable() throws IOException {
        Resource resource = new AnimatedImageDecoders.ByteBufferDecoder(decoders())
                .decode(ByteBuffer.wrap(image("animated.webp")), 8, 8, options);
        AnimatedImageDrawable drawable = (AnimatedImageDrawable) resource.get();
        drawable.start();
        assertTrue(drawable.isRunning());
        // recycle is what Glide calls on release, so a running animation must stop here.
        resource.recycle();
        assertFalse(drawable.isRunning());
    }
}
