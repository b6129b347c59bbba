/*
 * Shows a two-column grid of videos passed in the launching intent and lets each item be
 * downloaded or played. onCreate builds the shared frame first, then reads the extras and sets up
 * the grid, and only then attaches the adapter, because each step uses views or data from the one
 * before. A tap either starts a download or opens the player with the local file or the remote
 * link. Download callbacks write progress into the shared progressMap and refresh the grid when
 * the affected item is on screen.
 */
package com.solmevex.workoutwithsunnyleone;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solmevex.adapter.GrideViewAdapter;
import com.solmevex.parser.Video_Entity;
import com.winjit.dm.DownloadManager.Status;
import com.winjit.rateus.RateDialog;

import java.net.MalformedURLException;
import java.util.ArrayList;

public class AGrideViewAct extends ABase implements GrideViewAdapter.OnItemClickListener_Video {
	RecyclerView rclvwlstvwgallery;
	Animation animList;
	GrideViewAdapter grideviewAdapter;
	GridLayoutManager layoutManager;
	String iselectedalbumname="";
	int iselectedposition=0;
	/**
	 * Replaced by the intent's list; it becomes null if the extras lack "VideoArray", and later
	 * steps check for that.
	 */
	ArrayList<Video_Entity> video_Entity = new ArrayList<Video_Entity>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before BindWallpaperView, since toolbar and tv_catname are found during this
		// call.
		setContentView(R.layout.fragment_wallpaper);

		// getting parcelable data from previous activity
		BindWallpaperView();
		// Relies on the grid view and animation set up in BindWallpaperView.
		SetWallpaperAdapter();
		Toolbarview();
		ShowNetworkToat(); 
		ShowAdd_onSeeAllClick();
		loadBannerAds();
	}

	private void BindWallpaperView() {
		try {

			Bundle simpleBundle = getIntent().getExtras();
			if (simpleBundle != null) {
				video_Entity = simpleBundle.getParcelableArrayList("VideoArray");
				iselectedalbumname=simpleBundle.getString("AlbumName");
				iselectedposition=simpleBundle.getInt("position");

				// The label is the album name with "Album Opened" appended directly, so album
				// "Abs" gives "AbsAlbum Opened".
				TrackEvent("Video Screen", "Screen Viewed", iselectedalbumname+"Album Opened", null);
			}
			// Runs even without extras, in which case the title shows an empty string.
			tv_catname.setVisibility(View.VISIBLE);
			tv_catname.setText(iselectedalbumname+"");

			animList = AnimationUtils.loadAnimation(this, R.anim.slide_up_layout_animation);
			rclvwlstvwgallery = (RecyclerView) findViewById(R.id.rclvw_fragmentwallpaper_allwallpaper);
			layoutManager = new GridLayoutManager(this, 2);
			rclvwlstvwgallery.setLayoutManager(layoutManager);
			rclvwlstvwgallery.setHasFixedSize(true);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	private void Toolbarview() {
		try {
			toolbar.setNavigationIcon(R.drawable.ic_action_back);
			setSupportActionBar(toolbar);

			// Valid only after setSupportActionBar has installed the toolbar.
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

	private void SetWallpaperAdapter() {
		try {

			if (video_Entity != null) {
				grideviewAdapter = new GrideViewAdapter(AGrideViewAct.this, downloadManager, video_Entity);
				grideviewAdapter.setOnItemClickListener(this);
				rclvwlstvwgallery.setAdapter(grideviewAdapter);
				rclvwlstvwgallery.startAnimation(animList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(View view, int position, boolean IsDownload, boolean isItemLongClick) {
		try {
			if (video_Entity != null) {
				// Download state is looked up by the video's link, which is also the download id.
				Status Downloadstatus = downloadManager.getDownloadStatus(video_Entity.get(position).getVLink());

				if (IsDownload) {

					// A finished download ignores the download tap; any other state asks the
					// manager to start it, and this needs a connection.
					if (Downloadstatus != Status.COMPLETE) {
						if (mUtilities.isOnline()) {
							try {
								downloadManager.startDownload(video_Entity.get(position).getVLink());
							} catch (MalformedURLException e) {
								e.printStackTrace();
								mUtilities.showToast("Unable to download");
							}
						} else {
							mUtilities.showToast("Internet connection not available");
						}
					}

				} else {

					// A finished file plays from its local path, so no connection is needed;
					// otherwise the link is streamed only when online.
					if (Downloadstatus == Status.COMPLETE) {
						String DataDir = downloadManager.getDownloadedFilePath(video_Entity.get(position).getVLink());
						Intent videointent = new Intent(AGrideViewAct.this, VideoViewActivity.class);
						videointent.putExtra("url", DataDir);
						startActivity(videointent);
					} else {
						if (mUtilities.isOnline()) {

							 Intent videointent = new Intent(AGrideViewAct.this, VideoViewActivity.class);
							 videointent.putExtra("url", video_Entity.get(position).getVLink());
							 startActivity(videointent);
						} else {
							mUtilities.showToast("Internet connection is not available");
						}

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onItemDownloadProgressChanged(String downloadId, int downloadProgress) {
		try {
			synchronized (downloadId) {
				// Progress is stored before the visibility check, so items scrolled off screen
				// show their current value when they come back.
				progressMap.put(downloadId, downloadProgress);
				// With no visible items both positions are -1, so the loop runs once with -1 and
				// the check below skips it.
				for (int position = layoutManager.findFirstVisibleItemPosition(); position <= layoutManager
						.findLastVisibleItemPosition(); position++) {
					if (position != -1) {
						if (downloadId.equalsIgnoreCase(video_Entity.get(position).getVLink())) {
							grideviewAdapter.notifyDataSetChanged();
							// One refresh redraws the whole grid, so the search stops at the first
							// match.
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
	public void onDownloadStatusChanged(Status downloadStatus,
			final String downloadId, final String downloadFileName) {
		try {
			// Dropping the entry stops the progress display for that item; the refresh waits one
			// second after the status change.
			progressMap.remove(downloadId);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (grideviewAdapter != null) {
						grideviewAdapter.notifyDataSetChanged();
						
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
			// The parent restarts the ad timer, and the refresh shows downloads that finished
			// while the screen was paused.
			super.onResume();
			if (grideviewAdapter != null) {
				grideviewAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// Up finishes the screen but still falls through to the parent handler, unlike the other
		// items, which return true.
		if (id == R.id.abase_up) {
			finish();
		} else if (id == R.id.abase_ratemenu) {
			// The rating screen receives the package name, app name and a feedback caption as
			// extras.
			Intent llbackscreen = new Intent(AGrideViewAct.this, RateDialog.class);
			llbackscreen.putExtra("packagename", getPackageName());
			llbackscreen.putExtra("Appname", getString(R.string.app_name));
			llbackscreen.putExtra("FeedbackString", "Feedback & Rating");
			startActivity(llbackscreen);
			return true;
		} else if (id == R.id.abase_aboutus_menu) {
			Intent llaboutus = new Intent(AGrideViewAct.this, AaboutUs.class);
			startActivity(llaboutus);
			return true;
		} else if (id == R.id.action_share) {
			createShareIntent();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
