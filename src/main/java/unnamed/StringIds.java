/*
 * Holds int constants named for the app name, a greeting and a settings action string.
 */
package unnamed;

public final class StringIds {
    public static final int app_name = 0x7f050011;
    public static final int hello_world = 0x7f050025;
    public static final int action_settings = 0x7f050026;
}
