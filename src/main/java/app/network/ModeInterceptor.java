package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import app.config2.QubMobileConfigDto;

/**
 * Interceptor that hands each request, together with its mobile configuration,
 * to one of two handlers chosen by its index.
 */
public final class ModeInterceptor implements Interceptor {

    public final int index;

    /**
     * Passed unchanged to whichever handler index selects. Null is not checked here.
     */
    public final QubMobileConfigDto config;

    /**
     * Constructs the interceptor with the configuration DTO.
     *
     * @param config The configuration object passed to the handler.
     * @param index  Selects the handler.
     */
    public ModeInterceptor(QubMobileConfigDto config, int index) {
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
        QubMobileConfigDto config = this.config;

        // Only 0 picks the primary handler.
        switch (index) {case 0: return Interceptors.interceptMobile(config, chain);
            // Any other index, including negatives and values above 1, selects the secondary
            // handler.
            default: return Interceptors.interceptMobileSecondary(config, chain);}}}
