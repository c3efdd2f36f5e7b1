// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport, stand-in: crashes are logged locally): logs an uncaught crash, then lets the previous handler run.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Only Java uncaught exceptions are caught, by chaining the default handler; appId and isDebug are
 * ignored here, whereas the real Bugly SDK uses the app id to upload reports to its service.
 */
public class CrashReport {

    /** Installs the crash logger once; later calls do nothing. */
    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof CrashLogger) return;
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(previous, strategy));
    }

    private static final class CrashLogger implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;
        private final UserStrategy strategy;

        CrashLogger(Thread.UncaughtExceptionHandler previous, UserStrategy strategy) {
            this.previous = previous;
            this.strategy = strategy;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            String channel = strategy != null ? strategy.appChannel : null;
            String deviceId = strategy != null ? strategy.deviceId : null;
            Log.e("CrashReport", "crash in " + thread.getName() + " (channel " + channel + ", device " + deviceId + ")", throwable);
            if (previous != null) previous.uncaughtException(thread, throwable);
        }
    }

    public static class UserStrategy {
        private String appChannel;
        private String deviceId;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public UserStrategy setDeviceID(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
    }
}
