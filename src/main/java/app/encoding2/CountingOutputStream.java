/*
 * Throws away every written byte and only adds the number passed in to count; nothing is stored.
 */
package app.encoding2;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count;
    @Override // java.io.OutputStream
    public final void write(int b) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b) {
        this.count += b.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int off, int len) {
        // Same bounds rule as OutputStream. The i >= 0 check catches int overflow, e.g. off=1 with
        // len=Integer.MAX_VALUE, which would otherwise pass i <= b.length.
        if (off >= 0 && off <= b.length && len >= 0) {
            int i = off + len;
            if (i <= b.length && i >= 0) {
                this.count += len;
                return;
            }
        }
        throw new IndexOutOfBoundsException();
    }
}
