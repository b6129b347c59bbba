/*
 * Handles local file work for downloaded data. CopyXmlFileFromServer streams an InputStream into a
 * file under the external storage directory plus strDirectory, and FileExists checks for a file
 * named after a URL in that same folder. Two converters move text between InputStream and String.
 * The folder path is shared state, set in the constructor and changeable through setStrDirectory,
 * so both file methods follow any change made before they run.
 */
package com.solmevex.parser;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class DownloadHelper {
	Context context;
	 
	private String strDirectory = "/.NewsLibrary/";
	private String strDefaultFolder = "NewsLibrary";
	
	/**
	 * Both paths become /Android/data/<package name>/cache/, replacing the field defaults, so
	 * files go to the app's cache folder on external storage.
	 */
	public DownloadHelper(Context ctx){
		context = ctx;
		strDirectory = "/Android/data/"+context.getApplicationContext().getPackageName()+"/cache/";
		strDefaultFolder = "/Android/data/"+context.getApplicationContext().getPackageName()+"/cache/";
	}

	public String getStrDirectory() {
		return strDirectory;
	}

	public void setStrDirectory(String strDirectory) {
		this.strDirectory = strDirectory;
	}

	public String getStrDefaultFolder() {
		return strDefaultFolder;
	}

	public void setStrDefaultFolder(String strDefaultFolder) {
		this.strDefaultFolder = strDefaultFolder;
	}
	
	/**
	 * Any existing file with the same name is deleted first, so a successful call replaces it. On
	 * FileNotFoundException or IOException the trace is printed and false is returned.
	 */
	public boolean CopyXmlFileFromServer(String fileName, InputStream response) {
		
		boolean bstatus = false;
		
		// Create the target folder
			File folder = new File(Environment.getExternalStorageDirectory()
					+ strDirectory);
			
			// mkdirs creates every missing parent as well, so the whole cache path can be built
			// from nothing.
			if (!folder.exists())
				folder.mkdirs();
			
			File f2 = new File(folder + "/" + fileName);
			if (f2.exists())
				f2.delete();
			
			try {
				FileOutputStream out = new FileOutputStream(f2);
				copyFile(response, out);
				response.close();

				out.flush();
				out.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return bstatus;
			} catch (IOException e) {
				e.printStackTrace();
				return bstatus;
			}
			Log.d("DOWNLOAD HELPER", "saved file to " + f2.getPath());
		return true;
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. Only the count actually read is written
	 * each time, so a short final chunk is not padded.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}

	}
	
	public boolean FileExists(String url) {
		
		File file = null;
		boolean bstatus = false;
		
		try {
			// Takes the text between the last '/' and the last '.', so a/b/song.mp3 gives song,
			// and the check is for that name without its extension. A URL with no '.' makes
			// lastIndexOf return -1, so substring throws and the catch leaves the result false.
			String fileName = url.substring(url.lastIndexOf("/")+1, url.lastIndexOf("."));
			
			File folder = new File(Environment.getExternalStorageDirectory()
					+ strDirectory);
			
			if (!folder.exists())
				folder.mkdirs();
			
			file = new File(folder + "/" + fileName);
			if (file.exists())
				bstatus = true;
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return bstatus;
	}
	
	/**
	 * Line breaks are dropped because readLine strips them, so a stream holding a and b on two
	 * lines becomes ab. The reader uses the platform default charset, and closing it in finally
	 * also closes is.
	 */
	public String convertStreamToString(InputStream is) {
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Encodes as UTF-8. The catch could only leave null if UTF-8 were unsupported, and Java
	 * requires every platform to support it.
	 */
	public InputStream getStreamFromString(String str) {
		 InputStream is = null;
		try {
			is = new ByteArrayInputStream(str.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		 return is;
	}
	
}
