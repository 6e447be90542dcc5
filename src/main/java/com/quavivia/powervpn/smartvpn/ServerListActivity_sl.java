/*
 * Shows one row per downloaded server with its country and flag; a tap passes that server to
 * MainActivity_ma.instance as a ServerChangeListener and then finishes.
 */
package com.quavivia.powervpn.smartvpn;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.AppConstants;
import app.model.ServerConfig;

import j.h_2;

import listener.ServerChangeListener;

/**
 * Lists the downloaded servers; a pick goes to the main screen, which reconnects with it.
 */
public class ServerListActivity_sl extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list_sl);

        LinearLayout serverListLayout = findViewById(R.id.server_list);
        // The list is read once here: an empty list gives an empty screen, and servers added later
        // appear only when the activity is created again.
        for (ServerConfig server : AppConstants.serverList) {
            View row = getLayoutInflater().inflate(R.layout.item_server_sl, serverListLayout, false);
            TextView countryText = row.findViewById(R.id.tv_server_country);
            countryText.setText(server.country);
            com.bumptech.glide.a_2.d(this)
                    .l(server.flag)
                    .x(row.findViewById(R.id.iv_server_flag));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the main screen must have set instance by then;
                    // otherwise selectServer is called on null and throws NullPointerException.
                    ServerChangeListener listener = MainActivity_ma.instance;
                    listener.selectServer(server);
                    // Finishes only after selectServer returns, so the main screen already holds
                    // the choice when it comes back to the front.
                    finish();
                }
            });
            serverListLayout.addView(row);
        }
    }
}
