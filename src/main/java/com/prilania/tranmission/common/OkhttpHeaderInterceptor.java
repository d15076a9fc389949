package com.prilania.tranmission.common;

import okhttp3.Interceptor;

/** Adds the matting service's key header; the key comes from the system property matting.api.key (empty here). */
public class OkhttpHeaderInterceptor {
    /**
     * header() replaces any APIKEY already on the request. The property is read again for every
     * request.
     */
    public static final Interceptor mInterceptor = chain -> chain.proceed(chain.request().newBuilder()
            .header("APIKEY", System.getProperty("matting.api.key", ""))
            .build());
}
