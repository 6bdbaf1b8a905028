/*
 * Static logging entry points that take a tag and a message, some also a Throwable or an object.
 * Every body is empty, so calls have no effect. Arguments are still evaluated by the caller,
 * including any string concatenation, such as the one in LastIndexLoader.
 */
package com.soldeno.lysn;

public class Logger {

    public static void logVerbose(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg, Throwable tr) {
    }

    public static void logError(String tag, String msg) {
    }

    public static void logTrace(String tag, String msg) {
    }

    public static void logEvent(String tag, String msg) {
    }

    public static void logState(String tag, String msg) {
    }

    public static void logObject(String tag, String msg, Object obj) {
    }

    public static void logNote(String tag, String msg) {
    }

    public static void logDetail(String tag, String msg) {
    }

    public static void logException(String tag, String msg, Throwable tr) {
    }

    public static void log(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void logMessage(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void error(String tag, String msg, Throwable tr) {
    }
}
