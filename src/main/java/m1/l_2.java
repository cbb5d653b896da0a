package m1;

import p1.w;

public interface l_2<T> extends f_2 {

    /**
     * outW and outH are passed alongside the resource as the requested size.
     */
    w a(com.bumptech.glide.d context, w resource, int outW, int outH);
}
