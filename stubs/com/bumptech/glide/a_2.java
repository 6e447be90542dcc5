// Stand-in for the image loading library's entry point (short name a_2): loads a URL into an
// ImageView, fetching and decoding off the main thread and setting the bitmap on the main thread.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class a_2 {
    private static a_2 instance;

    public final Retriever f = new Retriever();

    public static synchronized a_2 b(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public static Manager d(Activity activity) {
        return b(activity).f.b(activity);
    }

    // Hands out request managers.
    public static final class Retriever {
        public Manager b(Activity activity) {
            return new Manager();
        }
    }

    // Starts requests.
    public static final class Manager {
        public Request l(String url) {
            return new Request(url);
        }
    }

    // One image load.
    public static final class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        // Loads the image into the view; a null/empty url or a failed fetch leaves it alone.
        public void x(ImageView view) {
            // Glide instead treats a null model as a failure, clearing the view and showing any
            // fallback or error drawable.
            if (url == null || url.isEmpty() || view == null) {
                return;
            }
            Handler main = new Handler(Looper.getMainLooper());
            // Each load runs on its own thread with no cache, resizing or cancellation, while
            // Glide caches results, scales them to the view and cancels a view's earlier request.
            Thread thread = new Thread(() -> {
                Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return;
                }
                if (bitmap != null) {
                    main.post(() -> view.setImageBitmap(bitmap));
                }
            }, "image-load");
            thread.setDaemon(true);
            thread.start();
        }
    }
}
