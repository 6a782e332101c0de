/*
 * Encoder context that accepts a single value. The first boolean or string written is passed to
 * output together with the current context and nullable settings, and any later write throws c_2.
 * One instance therefore serves one value.
 */
package app.encoding2;

import com.google.firebase.encoders.h_2;

import java.io.IOException;

public final class ValueEncoderContext implements h_2 {
    /**
     * Passed unchanged to output with the value.
     */
    public com.google.firebase.encoders.d_2 context;
    public boolean nullable = false;
    public final com.google.firebase.encoders.proto.d_2 output;
    /**
     * Set to true on the first write and never reset in this class.
     */
    public boolean valueSet = false;

    public ValueEncoderContext(com.google.firebase.encoders.proto.d_2 output) {
        this.output = output;
    }

    @Override // com.google.firebase.encoders.h_2
    public final h_2 f(boolean z) throws IOException {
        // The check comes before any output, so a rejected second call leaves output untouched.
        if (this.valueSet) {
            throw new com.google.firebase.encoders.c_2("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueSet = true;
        // A boolean goes out as the int 1 or 0.
        this.output.f(this.context, z ? 1 : 0, this.nullable);
        return this;
    }

    @Override // com.google.firebase.encoders.h_2
    public final h_2 d(String str) throws IOException {
        if (this.valueSet) {
            throw new com.google.firebase.encoders.c_2("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueSet = true;
        this.output.d(this.context, str, this.nullable);
        return this;
    }
}
