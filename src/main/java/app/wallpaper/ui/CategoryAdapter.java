/*
 * Lists categories in a RecyclerView, each row showing the name and a Glide preview loaded from
 * the server base URL plus the item's image path. Only a row's arrow icon is clickable. It gets a
 * CategoryClickListener holding this adapter and the row position, and that listener reads the
 * item from this adapter's list when tapped.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.text.StringBuilders;
import app.config.AppConfig;
import com.bumptech.glide.Glide;

import app.model.ItemDetails;

import com.talbebex.wallpaper.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Kept by reference and read by CategoryClickListener at click time, so after changing it call
	 * a notify method to keep rows and positions in step.
	 */
	public ArrayList<ItemDetails> items;
	public Context context;

	@Override
	public int getItemCount()
	{
		return this.items.size();
	}

	public CategoryAdapter(Context context, ArrayList<ItemDetails> items)
	{
		this.items = items;
		this.context = context;
		Log.d("prolist", String.valueOf(this.items.size()));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		View view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.category_item, parent, false);
		return new CategoryViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
		ItemDetails itemDetails = items.get(position);
		categoryViewHolder.name.setText(itemDetails.name);
		Glide.with(this.context).load(StringBuilders.of(AppConfig.serverUrl).append(itemDetails.imageUrl).toString()).into(categoryViewHolder.image);
		// A fresh listener on each bind, so a recycled row's arrow opens the item it now shows.
		categoryViewHolder.getArrow(categoryViewHolder).setOnClickListener(new CategoryClickListener(this, position));
	}

	public static class CategoryViewHolder extends RecyclerView.ViewHolder
	{
		public TextView name;
		public ImageView image;
		public ImageView arrow;

		public CategoryViewHolder(View itemView)
		{
			super(itemView);
			this.name = (TextView) itemView.findViewById(R.id.category_name);
			this.image = (ImageView) itemView.findViewById(R.id.img_preview);
			this.arrow = (ImageView) itemView.findViewById(R.id.iv_arror);
		}

		public static ImageView getArrow(CategoryViewHolder holder)
		{
			return holder.arrow;
		}
	}
}
