/*
 * Callback for a chosen server; the server list screen calls it on MainActivity_ma.instance.
 */
package listener;

import app.model.ServerConfig;

public interface ServerChangeListener {
    void selectServer(ServerConfig server);
}
