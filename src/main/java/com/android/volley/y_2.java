package com.android.volley;

/**
 * Single-method callback that receives a VolleyError error value.
 */
public interface y_2 {
    void l(VolleyError error);
}
