// Stand-in for Glide's GlideModule: the type a module named in the manifest must have.
package com.bumptech.glide.module;

/**
 * Declares no methods, unlike Glide's GlideModule, which has applyOptions and registerComponents.
 */
public interface GlideModule {
}
