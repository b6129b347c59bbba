/*
 * Opens a gallery of the wallpapers passed in the intent and selects the one at the passed
 * position.
 */
package com.solmevex.workoutwithsunnyleone;

import android.os.Bundle;
import android.widget.Gallery;

import com.solmevex.adapter.ImageAdapter;
import com.solmevex.parser.Wallpaper_Entity;

import java.util.ArrayList;

/**
 * Shows the downloaded wallpapers in a gallery, opened at the tapped one.
 */
@SuppressWarnings("deprecation")
public class PhotoViewerActNew extends ABase {
	Gallery galleryWallpapers;
	ArrayList<Wallpaper_Entity> arrayListWallpaper = new ArrayList<Wallpaper_Entity>();
	int iselectedposition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_photoviewer);

		try {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				// A missing list extra yields null, which skips the adapter; a missing position
				// reads as 0.
				arrayListWallpaper = b.getParcelableArrayList("ArrayListWallpaper");
				iselectedposition = b.getInt("position");
			}
			galleryWallpapers = (Gallery) findViewById(R.id.gallery_photoviewer);
			if (arrayListWallpaper != null) {
				galleryWallpapers.setAdapter(new ImageAdapter(PhotoViewerActNew.this, arrayListWallpaper));
				galleryWallpapers.setSelection(iselectedposition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so banner ads load even when the gallery setup failed.
		loadBannerAds();
	}
}
