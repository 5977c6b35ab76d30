// Stand-in for OptimusTask's task manager (not served here): runs queued tasks one at a time on the main thread;
// a task is done when it calls b(), or after getDuration() ms.
package com.lzx.optimustask;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

import h7.b;

public class OptimusTaskManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<b> queue = new ArrayDeque<>();
    private b current;

    public void h(b task) {
        handler.post(() -> {
            queue.add(task);
            next();
        });
    }

    private void next() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        b task = current = queue.poll();
        task.done = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                task.done = null;
                current = null;
                task.e();
                handler.post(OptimusTaskManager.this::next);
            }
        };
        handler.postDelayed(task.done, task.getDuration());
        task.h();
    }
}
