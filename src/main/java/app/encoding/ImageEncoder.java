package app.encoding;

/**
 * The image encoder that ImageLoaderConfig holds.
 */
public final class ImageEncoder {
}
