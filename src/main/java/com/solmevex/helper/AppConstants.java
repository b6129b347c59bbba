package com.solmevex.helper;

/**
 * Ad flags that the parsers set from the version JSON and the screens read.
 */
public class AppConstants {
	public static boolean bShowAdmobBanner = false;
	public static boolean bAdMobBannerActive = false;
	public static boolean bFBBannerActive = false;
	public static boolean bShowAdMobInterstitials = false;
	public static boolean bAdMobInterstitialsActive = false;
	public static boolean bFBInterstitialsActive = false;
	public static boolean bShowAds = false;

	public static final String FileNotFound = "File not found";
}
