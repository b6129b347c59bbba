package com.solmevex.constant;

public class Constant {
	/** The share link; a placeholder address. */
	public static String bitly_link = "http://bit.example/northwind-workout";
	public static boolean isActivityisRunning = false;
}
