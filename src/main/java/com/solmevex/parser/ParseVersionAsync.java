/*
 * Checks the remote version in the background. On the UI thread it runs a fresh parse when a new
 * version is reported, or the offline fallback otherwise, then applies ad settings from the
 * fetched version data.
 */
package com.solmevex.parser;

import android.os.AsyncTask;

class ParseVersionAsync extends AsyncTask<String, Void, Void> {
	boolean isNewVersion = false;
	final Parse_Jsone parseJsone;
	DataContainerHome dataContainerHome;

	public ParseVersionAsync(Parse_Jsone parse_Jsone) {
		this.parseJsone = parse_Jsone;
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	
		if (isNewVersion) {
			parseJsone.Parsejson(true, true);
		} else { // Offline SDCARD
			parseJsone.Parse_OffLineJSON();
		}

		parseJsone.setAdsData(dataContainerHome);

	}

	@Override
	protected Void doInBackground(String... params) {

		parseJsone.parserHelper = new ParserHelper(parseJsone.context, "Version", parseJsone.json_Content_URL,
				parseJsone.strURLname);
		if (parseJsone.mUtilities.isOnline())
			try {
				dataContainerHome = parseJsone.parserHelper.parseVersion(parseJsone.json_Version_URL, "Version");
				// Only the first entry decides; any failure is caught and leaves isNewVersion
				// false, so the offline path runs.
				isNewVersion = dataContainerHome.getVersion_List().get(0).isNewVersion;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return null;
	}
}
