/*
 * Holds int constants named for the activity's horizontal and vertical margins and for medium and
 * large text sizes.
 */
package unnamed;

public final class DimenIds {
    public static final int activity_horizontal_margin = 0x7f080055;
    public static final int activity_vertical_margin = 0x7f080056;
    public static final int text_large = 0x7f08005c;
    public static final int text_medium = 0x7f08005b;
}
