/*
 * Polynomial arithmetic over a GaloisField, each polynomial an array of coefficients from the
 * highest degree down. The constructor drops leading zeros, which degree and isZero rely on.
 * addOrSubtract, multiply and multiplyByMonomial each build a new array and pass it back through
 * that constructor, so every result is normalized again. Every operation that takes a second
 * polynomial first checks that it uses the same field.
 */
package reedsolomon;

/**
 * A polynomial over a {@link GaloisField}, coefficients from the highest degree down. Leading
 * zeros are dropped, so only the zero polynomial starts with 0.
 */
public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * An empty array is refused; an all-zero array keeps its last 0, so {0, 0, 3, 1} becomes {3,
     * 1} of degree 1 and {0, 0} becomes {0}.
     */
    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int firstNonZero = 0;
        while (firstNonZero < coefficients.length - 1 && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == 0) {
            // With no leading zero the caller's array is kept as is, not copied.
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int degree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int coefficient(int degree) {
        // Counts from the end, so coefficient(0) is the last entry; a degree above degree() is out
        // of range.
        return coefficients[coefficients.length - 1 - degree];
    }

    /** Addition and subtraction are both XOR in a field of characteristic 2. */
    public GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        checkField(other);
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        // The shorter polynomial lines up with the low-degree end: {1, 2, 3} plus {5, 3} copies 1,
        // then gives 2^5 and 3^3, so {1, 7, 0}.
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GaloisPolynomial(field, sum);
    }

    public GaloisPolynomial multiply(GaloisPolynomial other) {
        checkField(other);
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                // Products of each pair of positions add into the same degree, and addition here
                // is XOR.
                product[i + j] ^= field.multiply(coefficients[i], other.coefficients[j]);
            }
        }
        return new GaloisPolynomial(field, product);
    }

    /** This polynomial times coefficient * x^degree. */
    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        // The extra degree entries at the end stay 0, which shifts every term up by degree.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }

    private void checkField(GaloisPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
    }
}
