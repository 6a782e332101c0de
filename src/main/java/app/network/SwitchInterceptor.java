package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import app.config2.AnalyticsConfigDto;
import app.config2.ProfileDetailConfigDto;
import app.config2.QubCdsConfigDto;
import app.config2.QubSearchConfigDto;
import network2.ValueBuilder;

/**
 * Interceptor that hands each request to the handler selected by its index,
 * passing along the object it was created with.
 */
public final class SwitchInterceptor implements Interceptor {

    public final int index;

    /**
     * Typed as Object because the runtime type it must have depends on index.
     */
    public final Object config;

    /**
     * Constructs the interceptor.
     *
     * @param config The object passed to the selected handler.
     * @param index  Selects the handler.
     */
    public SwitchInterceptor(Object config, int index) {
        this.index = index;
        this.config = config;
    }

    /**
     * Intercepts the outgoing HTTP request with the handler selected by the index.
     *
     * @param chain The interceptor chain.
     * @return The HTTP response.
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        int index = this.index;
        Object config = this.config;

        // Each case casts config to the type its handler expects, so index and config must be
        // paired at construction. A mismatch throws ClassCastException on the first request, not
        // when the interceptor is built.
        switch (index) {case 0: return Interceptors.interceptUserAgent((ValueBuilder) config, chain);
            case 1: return Interceptors.interceptSearch((QubSearchConfigDto) config, chain);
            case 2: return Interceptors.interceptProfileDetail((ProfileDetailConfigDto) config, chain);
            case 3: return Interceptors.interceptAnalytics((AnalyticsConfigDto) config, chain);
            case 4: return Interceptors.interceptCds((QubCdsConfigDto) config, chain);
            // Every index outside 0 to 4, including negatives, falls through to the configuration
            // client's handler.
            default: return Interceptors.interceptClient((RetrofitProvider) config, chain);}}}
