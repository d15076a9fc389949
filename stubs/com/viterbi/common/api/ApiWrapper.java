package com.viterbi.common.api;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

/**
 * Stand-in for the maker's SDK (com.viterbi.common): builds the API requests. The system property
 * {@code viterbi.api.base} (for example http://127.0.0.1:8090) replaces each URL's scheme, host
 * and port, so that a run or a test reaches a server on this machine.
 */
public class ApiWrapper {
    /** One client, so that every request shares its connections and threads. */
    private static final OkHttpClient client = new OkHttpClient();

    public Call commonRequest_base_Multipart_onHeader(String url, MultipartBody body, Interceptor header) {
        OkHttpClient client = ApiWrapper.client.newBuilder().addInterceptor(header).build();
        return client.newCall(new Request.Builder().url(resolve(url)).post(body).build());
    }

    static HttpUrl resolve(String url) {
        HttpUrl given = HttpUrl.get(url);
        String base = System.getProperty("viterbi.api.base");
        if (base == null || base.isEmpty()) {
            return given;
        }
        HttpUrl to = HttpUrl.get(base);
        return given.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}
