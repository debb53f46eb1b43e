// Stands in for Realm's io.realm.log.RealmLog: messages go to java.util.logging.
package io.realm.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class RealmLog {
    private static final Logger LOGGER = Logger.getLogger("Realm");

    private RealmLog() {
    }

    private static void log(Level level, Throwable throwable, String message, Object... args) {
        if (!LOGGER.isLoggable(level)) {
            return;
        }
        String text = message == null ? "" : (args == null || args.length == 0 ? message : String.format(message, args));
        LOGGER.log(level, text, throwable);
    }

    /** debug */
    public static void a(String message, Object... args) {
        debug(message, args);
    }

    public static void debug(String message, Object... args) {
        log(Level.FINE, null, message, args);
    }

    public static void debug(Throwable throwable, String message, Object... args) {
        log(Level.FINE, throwable, message, args);
    }

    public static void info(String message, Object... args) {
        log(Level.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        log(Level.WARNING, null, message, args);
    }

    public static void warn(Throwable throwable, String message, Object... args) {
        log(Level.WARNING, throwable, message, args);
    }

    public static void error(String message, Object... args) {
        log(Level.SEVERE, null, message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        log(Level.SEVERE, throwable, message, args);
    }
}
