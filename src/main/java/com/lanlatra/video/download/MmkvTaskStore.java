/*
 * Persists download tasks in an MMKV store, keyed by each task's uri key. update encodes the task
 * under that key, save removes the key's entry, and loadAll decodes every stored key into a sorted
 * list.
 */
package com.lanlatra.video.download;

import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MmkvTaskStore implements TaskStore {
    private final MMKV store;

    public MmkvTaskStore(String name) {
        this.store = MMKV.mmkvWithID(name);
    }

    @Override
    public void save(Task task) {
        store.remove(task.getUriKey());
    }

    @Override
    public void update(Task task) {
        String key = task.getUriKey();
        store.encode(key, task);
        Log.i("DownloadTask", "Save task:id:" + key);
    }

    @Override
    public List<Task> loadAll() {
        String[] keys = store.allKeys();
        // An empty store returns null, not an empty list.
        if (keys == null || keys.length == 0) {
            return null;
        }
        List<Task> tasks = new ArrayList<>(keys.length);
        for (String key : keys) {
            try {
                Task task = store.decodeParcelable(key, Task.class);
                tasks.add(task);
            } catch (Throwable e) {
                // An entry that fails to decode is deleted, so it is skipped on every later load.
                store.remove(key);
            }
        }
        // Ordered by Task's own compareTo.
        Collections.sort(tasks);
        return tasks;
    }
}
