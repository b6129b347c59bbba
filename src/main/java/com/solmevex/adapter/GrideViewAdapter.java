/*
 * Binds a list of Video_Entity items into RecyclerView rows built from children_albums_item, each
 * row holding a thumbnail, a download/delete button and a DonutProgress ring. onBindViewHolder
 * sends row and button taps to the one registered OnItemClickListener_Video. It then loads the
 * thumbnail through ImageLoader, but only while Utilities reports the device online. Last, it sets
 * the button icon and the visibility of the button and ring from the DownloadManager status of the
 * video link, plus the percent held for that link in the shared ABase.progressMap.
 */
package com.solmevex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.solmevex.helper.Utilities;
import com.solmevex.parser.Video_Entity;
import com.solmevex.workoutwithsunnyleone.ABase;
import com.solmevex.workoutwithsunnyleone.R;
import com.winjit.dm.DownloadManager;
import com.winjit.lazylist.ImageLoader;

import java.util.ArrayList;

public class GrideViewAdapter extends RecyclerView.Adapter<GrideViewAdapter.ViewHolder> {
	Context context;
	ArrayList<Video_Entity> video_Entity;
	private LayoutInflater mInflater;
	ViewHolder holder;
	Drawable drawable;
	Utilities utilities;
	ImageLoader imageLoader;
	DownloadManager downloadManager;
	/**
	 * The single receiver for row and button taps; it stays null until setOnItemClickListener is
	 * called, and taps made before then are dropped.
	 */
	OnItemClickListener_Video mOnItemClickListener;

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

	/**
	 * isDownload is true only for a button tap on a video whose status is not COMPLETE; every call
	 * in this adapter passes false for isItemLongClick.
	 */
	public interface OnItemClickListener_Video {
		public void onItemClick(View view, int position, boolean isDownload, boolean isItemLongClick);
	}

	/**
	 * The list is kept by reference, so a caller that changes it must notify the adapter to keep
	 * getItemCount and the rows in step.
	 */
	public GrideViewAdapter(Context context, DownloadManager downloadManager, ArrayList<Video_Entity> video_Entity) {
		this.context = context;
		this.downloadManager = downloadManager;
		this.video_Entity = video_Entity;
		mInflater = LayoutInflater.from(context);
		utilities = new Utilities(context);
		imageLoader = new ImageLoader(context, R.drawable.action_bar_logo);
		drawable = context.getResources().getDrawable(R.drawable.action_bar_logo);
	}

	public void setOnItemClickListener(final OnItemClickListener_Video mItemClickListener) {
		this.mOnItemClickListener = mItemClickListener;
	}

	@Override
	public int getItemCount() {
		return video_Entity.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Both listeners capture the position given to this bind, so a tap reports the index the
		// row was last bound with.
		try {
			holder.rellayAlbumVideo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (mOnItemClickListener != null) {
							mOnItemClickListener.onItemClick(v, position, false, false);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// A tap on the button of a finished download is reported like a row tap (isDownload
			// false); any other status reports isDownload true.
			holder.imgvwAlbumDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Status is looked up at tap time, not bind time, so it reflects downloads
						// that finished after the row was drawn.
						if (downloadManager.getDownloadStatus(video_Entity.get(position).getVLink()) == DownloadManager.Status.COMPLETE) {
							if (mOnItemClickListener != null) {
								mOnItemClickListener.onItemClick(v, position, false, false);
							}
						} else {
							if (mOnItemClickListener != null) {
								mOnItemClickListener.onItemClick(v, position, true, false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When offline or when the entity has no thumbnail link, no load is started and the image
		// view keeps whatever it already shows.
		try {
			String Flink = video_Entity.get(position).getTLink();
			if (utilities.isOnline() && Flink != null) {
				imageLoader.DisplayImage(Flink.trim(), holder.imgvwAlbumImage);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			String downloadLink = video_Entity.get(position).getVLink();
			DownloadManager.Status status = downloadManager.getDownloadStatus(downloadLink);
			// A recycled row may still carry the delete selector; only COMPLETE swaps it in again.
			holder.imgvwAlbumDownload.setImageResource(R.drawable.ic_download);
			// While downloading, the ring replaces the button only once progressMap holds a
			// percent above 0 for this link: a missing entry or 0 keeps the button visible and the
			// ring hidden, while 37 shows the ring at 37 and hides the button, which keeps its
			// layout space because it is INVISIBLE.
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
				holder.imgvwAlbumDownload.setImageResource(R.drawable.selector_delete);
				holder.imgvwAlbumDownload.setVisibility(View.VISIBLE);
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

	private Video_Entity getItem(int position) {
		return video_Entity.get(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row view itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.children_albums_item, parent, false);
		return new ViewHolder(v);
	}
}
