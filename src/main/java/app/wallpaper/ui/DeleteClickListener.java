package app.wallpaper.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talbebex.wallpaper.R;

/**
 * Asks for confirmation before deleting the image at the captured position. Yes and no each get
 * their own listener sharing this dialog.
 */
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
		final Dialog rateDialog = new Dialog(adapter.activity, android.R.style.Theme_Translucent);
		rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rateDialog.setContentView(R.layout.delete_image_dialog);
		// Transparent, so only the dialog layout shows over the translucent theme.
		rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rateDialog.setCanceledOnTouchOutside(true);

		ImageView yes = (ImageView) rateDialog.findViewById(R.id.delete_yes);
		ImageView no = (ImageView) rateDialog.findViewById(R.id.delete_no);
		yes.setOnClickListener(new DeleteConfirmListener(this, rateDialog));
		no.setOnClickListener(new DeleteCancelListener(this, rateDialog));
		rateDialog.show();
	}
}
