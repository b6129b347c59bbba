/*
 * Holds int constants named for the feedback, main and rate-us dialog layouts.
 */
package unnamed;

public final class LayoutIds {
    public static final int activity_feedback = 0x7f03001d;
    public static final int activity_main = 0x7f03001e;
    public static final int rate_us_dialog = 0x7f030037;
}
