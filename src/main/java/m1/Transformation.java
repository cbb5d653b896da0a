/*
 * Turns one Resource into another for a requested size; as a Key it also feeds the disk cache key.
 */
package m1;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {

    /**
     * outW and outH are passed alongside the resource as the requested size.
     */
    Resource transform(GlideContext context, Resource resource, int outW, int outH);
}
