package m1;

import p1.w;

public interface k_2<T> extends d<w<T>> {

    /**
     * Takes the whole options set, not one option value.
     */
    c_2 c(h_2 options);

}
