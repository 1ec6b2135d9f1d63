/*
 * Lists GIF wallpapers in a two-column grid. On view creation it first checks whether this app is
 * among the enabled notification listeners. If not, it shows a non-cancelable dialog whose buttons
 * either dismiss it or open the notification listener settings. It then builds a Volley queue,
 * sets up the RecyclerView and requests a JSON array from the GIF category URL behind a progress
 * dialog. ThemeResponseListener fills gifs and sets the adapter, ThemeErrorListener only closes
 * the dialog, and taps go to ThemeItemClickListener.
 */
package app.wallpaper.ui2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import app.model.ItemInfo;
import app.ui.RecyclerTouchListener;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.RequestQueue;

import app.config.AppConfig;
import com.talbebex.wallpaper.R;

import java.util.ArrayList;

public class GifFragment extends Fragment {
    public String gifUrl = AppConfig.serverUrl + "category/GIF/wallpaper";
    public  RequestQueue requestQueue;
    public RecyclerView recyclerView;
    public ArrayList<ItemInfo> gifs;
    public String enabledListeners;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_theme_list, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The secure setting is read as one string listing enabled listener components. A
        // substring test on the package name decides the case, and null means no listener is
        // enabled.
        enabledListeners = Settings.Secure.getString(getActivity().getContentResolver(), "enabled_notification_listeners");
        final String packageName = getActivity().getPackageName();
        if (enabledListeners == null || !enabledListeners.contains(packageName)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Enable Notification Access to Answer Call");
            builder.setMessage("Grant notification access for Caller Screen to answer incoming calls. Please enable it manually");
            // Back presses and outside taps do not close the dialog; only its two buttons do.
            builder.setCancelable(false);
            builder.setNegativeButton("CANCEL", new DismissDialogClickListener(this));
            builder.setPositiveButton("ENABLE IT NOW", new NotificationSettingsClickListener(this));
            builder.create().show();
        }

        requestQueue = Volley.newRequestQueue(getActivity());

        recyclerView = view.findViewById(R.id.gif_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        fetchGifs();

        gifs = new ArrayList<>();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new ThemeItemClickListener(this)));
    }

    public void fetchGifs() {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, "Please Wait data Loading...");
        // The same progress dialog goes to both listeners, so it is dismissed on success and on
        // failure.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, gifUrl, null,new ThemeResponseListener(this,progressDialog),new ThemeErrorListener(this, progressDialog));
        requestQueue.add(jsonArrayRequest);
    }
}
