/*
 * Immutable description of a named capability with a required flag and its options; passing no
 * options gives an empty array.
 */
package app.bridge;

import com.longtailvideo.jwplayer.j.a.c_2;

public final class Capability {
    public final String name;
    public final c_2[] options;
    public final boolean required;

    public Capability(String name, boolean required, c_2... options) {
        this.name = name;
        this.options = options;
        this.required = required;
    }
}
