// Stand-in for OptimusTask's task base (not served here): doTask() does the work, doNextTask() says it is done,
// finishTask() runs after.
package com.lzx.optimustask;

public abstract class OptimusTask {

    // Set by OptimusTaskManager while the task runs.
    public Runnable done;

    public abstract void doTask();

    public abstract void finishTask();

    public abstract long getDuration();

    public void doNextTask() {
        Runnable finished = done;
        done = null;
        if (finished != null) {
            finished.run();
        }
    }
}
