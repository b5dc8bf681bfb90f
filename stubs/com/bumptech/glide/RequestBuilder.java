// Stand-in for Glide's RequestBuilder: loads the model's bytes off the main thread and shows the decoded image, with placeholder and error drawables.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Map<Object, Object> PENDING = new WeakHashMap<>();

    protected final Context context;
    private final Class<TranscodeType> transcodeClass;
    private Object model;
    private int placeholderId;
    private Drawable placeholderDrawable;
    private int errorId;
    private Drawable errorDrawable;

    public RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        this.placeholderDrawable = drawable;
        return this;
    }

    public RequestBuilder<TranscodeType> error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> error(Drawable drawable) {
        this.errorDrawable = drawable;
        return this;
    }

    /**
     * Returns the builder unchanged, and so do the option methods below: no caching, sizing,
     * cropping, transform or cross-fade is applied, while Glide applies each of them.
     */
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        return this;
    }

    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder<TranscodeType> override(int width, int height) {
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        return this;
    }

    public RequestBuilder<TranscodeType> centerInside() {
        return this;
    }

    public RequestBuilder<TranscodeType> circleCrop() {
        return this;
    }

    public RequestBuilder<TranscodeType> dontAnimate() {
        return this;
    }

    public RequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return this;
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return this;
    }

    private Drawable drawable(int id, Drawable drawable) {
        return drawable != null ? drawable : id != 0 ? context.getDrawable(id) : null;
    }

    static void cancel(Object target) {
        synchronized (PENDING) {
            PENDING.remove(target);
        }
    }

    public void into(final ImageView view) {
        into(new Target<TranscodeType>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable error) {
                view.setImageDrawable(error);
            }

            @Override
            public void onResourceReady(TranscodeType resource, com.bumptech.glide.request.transition.Transition<? super TranscodeType> transition) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((Drawable) resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        }, view);
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        into(target, target);
        return target;
    }

    private void into(final Target<TranscodeType> target, final Object key) {
        final Object request = new Object();
        synchronized (PENDING) {
            PENDING.put(key, request);
        }
        final Drawable placeholder = drawable(placeholderId, placeholderDrawable);
        target.onLoadStarted(placeholder);
        final Object source = model;
        if (source instanceof Integer || source instanceof Drawable || source instanceof Bitmap) {
            deliver(target, key, request, resource(source));
            return;
        }
        // Every load fetches and decodes again with no memory or disk cache, and a GIF decodes
        // only to its first frame as a still bitmap, unlike Glide.
        EXECUTOR.execute(() -> {
            Object result = null;
            try {
                byte[] bytes = fetch(source);
                if (bytes != null) {
                    // Decodes at full size; Glide downsamples to the target's size.
                    result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception ignored) {
            }
            final Object loaded = result;
            new Handler(Looper.getMainLooper()).post(() -> deliver(target, key, request, resource(loaded)));
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(Target<TranscodeType> target, Object key, Object request, Object resource) {
        synchronized (PENDING) {
            if (PENDING.get(key) != request) {
                return;
            }
            PENDING.remove(key);
        }
        if (resource == null) {
            Drawable error = drawable(errorId, errorDrawable);
            target.onLoadFailed(error != null ? error : drawable(placeholderId, placeholderDrawable));
        } else {
            target.onResourceReady((TranscodeType) resource, null);
        }
    }

    private Object resource(Object source) {
        if (source instanceof Integer) {
            source = context.getDrawable((Integer) source);
        }
        if (transcodeClass == Bitmap.class) {
            if (source instanceof BitmapDrawable) {
                return ((BitmapDrawable) source).getBitmap();
            }
            return source instanceof Bitmap ? source : null;
        }
        if (source instanceof Bitmap) {
            return new BitmapDrawable(context.getResources(), (Bitmap) source);
        }
        return source;
    }

    private static byte[] fetch(Object source) throws Exception {
        if (source == null) {
            return null;
        }
        String s = source.toString();
        InputStream in;
        // Only http(s) URLs, file: URIs, File objects and plain paths are read; any other model,
        // such as a content: URI, fails and shows the error drawable, where Glide loads it.
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
            if (connection.getResponseCode() != 200) {
                return null;
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(source instanceof File ? (File) source
                    : new File(s.startsWith("file:") ? Uri.parse(s).getPath() : s));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
