/*
 * Hands the image at this position to another app through an ATTACH_DATA chooser, as a content URI
 * from the FileProvider whose authority is the package name plus ".provider". The read-permission
 * flag lets the chosen app open that URI.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class SetAsClickListener implements View.OnClickListener
{
	public final ImageAdapter adapter;
	public final int position;

	public SetAsClickListener(ImageAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
        String authority = adapter.activity.getPackageName() + ".provider";
		Uri uri = FileProvider.getUriForFile(adapter.activity, authority, new File(adapter.paths.get(position)));

		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

		intent.setDataAndType(uri, "image/jpg");
		intent.putExtra("mimeType", "image/jpg");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		adapter.activity.startActivity(Intent.createChooser(intent, "Set As"));
	}
}
