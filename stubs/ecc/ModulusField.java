// Stand-in for zxing's package-private PDF417 field GF(929): the field of the kind 7 polynomials in app.dispatch.TaggedDispatcher.
package ecc;

import app.dispatch.TaggedDispatcher;

public final class ModulusField {
    private final int[] expTable = new int[929];
    private final int[] logTable = new int[929];
    public final TaggedDispatcher zero;

    public ModulusField() {
        // 3 generates the multiplicative group of the integers modulo 929.
        int x = 1;
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x = x * 3 % 929;
        }
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new TaggedDispatcher(this, new int[]{0});
    }

    /**
     * Matches zxing's multiply, but unlike ModulusGF, this field has no add, subtract, inverse or
     * one.
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % 928];
    }
}
