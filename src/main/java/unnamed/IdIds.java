/*
 * Holds int view id constants named after the views of the feedback form and the rate-us dialog.
 */
package unnamed;

public final class IdIds {
    /**
     * These three keep default-style names, unlike the x-prefixed ids that follow.
     */
    public static final int radioGroup1 = 0x7f0b0088;
    public static final int scrollView1 = 0x7f0b0064;
    public static final int textView1 = 0x7f0b0091;
    public static final int xbtnFeedbackRating = 0x7f0b0092;
    public static final int xbtnSubmit = 0x7f0b0090;
    public static final int xedtxtComments = 0x7f0b008f;
    public static final int ximgvwBack = 0x7f0b0075;
    /**
     * Smiley images of the rate-us dialog. Their rows and labels appear under the xlinlay and
     * xtxtvw names.
     */
    public static final int ximgvwGood = 0x7f0b00e2;
    public static final int ximgvwMedium = 0x7f0b00e0;
    public static final int ximgvwPoor = 0x7f0b00dd;
    public static final int xlinlayContent = 0x7f0b007d;
    public static final int xlinlayDesign = 0x7f0b0078;
    public static final int xlinlayGood = 0x7f0b00e1;
    public static final int xlinlayMedium = 0x7f0b00df;
    public static final int xlinlayPoor = 0x7f0b00dc;
    public static final int xlinlayPriority = 0x7f0b0086;
    public static final int xlinlayRateus = 0x7f0b00da;
    public static final int xlinlayTechnical = 0x7f0b0082;
    public static final int xrellayContent = 0x7f0b007b;
    public static final int xrellayDesign = 0x7f0b0076;
    public static final int xrellayPriority = 0x7f0b0085;
    public static final int xrellayTechnical = 0x7f0b0080;
    /**
     * Title bar of the feedback form. Its back image and title text sit just above.
     */
    public static final int xrellayTitleBar = 0x7f0b0073;
    /**
     * There is one rating bar for each rated area: content, design and technical. Each has a
     * matching layout, title text and subtitle text.
     */
    public static final int xratingBarContent = 0x7f0b007c;
    public static final int xratingBarDesign = 0x7f0b0077;
    public static final int xratingBarTechnical = 0x7f0b0081;
    public static final int xtxtvwContent = 0x7f0b007e;
    public static final int xtxtvwDesign = 0x7f0b0079;
    public static final int xtxtvwGood = 0x7f0b00e3;
    public static final int xtxtvwHigh = 0x7f0b008e;
    public static final int xtxtvwMedium = 0x7f0b008c;
    public static final int xtxtvwPoor = 0x7f0b00de;
    public static final int xtxtvwPriority = 0x7f0b0087;
    public static final int xtxtvwSubtitleContent = 0x7f0b007f;
    public static final int xtxtvwSubtitleDesign = 0x7f0b007a;
    public static final int xtxtvwSubtitleTechnical = 0x7f0b0084;
    public static final int xtxtvwTechnical = 0x7f0b0083;
    public static final int xtxtvwTitle = 0x7f0b0074;
    public static final int xtxvwRateus = 0x7f0b00db;
    public static final int xtxvwTitle = 0x7f0b00d9;
    /**
     * Low-priority label and the three priority radio buttons are listed last. They sit with the
     * other priority ids inside radioGroup1.
     */
    public static final int xtxtvwLow = 0x7f0b008a;
    public static final int xradiobtnLow = 0x7f0b0089;
    public static final int xradiobtnMedium = 0x7f0b008b;
    public static final int xradiobtnHigh = 0x7f0b008d;

}
