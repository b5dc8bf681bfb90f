/*
 * Keeps one value per class, serialized as JSON into files under a hashed subdirectory of the app
 * files directory and mirrored in a ten-entry in-memory LruCache. put, get and remove run through
 * the synchronized save, load and deleteEntry, which build the file path from the hashed class
 * name plus, for UserScoped classes, a per-user subdirectory. Listeners registered per class
 * receive each change on the main thread. Storing or deleting the User value updates hasUser, and
 * a login-state change clears the memory cache and re-delivers every UserScoped value to its
 * listeners. init must run before getInstance.
 */
package com.lanlatra.basic.global;

import android.app.Application;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.disk.DiskLruCache;
import com.lanlatra.basic.util.GsonProvider;
import com.lanlatra.basic.util.HashUtils;
import com.lanlatra.basic.util.IoUtils;
import com.lanlatra.basic.util.ObjectUtils;
import com.lanlatra.basic.util.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import kotlin.collections.CollectionsKt;

/**
 * desc : 全局数据存储
 */
public final class GlobalStore {
    public static GlobalStore instance;

    /**
     * Created lazily on first cache write and keyed only by the hashed class name, so a UserScoped
     * class holds one cached value at a time, which is why onUserChanged empties it.
     */
    private LruCache<String, Object> memoryCache;

    private final File directory;

    /**
     * Per-class listener lists are plain ArrayLists; additions and removals happen under the
     * store's own monitor.
     */
    private final ConcurrentMap<Class<?>, List<Listener<?>>> listeners = new ConcurrentHashMap<>();

    private final Serializer serializer;

    /**
     * Whether a User value is currently stored; onUserChanged compares against it to detect login
     * and logout.
     */
    private volatile boolean hasUser = false;

    private GlobalStore(Application application) {
        directory = new File(application.getFilesDir(), HashUtils.hash("global_v2"));
        serializer = new GsonSerializer();
    }

    /**
     * 保存实例，传入null则删除
     */
    public <T> void put(Class<T> clazz, T t) {
        // Passing no id and match true makes a UserScoped value follow whichever user is logged in
        // at the time of the call.
        save(clazz, t, null, true);
    }

    /**
     * 删除实例，返回内存缓存中的旧值
     */
    public <T> T remove(Class<T> clazz) {
        // Returns the old value only when it was in the memory cache; a value present only on disk
        // yields null even though its file is deleted.
        return deleteEntry(clazz, null, true);
    }

    /**
     * 读取实例，优先使用内存缓存
     */
    public <T> T get(Class<T> clazz) {
        return load(clazz, null, true);
    }

    /**
     * 添加数据变化监听，并立即回调当前值
     */
    public <T> void addListener(Class<T> clazz, Listener<T> listener) {
        addListener(clazz, listener, true);
    }

    /**
     * 添加数据变化监听，id为true时立即回调当前值
     */
    public <T> void addListener(Class<T> clazz, Listener<T> listener,
                                boolean id) {
        List<Listener<T>> listeners;
        synchronized (this) {
            listeners = (List) this.listeners.get(clazz);
            if (listeners == null) {
                listeners = new ArrayList<>();
                this.listeners.put(clazz, (List) listeners);
            }
            listeners.add(listener);
        }
        // This first callback runs on the calling thread, outside the lock, unlike change
        // notifications, which go through the main thread.
        if (id) {
            T t = get(clazz);
            listener.onValue(t);
        }
    }

    public <T> boolean removeListener(Class<T> clazz, Listener<T> listener) {
        List<Listener<T>> listeners = (List) this.listeners.get(clazz);
        if (listeners == null) {
            return false;
        }
        synchronized (this) {
            return listeners.remove(listener);
        }
    }

