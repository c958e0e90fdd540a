/*
 * Stand-in for the "LazyList" library (com.fedorvlasov.lazylist.ImageLoader): shows an image
 * from a URL in an ImageView without blocking the UI thread. The view shows R.drawable.stub at
 * once; the image is downloaded on a background thread (kept in a file in the cache dir and in
 * a memory cache) and set on the UI thread. A failed download leaves the stub. If the view was
 * asked for another URL meanwhile (list rows are reused), the older image is not set.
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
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
    private final File mCacheDir;

    public ImageLoader(Context context) {
        mCacheDir = new File(context.getCacheDir(), "lazylist");
        mCacheDir.mkdirs();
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
        File file = new File(mCacheDir, Integer.toHexString(url.hashCode()));
        if (file.length() > 0) {
            Bitmap b = decode(file);
            if (b != null) {
                return b;
            }
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // Written to a temporary file first, so no thread ever reads a half-written image.
            File part = File.createTempFile("img", ".part", mCacheDir);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            Bitmap b = decode(part);
            if (b == null || !part.renameTo(file)) {
                part.delete();
            }
            return b;
        } catch (Exception e) {
            Log.w("ImageLoader", "cannot load " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static Bitmap decode(File file) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            return data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
}
