/*
 * Turns a T source into a Resource of Z; handles says whether it takes the source, and decode
 * builds the resource at width by height.
 */
package m1;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {

    boolean handles(T source, Options options) throws IOException;

    /**
     * Both methods take the same options; either may fail with IOException.
     */
    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
