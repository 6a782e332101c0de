/*
 * Captures a cust_params value up to the next '&' in URL text.
 */
package ads.ima;

import java.util.regex.Pattern;

public final class CustParamsPattern {
    public static final Pattern PATTERN = Pattern.compile("&?cust_params=([^&]*)");
}
