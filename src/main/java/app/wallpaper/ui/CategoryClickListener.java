/*
 * Opens CategoryImage_Activity for the tapped category, passing its ItemDetails under the
 * "Category" extra, which putExtra accepts only for a Serializable or Parcelable type.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.view.View;

import com.talbebex.wallpaper.activity.CategoryImage_Activity;

public class CategoryClickListener implements View.OnClickListener
{
	public final CategoryAdapter adapter;
	public final int position;

	public CategoryClickListener(CategoryAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(adapter.context, CategoryImage_Activity.class);
		intent.putExtra("Category", adapter.items.get(position));
		adapter.context.startActivity(intent);
	}
}
