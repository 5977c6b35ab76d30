// Stand-in for OptimusTask's task base (not served here): h() does the work, b() says it is done, e() runs after.
package h7;

public abstract class b {

    // Set by OptimusTaskManager while the task runs.
    public Runnable done;

    public abstract void h();

    public abstract void e();

    public abstract long getDuration();

    public void b() {
        Runnable finished = done;
        done = null;
        if (finished != null) {
            finished.run();
        }
    }
}
