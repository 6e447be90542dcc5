// Stand-in for the REST library's call (short name ia.b_2): one HTTP request over
// java.net.HttpURLConnection, its result posted to the main looper.
package ia;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import z9.b0_2;
import z9.d0_2;
import z9.e0_2;
import z9.t_2;
import z9.v_2;

public final class b_2<T> {
    private final v_2 client;
    private final String method;
    private final URL url;
    private final b0_2 body;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    // method is "GET" or "POST"; body is sent only for POST
    public b_2(v_2 client, String method, URL url, b0_2 body) {
        this.client = client;
        this.method = method;
        this.url = url;
        this.body = body;
    }

    // Runs the request on a new thread. callback.a gets any HTTP answer, callback.b a transport
    // failure; both run on the main looper, and not at all once the call is cancelled.
    public void j(d_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            try {
                n_2<T> response = execute();
                main.post(() -> {
                    if (!cancelled) {
                        callback.a(this, response);
                    }
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (!cancelled) {
                        callback.b(this, e);
                    }
                });
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private n_2<T> execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        connection = conn;
        try {
            conn.setConnectTimeout(client.r);
            conn.setReadTimeout(client.s);
            conn.setRequestMethod(method);
            if (method.equals("POST") && body != null) {
                byte[] bytes = body.bytes();
                conn.setDoOutput(true);
                if (body.contentType() != null) {
                    conn.setRequestProperty("Content-Type", body.contentType().toString());
                }
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = conn.getResponseCode();
            e0_2 responseBody = null;
            if (code >= 200 && code < 300) {
                String type = conn.getContentType();
                try (InputStream in = conn.getInputStream()) {
                    responseBody = new e0_2(type != null ? t_2.a(type) : null, in.readAllBytes());
                }
            }
            return new n_2<>(new d0_2(code), (T) responseBody);
        } finally {
            conn.disconnect();
        }
    }
}
