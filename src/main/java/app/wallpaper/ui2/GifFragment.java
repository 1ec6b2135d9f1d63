package app.wallpaper.ui2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a.a.a.a.c_2;
import app.model.ItemInfo;
import app.ui.RecyclerTouchListener;
import b.b.a.l.a_2;
import b.k.a.k;
import c.b.c.a.i;
import c.b.c.r;

import com.talbebex.wallpaper.R;

import java.util.ArrayList;

/**
 * Shows the GIF wallpapers from the server in a two-column grid, and asks for notification access
 * when it is missing.
 */
public class GifFragment extends k {
    public String gifUrl = "http://203.0.113.10:3000/category/GIF/wallpaper";
    public  r requestQueue;
    public RecyclerView recyclerView;
    public ArrayList<ItemInfo> gifs;
    public String enabledListeners;
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_theme_list, container,false);
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        enabledListeners = Settings.Secure.getString(g().getContentResolver(), "enabled_notification_listeners");
        final String packageName = g().getPackageName();
        // The secure setting is null when no listener is enabled. Otherwise it lists component
        // names, so a package-name substring check decides access.
        if (enabledListeners == null || !enabledListeners.contains(packageName)) {
            a_2 builder = new a_2(g());
            builder.a.f = "Enable Notification Access to Answer Call";
            builder.a("Grant notification access for Caller Screen to answer incoming calls. Please enable it manually");
            builder.a(false);
            builder.a("CANCEL", new DismissDialogClickListener(this));
            builder.b("ENABLE IT NOW", new NotificationSettingsClickListener(this));
            builder.a().show();
        }

        requestQueue = c_2.b(g());

        recyclerView = view.findViewById(R.id.gif_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(g(), 2));

        fetchGifs();

        // The response listener adds into this list, so it must exist before the response is
        // delivered.
        gifs = new ArrayList<>();

        recyclerView.a(new RecyclerTouchListener(g(), new ThemeItemClickListener(this)));
    }

    public void fetchGifs() {
        // Shown here and dismissed by whichever of the response or error listener runs.
        final ProgressDialog progressDialog = ProgressDialog.show(g(), null, "Please Wait data Loading...");
        // 0 is a GET request
        i jsonArrayRequest = new i(0, gifUrl, null,new ThemeResponseListener(this,progressDialog),new ThemeErrorListener(this, progressDialog));
        requestQueue.a(jsonArrayRequest);
    }
}
