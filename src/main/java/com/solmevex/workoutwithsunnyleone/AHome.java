/*
 * Builds the start screen's list of albums from parsed content: onCreate starts the parse with
 * this activity as listener, and onHomeParsingCompleted groups videos and wallpapers by category
 * into two maps. albumNames holds the video categories followed by the wallpaper categories, and
 * onItemClick relies on that order to tell a video row from a wallpaper row. The back key shows
 * the exit confirmation instead of leaving directly.
 */
package com.solmevex.workoutwithsunnyleone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solmevex.parser.DataContainerHome;
import com.solmevex.parser.Parse_Jsone;
import com.solmevex.parser.Video_Entity;
import com.solmevex.parser.Wallpaper_Entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Start screen: loads the content through Parse_Jsone and lists the video and wallpaper
 * categories; a row opens that category's album.
 */
public class AHome extends ABase implements Parse_Jsone.ParseListener, AdapterView.OnItemClickListener {
	ListView lstvwHome;
	Parse_Jsone parseJsone;
	/**
	 * LinkedHashMap keeps categories in the order they first appear in the parsed lists, which
	 * fixes the row order.
	 */
	LinkedHashMap<String, ArrayList<Video_Entity>> videoAlbums = new LinkedHashMap<String, ArrayList<Video_Entity>>();
	LinkedHashMap<String, ArrayList<Wallpaper_Entity>> wallpaperAlbums = new LinkedHashMap<String, ArrayList<Wallpaper_Entity>>();
	ArrayList<String> albumNames = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ahome);
		lstvwHome = (ListView) findViewById(R.id.lstvw_home);
		lstvwHome.setOnItemClickListener(this);

		parseJsone = new Parse_Jsone(AHome.this, "", json_Content_URL, strURLname);
		parseJsone.setParseListener(this);
		parseJsone.ParseJsone_Version();
	}

	@Override
	public void onHomeParsingCompleted(DataContainerHome dataContainerHome) {
		try {
			// Cleared so a repeated parse replaces the albums rather than adding to them.
			videoAlbums.clear();
			wallpaperAlbums.clear();
			if (dataContainerHome.getVideo_Entities() != null) {
				for (Video_Entity video : dataContainerHome.getVideo_Entities()) {
					if (!videoAlbums.containsKey(video.getCategory())) {
						videoAlbums.put(video.getCategory(), new ArrayList<Video_Entity>());
					}
					videoAlbums.get(video.getCategory()).add(video);
				}
			}
			if (dataContainerHome.getWallPaper_Entities() != null) {
				for (Wallpaper_Entity wallpaper : dataContainerHome.getWallPaper_Entities()) {
					if (!wallpaperAlbums.containsKey(wallpaper.getCategory())) {
						wallpaperAlbums.put(wallpaper.getCategory(), new ArrayList<Wallpaper_Entity>());
					}
					wallpaperAlbums.get(wallpaper.getCategory()).add(wallpaper);
				}
			}
			// Example: videos in Abs, Legs, Abs and one wallpaper in Poster give rows Abs, Legs,
			// Poster, with Abs holding two videos.
			albumNames.clear();
			albumNames.addAll(videoAlbums.keySet());
			albumNames.addAll(wallpaperAlbums.keySet());
			lstvwHome.setAdapter(new ArrayAdapter<String>(AHome.this, android.R.layout.simple_list_item_1, albumNames));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so banner ads load even when building the list failed.
		loadBannerAds();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String albumName = albumNames.get(position);
		Intent intent;
		// Rows below videoAlbums.size() are video categories: in the example, position 2 is not
		// below 2, so Poster opens AWallpaper. A name used by both kinds appears twice, and the
		// position still picks the right map.
		if (position < videoAlbums.size()) {
			intent = new Intent(AHome.this, AGrideViewAct.class);
			intent.putParcelableArrayListExtra("VideoArray", videoAlbums.get(albumName));
		} else {
			intent = new Intent(AHome.this, AWallpaper.class);
			intent.putParcelableArrayListExtra("WallpaperArray", wallpaperAlbums.get(albumName));
		}
		intent.putExtra("AlbumName", albumName);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		exitDialog();
		ExitConfirmationDialog.show();
	}
}
