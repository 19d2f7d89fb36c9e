/*
 * Static logging helper that writes to the Android log under one tag, with a "[file|method]"
 * prefix naming the caller. warn messages can also be appended, with a timestamp, to a text file
 * on external storage when file logging is enabled; info goes to the log only. configure sets both
 * switches. Until it is called, logging is on and file output is off.
 */
package com.book.kindlepush.common.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class Logger {

    private static String tag = "TAG";
    private static boolean enabled = true;
    private static boolean fileLogEnabled = false;
    private static String logPath = "mnt/sdcard/log.txt";
    private static String dateFormat = "yyyy-MM-dd HH:mm:ss:SSS";

    /**
     * 判断SDCard是否存在
     */
    private static boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @SuppressLint("SimpleDateFormat")
    public static void logToFile(String msg) {
        // The line is the formatted time, a tab, then the message, so each file entry can be read
        // back in time order.
        writeIfEnabled(new SimpleDateFormat(dateFormat).format(System
                .currentTimeMillis()) + "\t" + msg, logPath);
    }

    public static void appendToFile(String msg, String logPath) {
        // A null message writes nothing. Without a mounted card, an error is logged instead of
        // writing.
        if (msg == null) {
            return;
        }
        if (!isSdcardMounted()) {
            Log.e(tag, "No sdcard!");
            return;
        }

        File logFile = new File(logPath);
        FileOutputStream fos = null;
        try {
            // Append mode keeps earlier lines. Each entry gets a trailing newline, and its bytes
            // use the platform default charset.
            fos = new FileOutputStream(logFile, true);
            msg = msg + "\n";
            fos.write(msg.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeIfEnabled(String msg, String logPath) {
        if (fileLogEnabled) {
            Logger.appendToFile(msg, logPath);
        }
    }

    private static String formatMessage(String fileName, String functionName) {
        // For file "Main.java" and method "run" this gives "[Main.java|run]", which is placed
        // before the message.
        return "[" + fileName + "|" + functionName + "]";
    }

    static public void configure(boolean isDebug, boolean isFileLogEnabled) {
        enabled = isDebug;
        fileLogEnabled = isFileLogEnabled;
    }

    public static String withCallerInfo(String message) {
        // Frame 4 is a fixed depth that suits calls coming through warn or info. Calling this
        // method directly reports the caller's caller instead.
        String fileName = Thread.currentThread().getStackTrace()[4]
                .getFileName();
        String methodName = Thread.currentThread().getStackTrace()[4]
                .getMethodName();

        return formatMessage(fileName, methodName) + message;
    }

    static public void warn(String message) {
        if (enabled) {
            String log = withCallerInfo(message);
            Log.w(tag, log);
            logToFile(log);
        }
    }

    static public void info(String message) {
        if (enabled) {
            String log = withCallerInfo(message);
            Log.i(tag, log);
        }
    }
}
