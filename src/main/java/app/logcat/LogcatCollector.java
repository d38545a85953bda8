/*
 * Starts a logcat child process at class load with every tag at verbose level, and builds the path
 * of a log file under the app's external cache directory. Both are fixed once, in the static
 * initializer.
 */
package app.logcat;

import app.core.DateFormats;
import app.util.AppUtils;

import com.ixsalio.android.supplier.App;

import java.io.File;

public final class LogcatCollector {

    /**
     * The tag filter "*:V" selects every tag at verbose priority.
     */
    public static final String[] LOGCAT_COMMAND = new String[]{"logcat", "*:V"};
    public static final LogcatCollector instance = null;

    public static final Process logcatProcess;
    public static final File logFile;
    public static int restartCount = 0;

    static {
        try {
            logcatProcess = Runtime.getRuntime().exec(LOGCAT_COMMAND);
            // The name has the form log/log_<formatted current time>-<pid>.log, so each process
            // and start time gets its own file.
            logFile = new File(App.getInstance().getExternalCacheDir(),
                    AppUtils.newBuilderWith("log/log_").append(DateFormats.formatDateTime(System.currentTimeMillis())).append('-')
                            .append(android.os.Process.myPid()).append(".log").toString());
        } catch (Throwable t) {
            // rethrowUnchecked never returns, so this throw is never reached. It only lets the
            // initializer end in a throw, so that no path leaves the final fields unassigned.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
