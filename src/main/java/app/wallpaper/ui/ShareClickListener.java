/*
 * Shares the image at this position through a SEND chooser, with a text line built from the app
 * title and developer URL. The file goes out as a content URI from the FileProvider at a fixed
 * authority, which must match a provider declared for the app or getUriForFile throws.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.model.AppConstants;

import java.io.File;

public class ShareClickListener implements View.OnClickListener
{
	public final ImageAdapter adapter;
	public final int position;

	public ShareClickListener(ImageAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType("image/*");
		shareIntent.putExtra("android.intent.extra.TEXT", AppConstants.appTitle + " Create By : " + AppConstants.developerUrl);
		shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(adapter.activity, "com.talbebex.wallpaper.provider", new File(adapter.paths.get(position))));
		adapter.activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
	}
}
