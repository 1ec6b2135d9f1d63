/*
 * Shows wallpapers in a RecyclerView, each cell holding a Glide-loaded image and a premium badge.
 * Binding reads the item's selected flag to show or hide the badge. The image loads with a loading
 * drawable shown until it arrives. This adapter attaches no click listeners to its cells.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.text.StringBuilders;
import app.config.AppConfig;
import com.bumptech.glide.Glide;

import app.model.ItemInfo;

import com.talbebex.wallpaper.R;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public ArrayList<ItemInfo> items;
	public Context context;
	/**
	 * Overwritten on each bind, so it holds the flag of whichever item was bound last, not of any
	 * particular row.
	 */
	public Boolean isPaid;

	@Override
	public int getItemCount()
	{
		return this.items.size();
	}

	public WallpaperAdapter(Context context, ArrayList<ItemInfo> items)
	{
		this.items = items;
		this.context = context;
		Log.d("prolist", String.valueOf(this.items.size()));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.wallpaper_item, parent, false);
		return new WallpaperViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
		ItemInfo wallpaper = this.items.get(position);
		this.isPaid = wallpaper.selected;
		// Both visibilities are set because holders are recycled, and GONE also frees the badge's
		// space in the layout.
		WallpaperViewHolder.getPremiumIcon(wallpaperViewHolder).setVisibility(this.isPaid ? View.VISIBLE : View.GONE);
		// The image URL is the server base plus the item's image field. For example, image "a.jpg"
		// gives the base followed by "a.jpg".
		Glide.with(this.context).load(StringBuilders.of(AppConfig.serverUrl).append(wallpaper.image).toString()).placeholder(R.drawable.loading).into(wallpaperViewHolder.image);
	}

	public static class WallpaperViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView image;
		public ImageView premium;

		public WallpaperViewHolder(View itemView)
		{
			super(itemView);
			this.image = (ImageView) itemView.findViewById(R.id.img_preview);
			this.premium = (ImageView) itemView.findViewById(R.id.premium);
		}

		public static ImageView getPremiumIcon(WallpaperViewHolder holder)
		{
			return holder.premium;
		}
	}
}
