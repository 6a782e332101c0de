// Stand-in for a minified class the code names com.bumptech.glide.i_2: it holds the signatures map that the dispatcher fills.
package com.bumptech.glide;

import java.util.LinkedHashMap;
import java.util.Map;

public final class i_2 {
    public final Map<String, Object> b = new LinkedHashMap<>();
}
