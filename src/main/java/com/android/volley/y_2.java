package com.android.volley;

/**
 * Single-method callback that receives a d0_2 error value.
 */
public interface y_2 {
    void l(d0_2 error);
}
