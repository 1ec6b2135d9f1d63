/*
 * Backs a grid of saved images given as file paths, each cell showing a Glide thumbnail and share,
 * set-as and delete buttons. getView inflates a cell and caches its holder in the view tag only
 * once. On every call it binds new listeners holding this adapter and the position. They read
 * paths at click time, and the delete confirmation removes from this same list before calling
 * notifyDataSetChanged.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.talbebex.wallpaper.R;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter
{
	/**
	 * Replaced by the constructor's list, so the caller and this adapter share one list.
	 */
	public ArrayList<String> paths = new ArrayList<>();
	public Activity activity;

	@Override
	public int getCount()
	{
		return paths.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself rather than the path.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public ImageAdapter(Activity activity, ArrayList<String> paths)
	{
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.creation_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.img_Icon);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.ic_delete);
			holder.shareButton = (ImageView) convertView.findViewById(R.id.ic_share);
			holder.setButton = (ImageView) convertView.findViewById(R.id.ic_set);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Rebound on every call because a recycled view may now show a different position.
		holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
		holder.setButton.setOnClickListener(new SetAsClickListener(this, position));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
		Glide.with(activity).load(paths.get(position)).into(holder.icon);
		holder.icon.setOnClickListener(new FullImageClickListener(this, position));
		System.gc();
		return convertView;
	}

	static class ViewHolder
	{
		public ImageView deleteButton;
		public ImageView icon;
		public ImageView setButton;
		public ImageView shareButton;

		public ViewHolder()
		{
		}
	}
}
