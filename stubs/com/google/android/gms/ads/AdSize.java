// Stand-in for the AdMob SDK, which no registry here serves: only the banner size.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
