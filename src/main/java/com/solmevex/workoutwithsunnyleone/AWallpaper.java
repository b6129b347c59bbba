/*
 * Shows a two-column grid of wallpaper entries passed in the launching Intent; tapping one either
 * opens a viewer or queues its download. A tapped entry that is already downloaded opens a viewer
 * holding only the downloaded entries, with the tapped one's index remapped into that smaller
 * list. Download callbacks feed back into the screen: progress is recorded in the shared progress
 * map and refreshes the adapter when the link is on screen, and a status change clears that entry
 * and refreshes a second later. Completed wallpaper files are also registered with the media
 * store.
 */
package com.solmevex.workoutwithsunnyleone;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solmevex.adapter.WallpaperAdapter;
import com.solmevex.adapter.WallpaperAdapter.OnItemClickListener;
import com.solmevex.parser.Wallpaper_Entity;
import com.winjit.dm.DownloadManager.Status;
import com.winjit.rateus.RateDialog;

import java.net.MalformedURLException;
import java.util.ArrayList;

/**
 * This class is for displaying the wallpaper thumbnails for download in grid
 * view.
 */
public class AWallpaper extends ABase implements OnItemClickListener {

	RecyclerView recyclerViewGallery;

	String iselectedalbumname = "";
	int iselectedposition = 0;
	Animation animList;
	/**
	 * Replaced by the Intent extra in BindWallpaperView; it becomes null if the extra is missing,
	 * which is why later methods check for null.
	 */
	ArrayList<Wallpaper_Entity> Wallpaper_Entity = new ArrayList<Wallpaper_Entity>();
	WallpaperAdapter WallpaperAdapter;
	GridLayoutManager layoutManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gridforgallery);

		// BindWallpaperView must run first, because SetWallpaperAdapter uses the RecyclerView and
		// animation it creates; reversed, the adapter step throws, the exception is caught, and
		// the grid stays empty.
		BindWallpaperView();
		SetWallpaperAdapter();
		Toolbarview();
		ShowNetworkToat();
		ShowAdd_onSeeAllClick();
		loadBannerAds();
	}

	/**
	 * Function for binding wallpaper container view and storing the data in a
	 * arraylist
	 */
	private void BindWallpaperView() {
		try {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				Wallpaper_Entity = b.getParcelableArrayList("WallpaperArray");
				iselectedalbumname = b.getString("AlbumName");
				iselectedposition = b.getInt("position");

				TrackEvent(
						"Video Screen",
						"Screen Viewed",
						iselectedalbumname + "Album Opened",
						null);
			}

			tv_catname.setVisibility(View.VISIBLE);
			tv_catname.setText("" + iselectedalbumname);

			animList = AnimationUtils.loadAnimation(AWallpaper.this,
					R.anim.slide_in_from_left);
			recyclerViewGallery = (RecyclerView) findViewById(R.id.recycler_gv_gallery);
			// Two columns per row.
			layoutManager = new GridLayoutManager(AWallpaper.this, 2);
			recyclerViewGallery.setLayoutManager(layoutManager);
			recyclerViewGallery.setHasFixedSize(true);
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Function for setting wallpaper adapter
	 */
	private void SetWallpaperAdapter() {
		try {
			if (Wallpaper_Entity != null) {
				WallpaperAdapter = new WallpaperAdapter(AWallpaper.this,
						downloadManager, Wallpaper_Entity);
				WallpaperAdapter.setOnItemClickListener(this);
				recyclerViewGallery.setAdapter(WallpaperAdapter);
				recyclerViewGallery.startAnimation(animList);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Function to set the toolbar view and navigation icon
	 */
	private void Toolbarview() {
		try {
			toolbar.setNavigationIcon(R.drawable.ic_back);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			if (toolbar != null) {

				toolbar.setNavigationOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(View arg0, int iWallpaperPos) {
		try {
			if (Wallpaper_Entity != null) {
				Status status_wallpaper = downloadManager
						.getDownloadStatus(Wallpaper_Entity.get(iWallpaperPos).getWLink());
				// Only downloaded items open the viewer, so it receives just the completed entries
				// rather than the whole album.
				if (status_wallpaper == Status.COMPLETE) {
					ArrayList<Wallpaper_Entity> ListOfDownloadCompletedWallpapers = new ArrayList<Wallpaper_Entity>();
					for (int iCount = 0; iCount < Wallpaper_Entity.size(); iCount++) {

						status_wallpaper = downloadManager
								.getDownloadStatus(Wallpaper_Entity.get(iCount).getWLink());
						if (status_wallpaper == Status.COMPLETE) {

							ListOfDownloadCompletedWallpapers
									.add(Wallpaper_Entity.get(iCount));
						}
					}

					// Remaps the tapped index into the completed list: with entries A, B, C, D
					// where B and D are complete, tapping D (position 3) gives [B, D] and index 1.
					// Links are compared ignoring case, and if nothing matches the index stays 0.
					int newclickedposition = 0;
					for (int i = 0; i < ListOfDownloadCompletedWallpapers.size(); i++) {

						if (Wallpaper_Entity
								.get(iWallpaperPos)
								.getWLink()
								.equalsIgnoreCase(
										ListOfDownloadCompletedWallpapers
												.get(i).getWLink())) {
							newclickedposition = i;
						}

					}

					Intent intent = new Intent(AWallpaper.this,
							PhotoViewerActNew.class);

					intent.putParcelableArrayListExtra("ArrayListWallpaper",
							ListOfDownloadCompletedWallpapers);
					intent.putExtra("position", newclickedposition);

					startActivity(intent);
				} else {
					if (mUtilities.isOnline()) {

						try {
							String URL = Wallpaper_Entity.get(iWallpaperPos)
									.getWLink();
							// The file name is the text after the last slash, so
							// ".../Wallpapers/x.jpg" gives "x.jpg".
							String fileName = URL.substring(URL
									.lastIndexOf("/") + 1);
							String ParentPath = null;

							// Wallpaper links are saved to the app's external cache folder
							String Gif_Folderpath = ""
									+ Environment.getExternalStorageDirectory()
									+ "/Android/data/"
									+ getApplicationContext().getPackageName()
									+ "/cache/";
							// Only links containing "Wallpapers" get the cache folder; any other
							// link passes a null parent path to addDownload.
							if (URL.contains("Wallpapers")) {
								ParentPath = Gif_Folderpath;
							}

							// The download is registered with its path and name before it is
							// started by URL.
							downloadManager.addDownload(URL, ParentPath, fileName);

							downloadManager.startDownload(URL);
						} catch (MalformedURLException e) {
							e.printStackTrace();
							mUtilities.showToast("Unable to download");
						}

					} else {
						mUtilities.showToast("Internet connection not available");
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemDownloadProgressChanged(String Link, int Progress) {
		try {
			synchronized (Link) {

				// Progress is stored for every link, whether or not its row is on screen.
				progressMap.put(Link, Progress);

				// Only visible rows are scanned, and the whole adapter is refreshed once on the
				// first match. The -1 check skips the position returned when no row is visible.
				for (int iCount = layoutManager.findFirstVisibleItemPosition(); iCount <= layoutManager
						.findLastVisibleItemPosition(); iCount++) {

					if (iCount != -1) {
						if (Link.equalsIgnoreCase(Wallpaper_Entity
								.get(iCount).getWLink())) {

							WallpaperAdapter.notifyDataSetChanged();
							break;

						}
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDownloadStatusChanged(Status Status, String Link,
			String FilePath) {

		try {
			// Completed wallpaper files are inserted into the media store as JPEG, with their path
			// in the DATA column.
			if (Link.contains("Wallpapers")) {
				if (Status == Status.COMPLETE) {
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					values.put(MediaStore.Images.ImageColumns.DATA, FilePath);
					getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);
				}
			}

			// Progress is dropped on any status change, not just on completion.
			progressMap.remove(Link);

			// The refresh is delayed by 1000 ms and skipped if the adapter was never created.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (WallpaperAdapter != null) {
						WallpaperAdapter.notifyDataSetChanged();
					}

				}
			}, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();

			// Refreshes on return to this screen so each row reflects downloads that changed while
			// it was away.
			if (WallpaperAdapter != null) {
				WallpaperAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuvids_bysttos, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Handled items return true; the home item finishes the screen and passes to the
		// superclass, as do unmatched items.
		if (id == R.id.home) {
			finish();
			return super.onOptionsItemSelected(item);

		} else if (id == R.id.rateus) {
			Intent intent = new Intent(AWallpaper.this,
					RateDialog.class);
			intent.putExtra("packagename", getPackageName());
			intent.putExtra("Appname", getString(R.string.app_name));
			intent.putExtra("FeedbackString", "Feedback & Rating");
			startActivity(intent);
		} else if (id == R.id.share) {
			createShareIntent();

		} else if (id == R.id.aboutus) {

			Intent about = new Intent(AWallpaper.this,
					AaboutUs.class);
			startActivity(about);
		} else {

			return super.onOptionsItemSelected(item);
		}
		return true;

	}

}
