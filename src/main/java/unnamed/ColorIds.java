/*
 * Holds two int constants named for gray text colors.
 */
package unnamed;

public final class ColorIds {
    public static final int gray_light_text = 0x7f070051;
    public static final int gray_text = 0x7f070050;
}
