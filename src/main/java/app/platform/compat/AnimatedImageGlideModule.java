/*
 * Adds decoders for animated images to Glide's registry, but only on API 28 and later; on older
 * devices Glide keeps just its own decoders. One shared AnimatedImageDecoders, built from the
 * registry's image header parsers and Glide's byte-array pool, backs both a ByteBuffer decoder and
 * an InputStream decoder, so both inputs are sniffed and decoded the same way.
 */
package app.platform.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Registers the animated WebP and AVIF decoders ahead of Glide's own, from API 28 where the
 * wrappers they call exist.
 */
@GlideModule
public final class AnimatedImageGlideModule extends AppGlideModule {
  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // Registering below API 28 would put decoders in the chain that reach classes the device
    // lacks, so the method returns before touching the registry.
    if (Build.VERSION.SDK_INT < 28) {
      return;
    }
    // Built once per registration and shared, so both decoders read headers with the same parsers
    // and borrow buffers from the same pool.
    AnimatedImageDecoders decoders =
        new AnimatedImageDecoders(registry.getImageHeaderParsers(), glide.getArrayPool());
    // prepend puts each decoder before those already registered for the same data and Drawable
    // type, so Glide asks these first and moves on to its own when handles returns false.
    registry
        .prepend(ByteBuffer.class, Drawable.class, new AnimatedImageDecoders.ByteBufferDecoder(decoders))
        .prepend(InputStream.class, Drawable.class, new AnimatedImageDecoders.StreamDecoder(decoders));
  }
}
