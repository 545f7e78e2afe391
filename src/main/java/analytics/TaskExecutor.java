/*
 * Runs a Runnable according to an integer mode. Mode 1 posts it to MainThread's handler, modes 0,
 * 2 and 3 run it inline on the caller's thread, and any other value starts a new Thread for it.
 * DIRECT uses mode 0, so with DIRECT, execute finishes the task before returning.
 */
package analytics;

import threads.MainThread;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public static final TaskExecutor DIRECT = new TaskExecutor(0);
    public final int mode;

    public TaskExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                break;
            case 1:
                MainThread.handler().post(runnable);
                break;
            case 2:
                runnable.run();
                break;
            case 3:
                runnable.run();
                break;
            default:
                new Thread(runnable).start();
                break;
        }
    }
}
