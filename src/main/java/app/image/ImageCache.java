package app.image;

/**
 * The image cache that ImageLoaderConfig holds.
 */
public final class ImageCache {
}
