/*
 * Runnable that ends the app's own process when run, through killProcess on myPid.
 */
package app.core.process;

public final class ProcessKiller implements Runnable {

    public static final ProcessKiller INSTANCE = new ProcessKiller();

    @Override
    public final void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
