/*
 * Holds int constants named for the feedback screens' drawables. They cover the back button, a
 * border, the dialog background, the poor, medium and good smileys, the radio button states and
 * selector, and the star images behind the custom rating bar.
 */
package unnamed;

public final class DrawableIds {
    public static final int back_btn = 0x7f020041;
    public static final int custom_border = 0x7f020075;
    public static final int dialog_bg = 0x7f020076;
    public static final int good_smiley = 0x7f02007d;
    public static final int ic_launcher = 0x7f020081;
    public static final int medium_smiley = 0x7f020089;
    public static final int poor_smiley = 0x7f020098;
    public static final int radio_btn_normal = 0x7f02009d;
    public static final int radio_btn_selected = 0x7f02009e;
    public static final int rating_custom_bar = 0x7f02009f;
    public static final int selector_radiobtn = 0x7f0200a4;
    public static final int star = 0x7f0200ad;
    public static final int star_blank = 0x7f0200ae;
    public static final int star_blank_img = 0x7f0200af;
    public static final int star_filled = 0x7f0200b0;
    public static final int star_not_full = 0x7f0200b1;
}
