/*
 * Reads the five string settings for a saved server from a private preferences file and returns
 * them as a ServerConfig. Any key that was never written comes back as an empty string.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.ServerConfig;

public class ServerConfigStore {


    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    public ServerConfigStore(Context context) {

        // MODE_PRIVATE lets only this app's user id read the file.
        prefs = context.getSharedPreferences(
                "CakeVPNPreference", Context.MODE_PRIVATE);

       editor = prefs.edit();


    }

    public ServerConfig getServerConfig() {

        return new ServerConfig(

                prefs.getString("server_country", ""),
                prefs.getString("server_ovpn", ""),
                prefs.getString("server_flag", ""),
                prefs.getString("server_ovpn_user", ""),

                prefs.getString("server_ovpn_password", "")
        );
    }

}
