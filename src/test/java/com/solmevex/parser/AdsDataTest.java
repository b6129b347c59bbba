/*
 * Checks how setAdsData turns a DataContainerHome into the static AppConstants ad flags and saved
 * IDs. The container holds four AdCls entries: Audience Network and AdMob banners, and Audience
 * Network and AdMob interstitials. Each test builds its input with ad and ads, calls setAdsData
 * and reads the flags back. The last two tests cover a Parse_Jsone that cannot reach its link and
 * a weight that is not a number.
 */
package com.solmevex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solmevex.helper.AppConstants;
import com.solmevex.helper.Utilities;
import com.solmevex.workoutwithsunnyleone.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad rules of Parse_Jsone.setAdsData and ParseVersion.setAdsData, and Parse_Jsone's offline fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdsDataTest {
	/**
	 * Built with empty strings for its three string arguments, since the setAdsData tests never
	 * fetch anything.
	 */
	Parse_Jsone parser;

	@Before
	public void setUp() {
		// The flags are static, so they keep their values from the previous test unless they are
		// reset here; each chained assignment sets all three to false.
		AppConstants.bShowAdmobBanner = AppConstants.bAdMobBannerActive = AppConstants.bFBBannerActive = false;
		AppConstants.bShowAdMobInterstitials = AppConstants.bAdMobInterstitialsActive = AppConstants.bFBInterstitialsActive = false;
		parser = new Parse_Jsone(RuntimeEnvironment.getApplication(), "", "", "");
	}

	/**
	 * The active flag and the weight are strings, so the code under test parses them itself;
	 * "TRUE" and "high" in the tests below rely on this.
	 */
	static AdCls ad(String id, String active, String weight) {
		AdCls ad = new AdCls();
		ad.setId(id);
		ad.setIsActive(active);
		ad.setWeight(weight);
		return ad;
	}

	/**
	 * Parameter order is Audience Network banner, AdMob banner, Audience Network interstitial,
	 * AdMob interstitial, and the tests pass them positionally.
	 */
	static DataContainerHome ads(AdCls fbBanner, AdCls adMobBanner, AdCls fbInter, AdCls adMobInter) {
		DataContainerHome data = new DataContainerHome();
		data.setFbBanner(fbBanner);
		data.setAdMobBanner(adMobBanner);
		data.setFbInterstitials(fbInter);
		data.setAdMobInterstitials(adMobInter);
		return data;
	}

	@Test
	public void bothActiveTheWeightDecidesAndATieGoesToAdMob() {
		// Banners weigh 4 against 3, so the heavier Audience Network banner wins and the
		// show-AdMob flag stays false while both active flags are set. The interstitials tie at 2
		// and AdMob wins, and the upper-case "TRUE" still counts as active.
		parser.setAdsData(ads(ad("fb", "true", "4"), ad("am", "true", "3"), ad("fbi", "true", "2"), ad("ami", "TRUE", "2")));
		assertFalse(AppConstants.bShowAdmobBanner);
		assertTrue(AppConstants.bFBBannerActive && AppConstants.bAdMobBannerActive);
		assertTrue(AppConstants.bShowAdMobInterstitials);
		assertTrue(AppConstants.bFBInterstitialsActive && AppConstants.bAdMobInterstitialsActive);
		Utilities utilities = new Utilities(RuntimeEnvironment.getApplication());
		// The IDs are expected in the app preferences under these keys after setAdsData.
		assertEquals("fb", utilities.getFromPreferences("FB_BANNER_ID", ""));
		assertEquals("ami", utilities.getFromPreferences("ADMOB_INTERSTITIALS_ID", ""));
	}

	@Test
	public void onlyOneActive() {
		// Weight only matters when both are active. The inactive Audience Network banner loses
		// despite weight 9, so AdMob shows with weight 1, and the inactive AdMob interstitial
		// leaves its show flag false.
		parser.setAdsData(ads(ad("fb", "false", "9"), ad("am", "true", "1"), ad("fbi", "true", "1"), ad("ami", "false", "9")));
		assertTrue(AppConstants.bShowAdmobBanner);
		assertTrue(AppConstants.bAdMobBannerActive);
		assertFalse(AppConstants.bFBBannerActive);
		assertFalse(AppConstants.bShowAdMobInterstitials);
		assertTrue(AppConstants.bFBInterstitialsActive);
		assertFalse(AppConstants.bAdMobInterstitialsActive);
	}

	@Test
	public void bothInactiveEnableNeither() {
		// The same all-inactive data goes through both parsers, and neither may enable any flag.
		DataContainerHome data = ads(ad("fb", "false", "1"), ad("am", "false", "1"), ad("fbi", "false", "1"), ad("ami", "false", "1"));
		parser.setAdsData(data);
		ParseVersion version = new ParseVersion(RuntimeEnvironment.getApplication(), "", "", "");
		version.setParseListenerAds(() -> { });
		version.setAdsData(data);
		assertFalse(AppConstants.bShowAdmobBanner || AppConstants.bAdMobBannerActive || AppConstants.bFBBannerActive);
		assertFalse(AppConstants.bShowAdMobInterstitials || AppConstants.bAdMobInterstitialsActive || AppConstants.bFBInterstitialsActive);
	}

	@Test
	public void offlineWithNoCopyAndNoAssetStillCallsTheListener() throws Exception {
		// Offline, with no local copy and no bundled asset under that name, the listener must
		// still be called; waitUntil throws after about 20 s if it never is.
		AppTestSupport.setOffline();
		List<DataContainerHome> results = new ArrayList<DataContainerHome>();
		Parse_Jsone absent = new Parse_Jsone(RuntimeEnvironment.getApplication(), "", "http://127.0.0.1:8765/absent.json", "absent.json");
		absent.setParseListener(results::add);
		absent.ParseJsone_Data();
		AppTestSupport.waitUntil(() -> !results.isEmpty());
	}

	@Test
	public void aWeightThatIsNotANumberKeepsTheShowFlag() {
		// The flag is preset to true so the test can show that a non-numeric weight leaves it
		// unchanged instead of throwing. The null interstitial entries must also be tolerated.
		AppConstants.bShowAdmobBanner = true;
		parser.setAdsData(ads(ad("fb", "true", "high"), ad("am", "true", "1"), null, null));
		assertTrue(AppConstants.bShowAdmobBanner);
		assertTrue(AppConstants.bFBBannerActive && AppConstants.bAdMobBannerActive);
		assertEquals("fb", new Utilities(RuntimeEnvironment.getApplication()).getFromPreferences("FB_BANNER_ID", ""));
	}
}
