package m1;

import java.io.IOException;

import p1.w;

public interface j_2<T, Z> {

    boolean a(T source, h_2 options) throws IOException;

    /**
     * Both methods take the same options; either may fail with IOException.
     */
    w<Z> b(T source, int width, int height, h_2 options) throws IOException;
}
