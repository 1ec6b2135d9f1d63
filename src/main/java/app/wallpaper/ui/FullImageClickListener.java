/*
 * Opens an untitled dialog that shows the image at this position full size, parsing its stored
 * path as a URI. A tap outside the dialog closes it again.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talbebex.wallpaper.R;

public class FullImageClickListener implements View.OnClickListener
{
	public final ImageAdapter adapter;
	public final int position;

	public FullImageClickListener(ImageAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		Dialog imageDialog = new Dialog(adapter.activity);
		imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageDialog.setContentView(R.layout.act_full_image);
		imageDialog.setCanceledOnTouchOutside(true);
		((ImageView) imageDialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(adapter.paths.get(position)));
		imageDialog.show();
	}
}
