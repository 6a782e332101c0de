/*
 * Gathers, as static functions, the interceptor logic of several HTTP clients. Each takes its
 * config or value source together with the OkHttp chain, puts one header on a copy of the request
 * and returns the response from proceeding with that copy. All of them go through withHeader, so
 * each sets its header by replacing any earlier value of that name. Only the client interceptor
 * hands the whole chain to RetrofitProvider.
 */
package app.network;

import java.io.IOException;

import app.config2.AnalyticsConfigDto;
import app.config2.ProfileDetailConfigDto;
import app.config2.QubCdsConfigDto;
import app.config2.QubMobileConfigDto;
import app.config2.QubSearchConfigDto;
import network2.ValueBuilder;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The header interceptors of the Retrofit clients as static handlers: each adds its service's
 * header to the request and proceeds.
 */
public final class Interceptors {

    /**
     * Private, so the class is never instantiated and serves only its static functions.
     */
    private Interceptors() {
    }

    /**
     * OkHttp requests are immutable, so the header goes on a rebuilt copy. header() replaces any
     * existing value with that name instead of adding a second one.
     */
    private static Response withHeader(Interceptor.Chain chain, String name, String value) throws IOException {
        return chain.proceed(chain.request().newBuilder().header(name, value).build());
    }

    public static Response interceptMobile(QubMobileConfigDto config, Interceptor.Chain chain) throws IOException {
        return withHeader(chain, "x-api-key", config.getApiKey());
    }

    /** The short-timeout client of the mobile service sends the same key. */
    public static Response interceptMobileSecondary(QubMobileConfigDto config, Interceptor.Chain chain) throws IOException {
        return withHeader(chain, "x-api-key", config.getApiKey());
    }

    public static Response interceptSearch(QubSearchConfigDto config, Interceptor.Chain chain) throws IOException {
        return withHeader(chain, "x-api-key", config.getApiKey());
    }

    public static Response interceptProfileDetail(ProfileDetailConfigDto config, Interceptor.Chain chain) throws IOException {
        return withHeader(chain, "x-api-key", config.getApiKey());
    }

    public static Response interceptCds(QubCdsConfigDto config, Interceptor.Chain chain) throws IOException {
        return withHeader(chain, "x-api-key", config.getApiKey());
    }

    /** The targeting service takes its key as the Authorization value, with no scheme. */
    public static Response interceptAnalytics(AnalyticsConfigDto config, Interceptor.Chain chain) throws IOException {
        return withHeader(chain, "Authorization", config.getOptableApiKey());
    }

    public static Response interceptUserAgent(ValueBuilder userAgentBuilder, Interceptor.Chain chain) throws IOException {
        // The value is built again for every request, so a change in what the builder produces
        // applies from the next call on.
        return withHeader(chain, "User-Agent", userAgentBuilder.build());
    }

    /** The configuration client's headers. */
    public static Response interceptClient(RetrofitProvider provider, Interceptor.Chain chain) throws IOException {
        // The provider returns the response itself, so adding the headers and proceeding are left
        // to it.
        return provider.applyHeaders(chain);
    }
}
