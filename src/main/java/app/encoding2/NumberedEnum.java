/*
 * Contract for types that report an int through getNumber; no range is imposed.
 */
package app.encoding2;

public interface NumberedEnum {
    public abstract int getNumber();
}
