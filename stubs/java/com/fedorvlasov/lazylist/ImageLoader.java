/*
 * Stand-in for the "LazyList" library (com.fedorvlasov.lazylist.ImageLoader): shows an image
 * from a URL in an ImageView without blocking the UI thread. The view shows R.drawable.stub at
 * once; the image is downloaded on a background thread (kept in a memory cache) and set on the
 * UI thread. A failed download leaves the stub. If the view was asked for another URL meanwhile
 * (list rows are reused), the older image is not set.
 */
package com.fedorvlasov.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private final LruCache<String, Bitmap> mMemoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 16 << 20)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return Math.max(1, value.getByteCount());
                }
            };
    /** The URL each view was last asked to show. */
    private final Map<ImageView, String> mViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "ImageLoader");
        t.setDaemon(true);
        return t;
    });
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is unused here, so images live only in the memory cache; the LazyList
     * ImageLoader also uses the context for a file cache on disk.
     */
    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        mViews.put(imageView, url == null ? "" : url);
        Bitmap cached = url == null ? null : mMemoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(R.drawable.stub);
        if (url == null || url.length() == 0) {
            return;
        }
        mExecutor.execute(() -> {
            if (!url.equals(mViews.get(imageView))) {
                return;
            }
            final Bitmap bitmap = load(url);
            if (bitmap == null) {
                return;
            }
            mMemoryCache.put(url, bitmap);
            mHandler.post(() -> {
                if (url.equals(mViews.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private Bitmap load(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                // The bitmap is decoded at full size here, whereas the LazyList ImageLoader
                // decodes a scaled-down copy.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Log.w("ImageLoader", "cannot load " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
