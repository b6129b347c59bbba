/*
 * Parses the stored JSON copy in the background, from external storage when isSD is true or from
 * internal memory otherwise. On the UI thread it passes the result to the registered listener and
 * hides the progress dialog. Input and output go through fields of the shared Parse_Jsone.
 */
package com.solmevex.parser;

import android.os.AsyncTask;

class Parse_Data extends AsyncTask<String, Void, Void> {
	boolean isSD = false, isNewVersion = false;

	public Parse_Data(Parse_Jsone parse_Jsone, boolean isSD, boolean isNewVersion) {
		this.parseJsone = parse_Jsone;
		this.isSD = isSD;
		this.isNewVersion = isNewVersion;
	}

	final Parse_Jsone parseJsone;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			parseJsone.parserHelper = new ParserHelper(parseJsone.context, parseJsone.strURLname,
					parseJsone.json_Content_URL, parseJsone.strURLname);
			// If a parse method throws, the listener receives this empty container rather than a
			// result left from an earlier run.
			parseJsone.dataContainerHome = new DataContainerHome(); // Initialize dataContainer
			if (isSD) { // Offline SDCARD / Assets / Internal
				parseJsone.dataContainerHome = parseJsone.parserHelper.parseArticlesOfflineHome(parseJsone.json_Content_URL,
						parseJsone.strURLname);
			} else {
				parseJsone.dataContainerHome = parseJsone.parserHelper.parseAOffline_InternalmemoryHome(parseJsone.json_Content_URL,
						parseJsone.strURLname);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (parseJsone.mParseListener != null) {
			parseJsone.mParseListener.onHomeParsingCompleted(parseJsone.dataContainerHome);
		}
		// This is the only place that hides the dialog opened by
		// ParseJsone_Version and ParseJsone_Data. It runs after the listener.
		parseJsone.mUtilities.hideProgressDialog();
	}
}
