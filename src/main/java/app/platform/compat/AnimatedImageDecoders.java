/*
 * Decides whether raw image data is an animated WebP, or an animated AVIF on API 31 and later, and
 * decodes it into an AnimatedImageDrawable. The two nested decoders, one for ByteBuffer and one
 * for InputStream input, share one outer instance's header parsers and array pool through their
 * owner field. Each handles call checks the header type. Each decode call turns its input into an
 * ImageDecoder source and passes it to decodeAnimated, which rejects any result that is not
 * animated. The drawable is wrapped in AnimatedImageResource, which estimates its memory size and
 * stops the animation when recycled.
 */
package app.platform.compat;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoders {
  /**
   * Only StreamDecoder uses this pool, when it reads the stream header.
   */
  public final ArrayPool arrayPool;
  /**
   * Passed to ImageHeaderParserUtils by both nested decoders to identify the image type.
   */
  public final List<ImageHeaderParser> parsers;

  public AnimatedImageDecoders(
      List<ImageHeaderParser> parsers,
      ArrayPool arrayPool) {
    this.parsers = parsers;
    this.arrayPool = arrayPool;
  }

  public static final class ByteBufferDecoder implements ResourceDecoder {
    public final AnimatedImageDecoders owner;

    public ByteBufferDecoder(AnimatedImageDecoders owner) {
      this.owner = owner;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
      ByteBuffer buffer = (ByteBuffer) source;
      ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(owner.parsers, buffer);
      // Animated WebP is accepted on every API level, but animated AVIF only when SDK_INT is 31 or
      // higher. Any other type, including still images, returns false.
      return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
          || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }

    @Override
    public Resource decode(Object source,
        int width,
        int height,
        Options options) throws IOException {
      ImageDecoder.Source decoderSource = ApiCompatSources.createSourceFromBuffer((ByteBuffer) source);
      return AnimatedImageDecoders.decodeAnimated(decoderSource, width, height, options);
    }
  }

  public static final class StreamDecoder implements ResourceDecoder {
    public final AnimatedImageDecoders owner;

    public StreamDecoder(AnimatedImageDecoders owner) {
      this.owner = owner;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
      InputStream stream = (InputStream) source;
      ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(owner.parsers, stream, owner.arrayPool);
      return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
          || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }

    @Override
    public Resource decode(Object source,
        int width,
        int height,
        Options options) throws IOException {
      // The whole stream is read into a ByteBuffer first, so decoding goes through the same
      // buffer-backed source that ByteBufferDecoder uses.
      ImageDecoder.Source decoderSource = ApiCompatSources.createSourceFromBuffer(ByteBufferUtil.fromStream((InputStream) source));
      return AnimatedImageDecoders.decodeAnimated(decoderSource, width, height, options);
    }
  }

  public static AnimatedImageResource decodeAnimated(ImageDecoder.Source source,
      int width,
      int height,
      Options options) throws IOException {
    // ImageDecoder calls the listener once the header is read, giving it the requested width,
    // height and options before pixels are decoded.
    Drawable drawable = ApiCompatCore.decodeDrawableFromSource(source, new DefaultOnHeaderDecodedListener(width, height, options));
    // Any drawable that is not an AnimatedImageDrawable fails the decode with an IOException whose
    // message names that drawable.
    if (!(drawable instanceof AnimatedImageDrawable)) {
      throw new IOException("Received unexpected drawable type for animated image, failing: "
          + drawable);
    }
    return new AnimatedImageResource((AnimatedImageDrawable) drawable);
  }

  public static final class AnimatedImageResource implements Resource {
    public final AnimatedImageDrawable drawable;

    public AnimatedImageResource(AnimatedImageDrawable drawable) {
      this.drawable = drawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
      return Drawable.class;
    }

    @Override
    public Object get() {
      return drawable;
    }

    @Override
    public int getSize() {
      int intrinsicWidth = ApiCompatExtras.getDrawableIntrinsicWidth(drawable);
      int intrinsicHeight = drawable.getIntrinsicHeight();
      int pixelCount = intrinsicHeight * intrinsicWidth;
      // The config is fixed to ARGB_8888, which has no case of its own, so the switch always takes
      // the default of 4 bytes per pixel.
      Bitmap.Config config = Bitmap.Config.ARGB_8888;
      // bytes per pixel for the bitmap config
      int bytesPerPixel = 1;
      switch (config) {
        case ALPHA_8:
          break;
        case RGB_565:
        case ARGB_4444:
          bytesPerPixel = 2;
          break;
        case RGBA_F16:
          bytesPerPixel = 8;
          break;
        default:
          bytesPerPixel = 4;
          break;
      }
      // Example: a 100 by 50 drawable gives 5000 pixels, times 4 bytes, times 2, which is 40000.
      return bytesPerPixel * pixelCount * 2;
    }

    @Override
    public void recycle() {
      // Stops playback before removing the animation callbacks.
      drawable.stop();
      ApiCompatSources.clearDrawableCallbacks(drawable);
    }
  }
}
