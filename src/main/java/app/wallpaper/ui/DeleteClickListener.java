/*
 * Asks for confirmation before deleting an image from an ImageAdapter. It shows
 * delete_image_dialog in an untitled, translucent window, wires the yes button to
 * DeleteConfirmListener and the no button to DeleteCancelListener, and gives both the dialog. The
 * confirm listener also gets this listener so it can reach the adapter and position.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talbebex.wallpaper.R;

public class DeleteClickListener implements View.OnClickListener
{
	public final ImageAdapter adapter;
	public final int position;

	public DeleteClickListener(ImageAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		final Dialog deleteDialog = new Dialog(adapter.activity, android.R.style.Theme_Translucent);
		deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteDialog.setContentView(R.layout.delete_image_dialog);
		// Transparent, so only the dialog layout shows over the translucent theme.
		deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// A tap outside also closes the dialog, leaving the image in place just as the no button
		// does.
		deleteDialog.setCanceledOnTouchOutside(true);

		ImageView yes = (ImageView) deleteDialog.findViewById(R.id.delete_yes);
		ImageView no = (ImageView) deleteDialog.findViewById(R.id.delete_no);
		yes.setOnClickListener(new DeleteConfirmListener(this, deleteDialog));
		no.setOnClickListener(new DeleteCancelListener(this, deleteDialog));
		deleteDialog.show();
	}
}
