/*
 * Backs the server list screen. onCreateViewHolder inflates a row, and onBindViewHolder fills its
 * flag and name from serverList and wires a click to select. select copies the chosen server into
 * the main screen's fields, text and icon, stopping a running connection first. It then runs
 * StatsUpdater on a new thread, posts ServerPingRunnable to the main looper and closes the list
 * screen.
 */
package adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvoro.vpnproxy.speedvpn.R;
import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;
import com.elvoro.vpnproxy.speedvpn.activity.V_ServerListActivity;
import com.elvoro.vpnproxy.speedvpn.model.ServerModel;

import java.util.ArrayList;

import listeners.ServerPingRunnable;
import listeners.StatsUpdater;

/** Rows of flag and name; picking one makes it the main screen's server and connects to it. */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ViewHolder> {
    public ArrayList<ServerModel> serverList;
    public final V_ServerListActivity activity;

    public ServerAdapter(ArrayList<ServerModel> serverList, V_ServerListActivity activity) {
        this.serverList = serverList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ServerModel server = serverList.get(position);
        holder.name.setText(server.getName());
        Glide.with(activity).load(server.getImage()).into(holder.flag);
        // The lambda captures this position's server, so a recycled row gets a fresh listener on
        // every bind.
        holder.itemView.setOnClickListener(view -> select(server));
    }

    @Override
    public int getItemCount() {
        return serverList.size();
    }

    public void select(ServerModel server) {
        // select depends on V_MainActivity.mainInstance being set and being a V_MainActivity.
        V_MainActivity main = (V_MainActivity) V_MainActivity.mainInstance;
        // The running connection is stopped before the selected server and its ovpn address are
        // replaced below.
        if (main.connected) {
            main.stopVpn();
        }
        main.selectedServer = server;
        main.ovpnConfig = server.getOvpn();
        main.serverName = server.getName();
        main.serverNameText.setText(server.getName());
        Glide.with(main.getApplicationContext()).load(server.getImage()).into(main.selectedServerIcon);
        Handler handler = new Handler(Looper.getMainLooper());
        // The config downloads off the UI thread; the VPN is then toggled on it.
        new Thread(() -> {
            new StatsUpdater(main).run();
            // StatsUpdater.run has returned on the worker thread before ServerPingRunnable is
            // posted, so the main looper always runs them in that order.
            handler.post(new ServerPingRunnable(main));
        }).start();
        // Finishing the list screen returns the user to the main screen while the worker thread
        // may still be running.
        activity.finish();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.img_flag);
            name = itemView.findViewById(R.id.tv_country);
        }
    }
}
