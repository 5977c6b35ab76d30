// Stand-in for OptimusTask's task manager (not served here): runs queued tasks one at a time on the main thread;
// a task is done when it calls doNextTask(), or after getDuration() ms.
package com.lzx.optimustask;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public class OptimusTaskManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<OptimusTask> queue = new ArrayDeque<>();
    private OptimusTask current;

    public void addTask(OptimusTask task) {
        handler.post(() -> {
            queue.add(task);
            next();
        });
    }

    private void next() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        OptimusTask task = current = queue.poll();
        task.done = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                task.done = null;
                current = null;
                task.finishTask();
                handler.post(OptimusTaskManager.this::next);
            }
        };
        handler.postDelayed(task.done, task.getDuration());
        task.doTask();
    }
}