    /**
     * Caches the value before writing the file, so a failed write still leaves the new value
     * visible to get; IO and runtime errors are printed and swallowed, and listeners are still
     * notified.
     */
    private synchronized <T> void save(Class<T> t, @Nullable T t1, String id, boolean match) {
        String key = HashUtils.hash(t.getName());
        if (t1 == null) {
            deleteEntry(t, id, match);
            return;
        }
        // With match true, as every public method passes, matchesUser returns true, so public
        // calls always update the cache and listeners.
        boolean matchId = matchesUser(t, match, id);
        if (matchId) {
            if (memoryCache == null) {
                memoryCache = new LruCache<>(10);
            }
            memoryCache.put(key, t1);
        }
        try {
            File file = getFile(key, resolveKey(t, id, match));
            File parentFile = file.getParentFile();
            // Makes sure the parent is a directory and the target path is not one, deleting
            // whatever occupies either spot.
            if (parentFile.exists()) {
                if (parentFile.isFile()) {
                    // 目录是文件，则移除后重建目录
                    parentFile.delete();
                    parentFile.mkdirs();
                } else if (file.isDirectory()) {
                    // 如果目录准备创建的文件已是目录，则删除
                    file.delete();
                }
            } else {
                if (parentFile.isFile()) {
                    parentFile.delete();
                }
                parentFile.mkdirs();
            }
            // Writing to a sibling .tp file and renaming it over the target keeps a partly written
            // file from replacing the last complete one.
            File tempFile = tempFile(file);

            OutputStream outputStream = new FileOutputStream(tempFile);
            serializer.write(outputStream, t1);
            tempFile.renameTo(file);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Only a User value that matches the current user can flip the login state here.
        if (matchId && t == User.class) {
            onUserChanged(t1);
        }
        if (matchId) {
            notifyListeners(t, t1);
        }
    }

    /**
     * createNewFile does nothing when the file already exists and its failure is only printed; the
     * FileOutputStream opened afterwards creates or truncates the file anyway.
     */
    private File tempFile(File file) {
        File temp = new File(file.getAbsolutePath() + ".tp");
        try {
            temp.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns the subdirectory name, or null for the root: a non-UserScoped class gets null; a
     * UserScoped class gets the current user's id when match is true and someone is logged in,
     * e.g. "42" for user id 42, otherwise the given id, which is null from the public methods.
     */
    private String resolveKey(Class<?> clazz, String id, boolean match) {
        String subDir;
        if (!UserScoped.class.isAssignableFrom(clazz)) {
            // 不支持用户区分
            subDir = null;
        } else if (match && User.isLogin()) {
            // 支持用户区分 且 处于登录状态
            subDir = String.valueOf(User.getCurrent().getId());
        } else {
            // 支持用户区分 未登录状态
            subDir = id;
        }
        return subDir;
    }

    /**
     * With subDir "42" and key k the file is directory/42/k; with null it is directory/k.
     */
    private File getFile(String key, String subDir) {
        if (subDir == null) {
            return new File(directory, key);
        } else {
            return new File(directory, subDir + File.separator + key);
        }
    }


    /**
     * Deletes the file, then clears the cache entry and notifies listeners with null only when
     * matchesUser holds.
     */
    private synchronized <T> T deleteEntry(Class<T> t, String id, boolean match) {
        String key = HashUtils.hash(t.getName());
        try {
            File file = getFile(key, resolveKey(t, id, match));
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        // Removing User always reports a logout to onUserChanged, whether or not a file existed.
        if (t == User.class) {
            onUserChanged(null);
        }

        boolean matchesUser = matchesUser(t, match, id);
        if (matchesUser && memoryCache != null) {
            notifyListeners(t, null);
            return (T) memoryCache.remove(key);
        } else if (matchesUser) {
            notifyListeners(t, null);
        }
        return null;
    }

    /**
     * Looks in the memory cache first, then the file, and caches what the file yields only when
     * matchesUser holds.
     */
    private synchronized <T> T load(Class<T> t, String id, boolean match) {
        String key = HashUtils.hash(t.getName());
        T t1 = null;

        boolean matchId = matchesUser(t, match, id);
        if (matchId && memoryCache != null) {
            t1 = t.cast(memoryCache.get(key));
        }
        if (t1 == null) {
            File file = getFile(key, resolveKey(t, id, match));
            if (file.exists()) {
                try {
                    // A failure inside the serializer returns null rather than throwing, so a
                    // corrupt or version-mismatched file behaves like a missing one.
                    t1 = serializer.read(t, new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (matchId && t1 != null) {
                if (memoryCache == null) {
                    memoryCache = new LruCache<>(10);
                }
                memoryCache.put(key, t1);
            }
        }
        // Loading User refreshes hasUser without notifying anyone, so a later save or delete
        // compares against the state last seen.
        if (t == User.class) {
            hasUser = t1 != null;
        }
        return t1;
    }

    /**
     * Only a UserScoped class with match false is restricted: id must then be null when nobody is
     * logged in, or equal the logged-in user's id as a string, e.g. id "42" for user 42.
     */
    private boolean matchesUser(Class<?> clazz, boolean match, String id) {
        if (!match && UserScoped.class.isAssignableFrom(clazz)) {
            if (User.getCurrent() == null) {
                // 未登录时 仅匹配未指定的id
                return id == null;
            } else {
                // id是否与当前登录用户相同
                return ObjectUtils.equals(String.valueOf(User.getCurrent().getId()),
                        id);
            }
        }
        return true;
    }

    private <T> void notifyListeners(Class<T> clazz, T value) {
        List<Listener<T>> listeners = (List) this.listeners.get(clazz);
        if (listeners == null) {
            return;
        }
        // The list is copied now because the callbacks run later on the main thread while other
        // threads may change it.
        final Object[] snapshot = listeners.toArray();
        // 通知
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Object listener : snapshot) {
                    ((Listener<T>) listener).onValue(value);
                }
            }
        });
    }

    /**
     * Throws until init has been called once.
     */
    public static GlobalStore getInstance() {
        if (instance == null) {
            throw new RuntimeException("init");
        }
        return instance;
    }

    /**
     * Only a switch between having and not having a User triggers work; saving a different User
     * while one is stored changes nothing here.
     */
    private <T> void onUserChanged(T user) {
        boolean olHasUser = hasUser;
        hasUser = user != null;
        if (olHasUser != hasUser) {
            // 用户登录状态改变
            memoryCache.evictAll();
            // Each UserScoped class with listeners is reloaded through get, which reads the new
            // user's subdirectory because the cache was just emptied.
            for (Class<?> clazz : CollectionsKt.filter(listeners.keySet(),
                    UserScoped.class::isAssignableFrom)) {
                notifyListeners((Class<Object>) clazz, get(clazz));
            }
        }
    }

    /**
     * Later calls keep the first instance and ignore the new Application.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new GlobalStore(application);
        }
    }

    /**
     * Classes implementing this marker are stored in a per-user subdirectory.
     */
    public interface UserScoped {
    }

    public interface Serializer {

        <T> T read(Class<T> clazz, InputStream inputStream);

        <T> void write(OutputStream outputStream, T t);
    }

    public interface Listener<T> {
        void onValue(@Nullable T value);
    }

    static final class GsonSerializer implements Serializer {
        private final Gson gson;

        GsonSerializer() {
            this.gson = GsonProvider.get();
        }

        @Override
        public <T> T read(final Class<T> clazz, InputStream inputStream) {
            T t = null;
            try {
                String json = DiskLruCache.readFully(inputStream);
                Version version = clazz.getAnnotation(Version.class);
                if (version == null) {
                    t = gson.fromJson(json, clazz);
                    return t;
                }
                // 带版本的数据以 GlobalData<T> 包装，版本不一致则丢弃
                ParameterizedType type = new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[]{clazz};
                    }

                    @Override
                    public Type getRawType() {
                        return GlobalData.class;
                    }

                    @Override
                    public Type getOwnerType() {
                        return null;
                    }
                };
                // The hand-built GlobalData<clazz> type lets Gson read the inner data field as the
                // requested class rather than a generic map.
                GlobalData<T> globalData = gson.fromJson(json, type);
                // A stored version different from the annotation's current value, e.g. 1 on disk
                // against 2 in code, discards the data and returns null.
                if (globalData != null && globalData.getVersion() == version.value()) {
                    return globalData.getData();
                }
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
            // Reached only after a caught exception, so t is still null here.
            return t;
        }

        @Override
        public <T> void write(OutputStream outputStream, T t) {
            if (t == null) {
                return;
            }
            // The annotation is read from the value's runtime class, which can be a subclass of
            // the class the value is stored under.
            Class<? extends Object> clazz = t.getClass();
            Version version = clazz.getAnnotation(Version.class);
            String json;
            if (version == null) {
                json = gson.toJson(t);
            } else {
                GlobalData globalData = new GlobalData();
                globalData.setVersion(version.value());
                globalData.setData(t);
                json = gson.toJson(globalData);
            }
            OutputStreamWriter writer = null;
            try {
                writer = new OutputStreamWriter(outputStream);
                writer.write(json);
                writer.flush();
            } catch (Throwable e) {
                e.printStackTrace();
                // Rethrowing lets save's catch skip the rename, so the previous file stays in
                // place.
                throw new RuntimeException(e);
            } finally {
                // Closing the writer also closes the FileOutputStream that save opened.
                IoUtils.closeQuietly(writer);
            }
        }
    }
}
