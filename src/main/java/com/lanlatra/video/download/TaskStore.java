/*
 * Persistence the manager uses: save after removal, update on changes, loadAll on restore.
 */
package com.lanlatra.video.download;

import java.util.List;

public interface TaskStore {

    void save(Task task);

    void update(Task task);

    List<Task> loadAll();
}
