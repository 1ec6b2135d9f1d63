/*
 * Closes the delete confirmation dialog without touching the file or the adapter's list.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.view.View;

public class DeleteCancelListener implements View.OnClickListener
{
	public final Dialog dialog;

	public DeleteCancelListener(DeleteClickListener deleteHandler, Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v)
	{
		dialog.dismiss();
	}
}
