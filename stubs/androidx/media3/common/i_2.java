// Stand-in for zxing's package-private PDF417 codeword, under the name the code gives it: its value e and row number f.
package androidx.media3.common;

public final class i_2 {
    public final int e;
    public final int f;

    public i_2(int value, int rowNumber) {
        this.e = value;
        this.f = rowNumber;
    }
}
