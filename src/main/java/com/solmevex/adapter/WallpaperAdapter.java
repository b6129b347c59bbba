/*
 * Binds Wallpaper_Entity items into the same row layout used for videos, with one click listener
 * that receives only the view and the position. When online, PicassoHelper loads each image from
 * its wallpaper link, using action_bar_logo as the default and on error. When offline, only rows
 * whose link DownloadManager reports COMPLETE get an image, decoded from the downloaded file and
 * scaled to half the screen width. Button and ring visibility follow the download status and the
 * ABase.progressMap percent, but a completed wallpaper hides the button rather than offering
 * delete.
 */
package com.solmevex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.solmevex.helper.Utilities;
import com.solmevex.parser.Wallpaper_Entity;
import com.solmevex.workoutwithsunnyleone.ABase;
import com.solmevex.workoutwithsunnyleone.R;
import com.winjit.dm.DownloadManager;
import com.winjit.lazylist.ImageLoader;
import com.winjit.lazylist.PicassoHelper;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
	Context context;
	ArrayList<Wallpaper_Entity> wallpaper_Entity;
	private LayoutInflater mInflater;
	Drawable drawable;
	Utilities utilities;
	ImageLoader imageLoader;
	DownloadManager downloadManager;
	/**
	 * Null until setOnItemClickListener is called; row taps made before then do nothing.
	 */
	OnItemClickListener mOnItemClickListener;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout rellayAlbumVideo;
		ImageView imgvwAlbumImage, imgvwAlbumDownload;
		DonutProgress progressBar;

		public ViewHolder(View v) {
			super(v);
			rellayAlbumVideo = (RelativeLayout) v.findViewById(R.id.rellayAlbumVideo);
			imgvwAlbumImage = (ImageView) v.findViewById(R.id.imgvwAlbumImage);
			imgvwAlbumDownload = (ImageView) v.findViewById(R.id.imgvwAlbumDownload);
			progressBar = (DonutProgress) v.findViewById(R.id.progress);
		}
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	public WallpaperAdapter(Context context, DownloadManager downloadManager, ArrayList<Wallpaper_Entity> wallpaper_Entity) {
		this.context = context;
		this.downloadManager = downloadManager;
		this.wallpaper_Entity = wallpaper_Entity;
		mInflater = LayoutInflater.from(context);
		utilities = new Utilities(context);
		imageLoader = new ImageLoader(context, R.drawable.zzzzzzzzzzzz);
		// Passed to PicassoHelper as the default image on every online bind.
		drawable = context.getResources().getDrawable(R.drawable.action_bar_logo);
	}

	public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
		this.mOnItemClickListener = mItemClickListener;
	}

	@Override
	public int getItemCount() {
		return wallpaper_Entity.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		try {
			holder.rellayAlbumVideo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v, position);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The wallpaper link is the image URL when online and the key for both DownloadManager and
		// progressMap.
		String downloadLink = wallpaper_Entity.get(position).getWLink();

		try {
			if (utilities.isOnline()) {
				try {
					// trim strips surrounding whitespace from the link; a null link throws here
					// and is caught below, leaving the image unchanged.
					PicassoHelper helper = new PicassoHelper(context, holder.imgvwAlbumImage, downloadLink.trim());
					helper.setDefaultDrawable(drawable);
					helper.setStatusListener(new PicassoHelper.StatusListener() {
						@Override
						public void onSuccess() {
						}

						@Override
						public void onError() {
							holder.imgvwAlbumImage.setImageResource(R.drawable.action_bar_logo);
						}
					});
					helper.apply();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Offline rows whose download is not COMPLETE keep their current image.
				if (downloadManager.getDownloadStatus(downloadLink) == DownloadManager.Status.COMPLETE) {
					// Offline: show the downloaded file, scaled to half the screen width
					Bitmap bitmap = BitmapFactory.decodeFile(downloadManager.getDownloadedFilePath(downloadLink));
					int newHeight = 0;
					int newWidth = 0;
					// Target size is half the screen width, applied to the longer side. With a
					// 1080 px wide screen the target is 540: a 1600×900 image becomes 540×303
					// (486000 / 1600, truncated), a 900×1600 image becomes 303×540, and a square
					// image takes the else branch as 540×540.
					newHeight = context.getResources().getDisplayMetrics().widthPixels / 2;

					int width = bitmap.getWidth();
					int height = bitmap.getHeight();

					if (width > height) {
						newWidth = newHeight;
						// Multiplying before dividing keeps the integer result from rounding to 0
						// for small ratios.
						newHeight = height * newWidth / width;
					} else {
						newWidth = width * newHeight / height;
					}

					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
					// Only the scaled copy is displayed, so the full-size bitmap is freed at once.
					bitmap.recycle();

					holder.imgvwAlbumImage.setImageBitmap(scaledBitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			DownloadManager.Status status = downloadManager.getDownloadStatus(downloadLink);
			// While downloading, the ring shows only for a stored percent above 0; a missing entry
			// or 0 keeps the button visible instead.
			if (status == DownloadManager.Status.IN_PROGRESS) {
				try {
					if (ABase.progressMap.containsKey(downloadLink)) {
						int percent = ABase.progressMap.get(downloadLink);
						if (percent > 0) {
							holder.progressBar.setVisibility(View.VISIBLE);
							holder.progressBar.setProgress(percent);
							holder.imgvwAlbumDownload.setVisibility(View.INVISIBLE);
						} else {
							holder.progressBar.setVisibility(View.INVISIBLE);
							holder.imgvwAlbumDownload.setVisibility(View.VISIBLE);
						}
					} else {
						holder.progressBar.setVisibility(View.INVISIBLE);
						holder.imgvwAlbumDownload.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (status == DownloadManager.Status.COMPLETE) {
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.imgvwAlbumDownload.setVisibility(View.INVISIBLE);
			} else if (status == DownloadManager.Status.INCOMPLETE) {
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.imgvwAlbumDownload.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.imgvwAlbumDownload.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Wallpaper_Entity getItem(int position) {
		return wallpaper_Entity.get(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row view itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.children_albums_item, parent, false);
		return new ViewHolder(v);
	}
}
