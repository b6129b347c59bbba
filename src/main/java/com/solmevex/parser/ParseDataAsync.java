/*
 * Downloads the main JSON content file in the background when online, then on the UI thread starts
 * the content parse through the shared Parse_Jsone. It runs a parse with isNewVersion set when
 * still online, or the offline fallback otherwise.
 */
package com.solmevex.parser;

import android.os.AsyncTask;

class ParseDataAsync extends AsyncTask<String, Void, Void> {
	private final Parse_Jsone parseJsone;

	public ParseDataAsync(Parse_Jsone parse_Jsone) {
		this.parseJsone = parse_Jsone;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (parseJsone.mUtilities.isOnline()) {
			parseJsone.Parsejson(true, true);
		} else {
			parseJsone.Parse_OffLineJSON();
		}
	}

	@Override
	protected Void doInBackground(String... strUrl) {
		parseJsone.parserHelper = new ParserHelper(parseJsone.context,
				parseJsone.strURLname, parseJsone.json_Content_URL,
				parseJsone.strURLname);
		if (parseJsone.mUtilities.isOnline())
			parseJsone.parserHelper.downloadMainJSONFile();
		return null;
	}
}
