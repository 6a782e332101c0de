/*
 * Does arithmetic in a finite field of power-of-two size using precomputed exponent and logarithm
 * tables. The constructor fills expTable by repeated doubling reduced by primitive, then inverts
 * it into logTable. multiply and inverse turn products into additions of logarithms, and monomial
 * builds polynomials bound to this field. Elements must lie in 0 to size-1, because larger values
 * index past the tables.
 */
package reedsolomon;

import compose.ComposeUpdater;

public final class GaloisField {
    public static final GaloisField gf16;
    public static final GaloisField gf256;
    public static final GaloisField gf256Alias;
    public static final GaloisField gf256Base0 = new GaloisField(285, 256, 0);
    public static final GaloisField gf1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField gf4096;
    public static final GaloisField gf64;
    public static final GaloisField gf64Alias;
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;

    static {
        gf256 = new GaloisField(301, 256, 1);
        // Each alias field refers to the same instance as its source, so == holds between them.
        gf256Alias = gf256;
        gf64 = new GaloisField(67, 64, 1);
        gf64Alias = gf64;
        gf16 = new GaloisField(19, 16, 1);
        gf4096 = new GaloisField(4201, 4096, 1);
    }

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // For GF(16) with primitive 19, x runs 1, 2, 4, 8, then 16 becomes (16 ^ 19) & 15 = 3,
        // giving expTable[4] = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // The loop stops at size-2 because expTable[size-1] cycles back to 1 (as in the GF(16)
        // trace) and would overwrite logTable[1]. logTable[0] stays 0 and is never read, since
        // multiply and inverse handle 0 first.
        for (int i2 = 0; i2 < size - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
        this.one = new GaloisPolynomial(this, new int[]{1});
    }

    public final GaloisPolynomial monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient returns the shared zero polynomial, whatever the degree.
        if (coefficient == 0) {
            return this.zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // In GF(16), inverse(2) reads expTable[16 - 1 - 1] = expTable[14] = 9, and 2·9 reduces to
        // 1.
        return this.expTable[(this.size - this.logTable[a]) - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] logs = this.logTable;
        // In GF(16), multiply(2, 8) adds logs 1 + 3 = 4 and returns expTable[4] = 3. The modulus
        // size-1 wraps sums up to 2(size-2).
        return this.expTable[(logs[a] + logs[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return ComposeUpdater.appendAndBuild(new StringBuilder("GF(0x").append(Integer.toHexString(this.primitive)).append(','), this.size, ")");
    }
}
