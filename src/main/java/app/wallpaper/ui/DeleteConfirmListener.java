/*
 * Deletes an image once the user confirms. It removes the file at the stored position if present,
 * drops that path from the adapter and asks the media scanner to rescan the path. It then
 * refreshes the grid, shows a message if no images remain, and closes the dialog.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class DeleteConfirmListener implements View.OnClickListener
{
	public final DeleteClickListener deleteHandler;
	public final Dialog dialog;

	public DeleteConfirmListener(DeleteClickListener deleteHandler, Dialog dialog)
	{
		this.deleteHandler = deleteHandler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v)
	{
		File file = new File(deleteHandler.adapter.paths.get(deleteHandler.position));
		if (file.exists())
		{
			file.delete();
		}
		// The path is removed whether or not the file existed, so the grid loses the entry either
		// way.
		deleteHandler.adapter.paths.remove(deleteHandler.position);
		deleteHandler.adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(file + ""))));
		deleteHandler.adapter.notifyDataSetChanged();
		if (deleteHandler.adapter.paths.size() == 0)
		{
			Toast.makeText(deleteHandler.adapter.activity, "No Image Found..", Toast.LENGTH_LONG).show();
		}
		dialog.dismiss();
	}
}
