/*
 * Loads the app's home JSON into a DataContainerHome with Gson. The JSON can come from the
 * network, from a cached copy on external storage or from the app's private files directory, and
 * the bundled asset seeds those caches. Every location uses the same file name,
 * JSON_NAME_IN_ASSETS. DownloadHelper supplies the external directory, the stream-to-string
 * conversion and the write of downloaded text. parseArticles and downloadMainJSONFile refresh the
 * external cache from a URL, while the offline parsers only read a cache and return an empty
 * container when the file is missing. A float named VERSION in the default SharedPreferences links
 * the steps: the asset copiers reset it to 0.0f, and parseVersion raises it after a successful
 * download of a newer file.
 */
package com.solmevex.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solmevex.helper.AppConstants;
import com.solmevex.helper.MyLog;
import com.solmevex.helper.Utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ParserHelper {


	/**
	 * JsonUrl is the main JSON address fetched by downloadMainJSONFile; JSON_NAME_IN_ASSETS names
	 * both the bundled asset and every cached copy.
	 */
	String JsonUrl, JSON_NAME_IN_ASSETS;
	/**
	 * Used for its isOnline check before network reads.
	 */
	Utilities mUtilities;
	Context context;

	/**
	 * Supplies the external cache directory, the stream and string conversions and the write of
	 * downloaded JSON.
	 */
	private DownloadHelper downloadHelper;

	/***
	 * Constructor
	 * @param context
	 * @param path
	 * @param JsonUrl
	 * @param JSON_NAME_IN_ASSETS
	 */
	public ParserHelper(Context context, String path, String JsonUrl, String JSON_NAME_IN_ASSETS)
	{
		this.context = context;
		downloadHelper = new DownloadHelper(context);
		mUtilities = new Utilities(context);
		this.JSON_NAME_IN_ASSETS = JSON_NAME_IN_ASSETS;
		this.JsonUrl = JsonUrl;
	}

	/**
	 * Parses the cached copy on external storage, with its path built from the external storage
	 * root, DownloadHelper's directory and JSON_NAME_IN_ASSETS; a missing file is logged and a new
	 * empty container is returned.
	 */
	public DataContainerHome parseArticlesOfflineHome(String JsonUrl, String fileName) throws FileNotFoundException
	{		
		DataContainerHome objHome=new DataContainerHome();

		GsonBuilder gsonBuilder = new GsonBuilder();
		// Gson parses any Date fields with this month/day/two-digit-year pattern followed by a
		// 12-hour time and an AM/PM marker; every parser in this class uses the same pattern.
		gsonBuilder.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonBuilder.create();

		File card = new File(Environment.getExternalStorageDirectory()+ downloadHelper.getStrDirectory()+ JSON_NAME_IN_ASSETS);
		if(card.exists()){
			FileInputStream fIn = new FileInputStream (card); // This method throws an exception (FileNotFoundException) which must be handled by the caller.
			objHome = gson.fromJson(downloadHelper.convertStreamToString(fIn), DataContainerHome.class);
		}else {
			MyLog.e("parseArticlesOffline : ", AppConstants.FileNotFound);
		}
		return objHome;

	}


	/**
	 * Same steps and result as parseArticlesOfflineHome, logged under the same tag.
	 */
	public DataContainerHome parseArticlesOffline(String JsonUrl, String fileName) throws FileNotFoundException
	{		
		DataContainerHome objHome=new DataContainerHome();
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonBuilder.create();

		File card = new File(Environment.getExternalStorageDirectory()+downloadHelper.getStrDirectory()+ JSON_NAME_IN_ASSETS);
		if(card.exists()){
			FileInputStream fIn = new FileInputStream (card); // This method throws an exception (FileNotFoundException) which must be handled by the caller.
			objHome = gson.fromJson(downloadHelper.convertStreamToString(fIn), DataContainerHome.class);
		}else {
			MyLog.e("parseArticlesOffline : ", AppConstants.FileNotFound);
		}
		return objHome;
	}

	/**
	 * Tries the network first but prefers the cached file: the finally block reads the external
	 * copy and returns it if present, so the downloaded parse is returned directly only when that
	 * file is absent.
	 */
	public DataContainerHome parseArticles(String JsonUrl, String fileName) throws FileNotFoundException {
		DataContainerHome objHome = new DataContainerHome();
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonBuilder.create();

		// Offline, the branch below reads the same cache, and a FileNotFoundException from opening
		// it reaches the caller; the online branch catches every exception instead.
		if (mUtilities.isOnline()) {
			try {
				URL url = new URL(JsonUrl);
				URLConnection urlConnection = url.openConnection();

				// This sets a JVM-wide system property, so HTTP connections opened later anywhere
				// in the process also stop reusing kept-alive connections.
				System.setProperty("http.keepAlive", "false");
				urlConnection.connect();  

				InputStream is = urlConnection.getInputStream();
				String jsonstrno = downloadHelper.convertStreamToString(is);
				// Writes the downloaded text to the cache before parsing, so a later offline call
				// sees this data even if parsing fails.
				downloadHelper.CopyXmlFileFromServer(JSON_NAME_IN_ASSETS, downloadHelper.getStreamFromString(jsonstrno));
				objHome = gson.fromJson(jsonstrno, DataContainerHome.class);

			} catch (Exception exception) {
				// Any failure here, such as a malformed URL, bad JSON or a dropped connection,
				// only prints the stack trace, and control still passes to the finally block.
				exception.printStackTrace();  
			} finally {
				//load offline
				try {
					File card = new File(Environment.getExternalStorageDirectory() + downloadHelper.getStrDirectory() + JSON_NAME_IN_ASSETS);

					if (card.exists()) {			
						FileInputStream fIn = new FileInputStream(card);
						// Returning from finally makes this parse the method's result whenever the
						// cache file exists.
						return gson.fromJson(downloadHelper.convertStreamToString(fIn), DataContainerHome.class);						
					} else {
						MyLog.e("parseArticles : ", AppConstants.FileNotFound);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					MyLog.e("parseArticles : ", exception.getMessage());
				}
			}
		} else {

			//load offline
			File card = new File(Environment.getExternalStorageDirectory() + downloadHelper.getStrDirectory() + JSON_NAME_IN_ASSETS);


			if (card.exists()) {			

				FileInputStream fIn;
				// This method throws an exception (FileNotFoundException) which must be handled by the caller.
				fIn = new FileInputStream(card);
				objHome = gson.fromJson(downloadHelper.convertStreamToString(fIn), DataContainerHome.class);

			} else {
				MyLog.e("parseArticles : ", AppConstants.FileNotFound);
			}
		}   
		return objHome;
	}

	/**
	 * Reads the copy in the app's private files directory, which
	 * copyFileFromAssetsToInternalStorage writes; a missing file is logged and an empty container
	 * is returned.
	 */
	public DataContainerHome parseAOffline_Internalmemory(String JsonUrl, String fileName) throws FileNotFoundException
	{		
		DataContainerHome objHome=new DataContainerHome();
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonBuilder.create();

		File card = new File(context.getFilesDir()+ File.separator  +JSON_NAME_IN_ASSETS);
		if(card.exists()){

			// This method throws an exception (FileNotFoundException) which must be handled by the caller.
			FileInputStream fIn = new FileInputStream(card); 					
			objHome = gson.fromJson(downloadHelper.convertStreamToString(fIn), DataContainerHome.class);				

		}else {
			MyLog.e("parseArticlesOffline : ", AppConstants.FileNotFound);
		}
		return objHome;
	}

	/**
	 * Behaves the same as parseAOffline_Internalmemory.
	 */
	public DataContainerHome parseAOffline_InternalmemoryHome(String JsonUrl, String fileName) throws FileNotFoundException
	{		
		DataContainerHome objHome=new DataContainerHome();
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonBuilder.create();

		File card = new File(context.getFilesDir() + File.separator +JSON_NAME_IN_ASSETS);
		if(card.exists()){
			FileInputStream fIn = new FileInputStream (card); // This method throws an exception (FileNotFoundException) which must be handled by the caller.
			objHome = gson.fromJson(downloadHelper.convertStreamToString(fIn), DataContainerHome.class);
		}else {
			MyLog.e("parseArticlesOffline : ", AppConstants.FileNotFound);
		}
		return objHome;
	}


	/**
	 * Checks the server for a newer main file; this JSON_NAME_IN_ASSETS parameter shadows the
	 * field, but downloadMainJSONFile still reads the field and the constructor's JsonUrl.
	 */
	public DataContainerHome parseVersion(String JsonUrl,String JSON_NAME_IN_ASSETS)
	{   
		DataContainerHome objHome=new DataContainerHome();     
		List<version_Entity> versionList = new ArrayList<version_Entity>();

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonBuilder.create();

		boolean isNetworkAvailable=mUtilities.isOnline();

		if(isNetworkAvailable){
			try {
				URL url = new URL(JsonUrl);

				URLConnection urlConnection = url.openConnection();
				System.setProperty("http.keepAlive", "false");
				urlConnection.connect();    
				InputStream is = urlConnection.getInputStream();

				// Uses this class's own convertStreamToString, which joins lines without
				// separators.
				String jsonstrno = convertStreamToString(is);
				// only the version list and ad settings are taken over from the server response
				DataContainerHome serverHome = gson.fromJson(jsonstrno, DataContainerHome.class);
				objHome.setVersion_List(serverHome.getVersion_List());
				
				objHome.setAdMobBanner(serverHome.adMobBanner);
				objHome.setAdMobInterstitials(serverHome.adMobInterstitials);
				objHome.setFbBanner(serverHome.fbBanner);
				objHome.setFbInterstitials(serverHome.fbInterstitials);

				SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);

				// A missing key reads as 1.0f, so before any asset copy resets it to 0.0f, server
				// versions up to 1.0 are not treated as new.
				float old_version=sp.getFloat("VERSION", 1.0f);
				// Only the first list entry is compared, e.g. with 0.0f stored and a server
				// version of 1.2, 1.2 > 0.0 triggers the download; once saved, 1.2 is stored, and
				// the next call with 1.2 finds nothing newer.
				float new_version=objHome.getVersion_List().get(0).version;


				if(new_version > old_version)
				{
					// The stored version is raised only after the download and save report
					// success, so a failed download is tried again on the next call.
					boolean isdfile=downloadMainJSONFile();
					if(isdfile)
					{
						SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
						editor.putFloat("VERSION", new_version);
						editor.commit();
						objHome.getVersion_List().get(0).isNewVersion = true;
					}
					else{
						objHome.getVersion_List().get(0).isNewVersion = false;
					}
				}
				else{
					objHome.getVersion_List().get(0).isNewVersion = false; 
				}
				return objHome;

			} catch (Exception ex) {
				ex.printStackTrace();
				
			}
		}
		// Reached when offline or after an exception in the online path.
		objHome.getVersion_List().get(0).isNewVersion = false;                 
		return objHome;
	}

	/**
	 * Fetches the constructor's JsonUrl and writes the text through DownloadHelper; returns true
	 * only when that write reports success, and an IOException yields false.
	 */
	public boolean downloadMainJSONFile() {
		boolean isSuccess = false;
		try {
			URL url = new URL(JsonUrl);
			URLConnection urlConnection = url.openConnection();
			System.setProperty("http.keepAlive", "false");
			urlConnection.connect();  

			InputStream is = urlConnection.getInputStream();

			String jsonstrno = downloadHelper.convertStreamToString(is);   
			boolean status = downloadHelper.CopyXmlFileFromServer(JSON_NAME_IN_ASSETS, downloadHelper.getStreamFromString(jsonstrno));              
			if(status){
				isSuccess = true;
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * Copies the bundled asset named JSON_NAME_IN_ASSETS into the external cache directory,
	 * creating the directory first when it does not exist.
	 */
	public boolean copyFileFromAssets(String fileName)
	{
		String filepath = JSON_NAME_IN_ASSETS;
		MyLog.d("ParserCls", "started copying file from assets");

		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		OutputStream os = null;
		String extFile = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/"+ downloadHelper.getStrDirectory()+ "/"+ filepath;
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/"+ downloadHelper.getStrDirectory()+"/");  
		if (!file.exists())  
		{  
			file.mkdirs();  
		}  

		File extStore = new File(extFile);
		boolean fileCopied;
		try {

			is = assetManager.open(filepath);
			os = new FileOutputStream(extStore);

			copyFile(is, os);
			is.close();
			os.flush();
			os.close();

			MyLog.d("ParserCls", "success copying file from assets");
			fileCopied = true;
		} catch (IOException e) {

			MyLog.d("ParserCls", "failure copying file from assets");
			e.printStackTrace();
			fileCopied = false;
		}
		// Resetting VERSION to 0.0f makes any positive server version in parseVersion count as
		// newer, so the bundled copy gets replaced.
		if(fileCopied){
			SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putFloat("VERSION", 0.0f);;   
			editor.commit();
		}
		return fileCopied;
	}

	/**
	 * Streams in 1024-byte chunks, and writing only the count read keeps stale buffer bytes out of
	 * the final partial chunk; read returning -1 ends the loop, and the caller closes both
	 * streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException
		{
			byte[] buffer = new byte[1024];
			int read;

			while((read = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, read);
			}
		}

	/**
	 * Seeds the private files directory that the parseAOffline_Internalmemory methods read,
	 * holding the whole asset in memory as one string, then resets VERSION as copyFileFromAssets
	 * does.
	 */
	public boolean copyFileFromAssetsToInternalStorage(String fileName) {
		String filepath = JSON_NAME_IN_ASSETS;
		MyLog.d("TAG", "copyFileFromAssetsToInternalStorage started copying file from assets");

		InputStream is = null;


		boolean fileCopied;
		try {

			// get FileWriter for the file in the app's files directory
			BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(new File(context.getFilesDir()+ File.separator +filepath)));

			is = context.getAssets().open(filepath);
			String jsonstrno = downloadHelper.convertStreamToString(is);
			// Write the main json file in the files directory
			bufferedWriter.write(jsonstrno);
			bufferedWriter.close();


			FileOutputStream fos;
			// Writes the same text through openFileOutput in MODE_PRIVATE, which replaces the file
			// rather than appending; getBytes uses the platform default charset.
			fos = context.openFileOutput(filepath, Context.MODE_PRIVATE);
			fos.write(jsonstrno.getBytes());
			fos.close();


			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage finished copying file from assets");
			fileCopied = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
			fileCopied = false;
		} catch (IOException e) {
			e.printStackTrace();
			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
			fileCopied = false;
		}

		if(fileCopied){
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sp.edit();
			editor.putFloat("VERSION", 0.0f);
			editor.commit();
		}
		return fileCopied;
	}

	/**
	 * Reads line by line and concatenates the lines with no separators, and on an IOException
	 * returns the text read so far; closing the reader in finally also closes the given stream.
	 */
	public String convertStreamToString(InputStream is) {
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();
		try {    
			String aux;
			reader = new BufferedReader(new InputStreamReader(is));

			while ((aux = reader.readLine()) != null) {
				builder.append(aux);
			}  
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return builder.toString();
	}
}
