/*
 * Glide Encoder for a Resource of T that also picks an EncodeStrategy from the given Options.
 */
package m1;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

    /**
     * Takes the whole options set, not one option value.
     */
    EncodeStrategy getEncodeStrategy(Options options);

}
