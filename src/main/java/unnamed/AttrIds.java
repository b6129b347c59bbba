/*
 * Holds one int constant named for a custom rating bar attribute.
 */
package unnamed;

public final class AttrIds {
    public static final int customRatingBar = 0x7f060137;
}
