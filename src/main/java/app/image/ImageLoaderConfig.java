/*
 * Bundles image header parsers, a cache, an encoder and a content resolver into one holder; the
 * constructor stores each argument once, unchecked, in a public final field.
 */
package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import kotlinx.coroutines.scheduling.i_2;

import app.encoding.ImageEncoder;

public final class ImageLoaderConfig {
    public final ImageCache loader;
    public final ImageEncoder encoder;
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> parsers;

    static {
        new i_2(0);
    }

    public ImageLoaderConfig(List<ImageHeaderParser> parsers, ImageCache loader, ImageEncoder encoder, ContentResolver resolver) {
        this.loader = loader;
        this.encoder = encoder;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}
