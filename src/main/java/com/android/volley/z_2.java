/*
 * Single-method callback interface that receives an object response.
 */
package com.android.volley;

public interface z_2<T> {
    void j(Object response);
}
