/*
 * Static helpers for an Android messaging client, shared by many screens and not tied to any one
 * of them. Several groups work together: timestamp parsing and date formatting over lazily built,
 * process-wide formatter fields; resolving content URIs to file paths and copying their bytes into
 * local files, also in a background batch; AES string encryption; Hangul-aware substring search;
 * and checks on activity, fragment and context lifetime plus system bar styling. The formatter
 * fields are shared mutable state, and clearDateFormats drops the locale-dependent ones so the
 * next call rebuilds them.
 */
package com.soldeno.lysn.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.file.FileBoxManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {

    /**
     * Parser for yyyyMMddHHmmss stamps, fixed to GMT+0900; built on first call to
     * getTimestampFormat and shared by all parse callers.
     */
    static SimpleDateFormat timestampFormat;
    /**
     * Same pattern as timestampFormat, but the parse methods reset its zone to the device default
     * before each use, so those methods are synchronized around it.
     */
    private static SimpleDateFormat kstTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
    /**
     * Parser for two-digit-year yyMMddHHmmss stamps in GMT+0900, built on first use by
     * getShortTimestampFormat.
     */
    static SimpleDateFormat shortTimestampFormat;
    /**
     * yyyyMMdd formatter in the device zone, used only by isToday to compare calendar days;
     * clearDateFormats does not reset it.
     */
    static SimpleDateFormat dateOnlyFormat;

    /**
     * Locale-dependent formatters, each built on first use from the locale or system settings of
     * that moment and reused until clearDateFormats sets them back to null.
     */
    static DateFormat dateStyleFormat;
    static DateFormat longDateStyleFormat;
    static DateFormat systemDateFormat;
    static DateFormat timeStyleFormat;
    static DateFormat systemTimeFormat;

    /**
     * Empty means not built yet; getUserAgent fills it once and returns the cached string
     * afterwards.
     */
    private static String userAgent = "";

    /**
     * Style 0 gives a medium time in the default Java locale, style 1 follows the device
     * 12/24-hour setting, and any other style returns an empty string.
     */
    public static String formatTime(Context context, Date date, int style) {
        String ret = "";
        switch (style) {
            case 0:
                if (timeStyleFormat == null) {
                    timeStyleFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
                }
                ret = timeStyleFormat.format(date);
                break;
            case 1:
                if (systemTimeFormat == null) {
                    systemTimeFormat = android.text.format.DateFormat.getTimeFormat(context);
                }
                ret = systemTimeFormat.format(date);
                break;
        }
        return ret;
    }

    /**
     * Prefers the provider's display name for content URIs and otherwise falls back to the last
     * segment of the URI path, so "/a/b/photo.jpg" yields "photo.jpg".
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                // A missing row or column leaves result null, which sends control to the path
                // fallback below.
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                Logger.logInfo("Utils", e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }


    /**
     * Adds up file lengths recursively over every file below a directory; a plain file returns its
     * own length.
     */
    public static long getSize(File file) {
        long length = 0;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                length += getSize(child);
            }
        } else {
            length = file.length();
        }
        return length;
    }

    /**
     * Returns an empty string instead of a path when the application context has not been set yet.
     */
    public static String getDataDirectory() {
        if (MyApplication.getAppContext() != null) {
            return getDataDirectoryPath(MyApplication.getAppContext());
        }
        return "";
    }

    public static String getDataDirectoryPath(Context context) {
        // getDir creates the private directory if it does not exist, so callers always get a path
        // to a real directory.
        return context.getDir("data", Context.MODE_PRIVATE).getPath();
    }

    /**
     * Builds "1_<random UUID>_<ms mod 10000>"; a clock reading ending in 1234567 gives suffix
     * "4567", and one ending in 0042 gives "42" because the number loses leading zeros.
     */
    public static String createUniqueId() {
        String format = "1_%s_%s";
        String suffix = String.valueOf(System.currentTimeMillis() % 10000);
        return String.format(format, UUID.randomUUID().toString(), suffix);
    }

    /**
     * Reads the stamp as GMT+0900 with getTimestampFormat, writes that instant out in the device
     * zone, then parses it back in the same zone to get epoch milliseconds; returns -1 for null,
     * empty or unparsable input.
     */
    public synchronized static long parseTimestampKst(String timestamp) {
        if (timestamp == null || timestamp.length() <= 0) {
            return -1;
        }
        // Anything after the first dot, such as fractional seconds, is dropped before parsing.
        timestamp = timestamp.split("\\.")[0];
        long ret = -1;
        kstTimestampFormat.setTimeZone(TimeZone.getDefault());
        try {
            String gmtTimestamp = kstTimestampFormat.format(getTimestampFormat().parse(timestamp));
            Date gmtDate = kstTimestampFormat.parse(gmtTimestamp);
            ret = gmtDate.getTime();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Interprets a yyyyMMddHHmmss stamp as GMT+0900 and returns epoch milliseconds, or -1 for
     * null, empty or unparsable input; any fraction after a dot is discarded first.
     */
    public static long parseTimestamp(String timestamp) {
        if (timestamp == null || timestamp.length() <= 0) {
            return -1;
        }

        timestamp = timestamp.split("\\.")[0];
        long ret = -1;
        try {
            Date gmtDate = getTimestampFormat().parse(timestamp);
            ret = gmtDate.getTime();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Like parseTimestamp but reads the stamp as wall-clock time in the device zone; synchronized
     * because it changes the zone of the shared kstTimestampFormat.
     */
    public synchronized static long parseTimestampLocal(String timestamp) {
        if (timestamp == null || timestamp.isEmpty()) {
            return -1;
        }

        timestamp = timestamp.split("\\.")[0];
        long ret = -1;
        kstTimestampFormat.setTimeZone(TimeZone.getDefault());
        try {
            Date gmtDate = kstTimestampFormat.parse(timestamp);
            ret = gmtDate.getTime();
        } catch (ParseException e) {
        }
        return ret;
    }

    /**
     * Maps the default locale's language to a short code the app uses; Chinese is split further by
     * getChineseLanguageCode, and unlisted languages or any exception give null.
     */
    public static String getLanguageCode() {
        try {
            String language = Locale.getDefault().getLanguage();
            if (language == null) {
                return null;
            }
            if (Locale.KOREA.getLanguage().equals(language)) {
                return "ko";
            } else if (Locale.ENGLISH.getLanguage().equals(language)) {
                return "en";
            } else if (language.contains(Locale.CHINESE.getLanguage())) {
                return getChineseLanguageCode();
            } else if (new Locale("vi").getLanguage().equals(language)) {
                return "vi";
            } else if ((new Locale("id").getLanguage().equals(language) || new Locale("in").getLanguage().equals
                    (language))) {
                return "id";
            } else if (Locale.JAPAN.getLanguage().equals(language)) {
                return "ja";
            } else if (new Locale("th").getLanguage().equals(language)) {
                return "th";
            } else if (new Locale("ms").getLanguage().equals(language)) {
                return "ms";
            } else if (new Locale("es").getLanguage().equals(language)) {
                return "es";
            } else if (new Locale("ar").getLanguage().equals(language)) {
                return "ar";
            } else if (new Locale("hi").getLanguage().equals(language)) {
                return "hi";
            } else if (new Locale("pt").getLanguage().equals(language)) {
                return "pt";
            } else if (new Locale("ru").getLanguage().equals(language)) {
                return "ru";
            } else if (Locale.GERMAN.getLanguage().equals(language)) {
                return "de";
            } else if (Locale.FRANCE.getLanguage().equals(language)) {
                return "fr";
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Uses the provider's DATA column when it holds a file path and otherwise falls back to the
     * URI's own path component.
     */
    public static String getRealPath(final Context context, final Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String ret = queryDataColumn(context, contentUri, null, null);
        if (ret == null) {
            ret = contentUri.getPath();
        }
        return ret;
    }

    /**
     * Asks the content resolver first and only when it has no answer guesses from the extension in
     * the URI string; may still return null.
     */
    public static String getMimeType(Context context, Uri storageUrl) {
        if (storageUrl == null) {
            return null;
        }
        String mimeType = context.getContentResolver().getType(storageUrl);
        if (mimeType == null || mimeType.isEmpty()) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(storageUrl.toString());
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        return mimeType;
    }

    /**
     * Reads the measured height of the window's navigation bar background view, so it returns 0
     * for non-activity contexts, before layout, or when that view is gone or absent.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context != null && context instanceof Activity) {
            try {
                View decorView = ((Activity) context).getWindow().getDecorView();
                View view = decorView.findViewById(android.R.id.navigationBarBackground);
                if (view != null && view.getHeight() > 0 && view.getVisibility() != View.GONE) {
                    return view.getHeight();
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Tries to turn a URI into a file-system path by provider: external-storage documents,
     * Downloads documents, media documents, plain content URIs, file URIs and scheme-less URIs;
     * every other case and any exception return null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // A document id such as "primary:Download/a.txt" splits into a volume and a
                    // relative path, giving external storage root plus "/Download/a.txt"; ids on
                    // other volumes fall through to null.
                    String[] split = docId.split(":");
                    String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    String id = DocumentsContract.getDocumentId(uri);
                    if (!TextUtils.isEmpty(id)) {
                        // A "raw:" id already holds the absolute path, so only the prefix is
                        // stripped.
                        if (id.startsWith("raw:")) {
                            return id.replaceFirst("raw:", "");
                        }
                        try {
                            // A numeric id is appended to the public downloads URI and looked up
                            // there; a non-numeric id raises NumberFormatException and ends in
                            // null.
                            Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                            return queryDataColumn(context, contentUri, null, null);
                        } catch (NumberFormatException e) {
                        }
                    }

                } else if (isMediaDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // An id such as "image:42" selects the images collection and queries the row
                    // with _id 42; a type other than image, video or audio leaves contentUri null.
                    String[] split = docId.split(":");
                    String type = split[0];

                    Uri contentUri = null;
                    if (type.equals("image")) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (type.equals("video")) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (type.equals("audio")) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    String selection = "_id=?";
                    String[] selectionArgs = new String[]{
                            split[1]
                    };
                    return queryDataColumn(context, contentUri, selection, selectionArgs);
                }
            } else {
                // MediaStore (and general)
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    return queryDataColumn(context, uri, null, null);
                }
                // File
                else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    return uri.getPath();
                } else if (uri.getScheme() == null) {
                    return uri.getPath();
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Accepts only 4 to 8 ASCII letters or digits, so "ab12" passes while "ab1" or "ab-12" fail.
     */
    public static boolean isAlphanumericId(String strFirstInputText) {
        if (strFirstInputText == null || strFirstInputText.length() == 0 || strFirstInputText.length() < 4 || strFirstInputText.length() > 8) {
            return false;
        }
        Pattern objCheck = Pattern.compile("^[a-zA-Z0-9]{4,8}$");
        Matcher objMatcher;
        objMatcher = objCheck.matcher(strFirstInputText);
        if (!objMatcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Null equals only null, two empty lists are equal, and otherwise lists must have the same
     * size and pairwise equal elements in order, with null matching null.
     */
    public static <T> boolean isListEqual(List<T> list1, List<T> list2) {
        if (list1 == null || list2 == null) {
            if (list1 == null && list2 == null) {
                return true;
            }
            return false;
        }

        boolean ret = false;
        if (list1.isEmpty() || list2.isEmpty()) {
            if (list1.isEmpty() == list2.isEmpty()) {
                return true;
            } else {
                return false;
            }
        }
        if (list1.size() != list2.size()) {
            return false;
        }

        T item1;
        T item2;
        boolean itemResult;
        for (int i = 0; i < list1.size(); i++) {
            item1 = list1.get(i);
            item2 = list2.get(i);
            itemResult =(item1 == null && item2 == null);
            if (!itemResult) {
                itemResult = (item1 != null && item1.equals(item2));
            }
            if (!itemResult) {
                return false;
            }
        }
        ret = true;
        return ret;
    }

    /**
     * Joins the elements' string forms with delim between them, never after the last; a null list
     * gives an empty string and an element whose access throws is skipped.
     */
    public static <T> String joinList(List<T> list, String delim) {
        StringBuilder stringBuilder = new StringBuilder();

        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                try {
                    stringBuilder.append(list.get(i));
                    // if not the last item
                    if (i < len - 1) {
                        stringBuilder.append(delim);
                    }
                } catch (Exception e) {

                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Reads the stream line by line with the default charset and appends "\n" after each line, so
     * CRLF input comes back with LF endings and non-empty input always ends in a newline; the
     * stream is closed in every case.
     */
    public static String readStream(InputStream is) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(is));

            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Null equals only null and two empty maps are equal; otherwise sizes must match and every key
     * of m1 must map in m2 to a value for which m2's value equals m1's.
     */
    public static <T> boolean isMapEqual(Map<T, T> m1, Map<T, T> m2) {
        if (m1 == null || m2 == null) {
            if (m1 == null && m2 == null) {
                return true;
            }
            return false;
        }

        if (m1.isEmpty() || m2.isEmpty()) {
            if (m1.isEmpty() == m2.isEmpty()) {
                return true;
            } else {
                return false;
            }
        }
        if (m1.size() != m2.size()) {
            return false;
        }

        Iterator<T> key = m1.keySet().iterator();
        T keyValue1;

        while (key.hasNext()) {
            keyValue1 = key.next();
            if (m2.containsKey(keyValue1) && m2.get(keyValue1).equals(m1.get(keyValue1))) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Copies the content behind uri into directory and returns the new file's path, or null if
     * anything fails; the name comes from getFileName with any directory part cut off.
     */
    public static String copyUriToDirectory(Context context, Uri uri, String directory) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String returnName = null;
        int bytesRead;
        try {
            if (context != null && uri != null) {
                String fileName = getFileName(context, uri);
                if (fileName != null) {
                    fileName = new File(fileName).getName();
                    // Names that are empty or only "." or ".." would point at a directory, so they
                    // are dropped and replaced by a generated name.
                    if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                        fileName = null;
                    }
                }
                if (fileName == null) {
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String mimeType = getMimeType(context, uri);
                    String extension = mimeType != null ? mime.getExtensionFromMimeType(mimeType) : null;
                    if (extension == null) {
                        extension = "txt";
                    }
                    // The fallback name is a new key from ChatRoomManager2 plus an extension from
                    // the MIME type, with "txt" when none is known.
                    fileName = String.format("%s.%s", ChatRoomManager2.createCkey(), extension);
                }

                inputStream = context.getContentResolver().openInputStream(uri);

                File file = new File(directory + File.separator + fileName);
                int i = 0;
                // Existing files are never overwritten: if "a.jpg" exists the copy goes to
                // "a.jpg_0", then "a.jpg_1", and so on.
                while (file.exists()) {
                    file = new File(directory + File.separator + fileName + "_" + i++);
                }


                fileOutputStream = new FileOutputStream(file);
                byte[] bA = new byte[20480];

                if (inputStream != null) {
                    while ((bytesRead = inputStream.read(bA)) != -1) {
                        fileOutputStream.write(bA, 0, bytesRead);
                    }
                }
                returnName = file.getPath();

            }
        } catch (Exception e) {
            Logger.logInfo("Utils", e.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                Logger.logInfo("Utils", e.getMessage());
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                Logger.logInfo("Utils", e.getMessage());
            }
        }
        return returnName;
    }

    /**
     * Copies the whole stream into destFilePath and returns the file, or null on an IOException;
     * the try-with-resources closes the caller's input stream too.
     */
    public static File writeStreamToFile(InputStream inputStream,
                                         String destFilePath) {
        try {
            File file = new File(destFilePath);
            try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
                byte buf[] = new byte[1024];
                int len;
                // Copying stops at the first read that returns 0 or -1.
                while ((len = in.read(buf)) > 0)
                    out.write(buf, 0, len);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 앱이 실행중인지 여부
     *
     * @param context
     * @return
     */
    public static boolean isMainActivityRunning(Context context) {
        // Scans up to 100 running tasks and returns true when a task whose top or base activity
        // belongs to this package has the fixed class name compared below; any exception gives
        // false.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<android.app.ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
                for (Iterator<android.app.ActivityManager.RunningTaskInfo> i = tasks.iterator(); i.hasNext(); ) {
                    ActivityManager.RunningTaskInfo runningTaskInfo = i.next();
                    String topClassName = runningTaskInfo.topActivity.getClassName();
                    String baseClassName = runningTaskInfo.baseActivity.getClassName();
                    if (topClassName != null && runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                        if (topClassName.equals("com.tordanex.bubble.playm.MainMenuActivity")) {
                            return true;
                        }
                    }
                    if (baseClassName != null && runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {
                        if (baseClassName.equals("com.tordanex.bubble.playm.MainMenuActivity")) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fits the bitmap inside 1920x1080 keeping its aspect ratio; 4000x3000 gives 1440x1080 because
     * the height ratio 2.78 exceeds the width ratio 2.08, and 3840x1080 gives 1920x540.
     */
    public static Bitmap scaleBitmapDown(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float xScale;
        float yScale;

        if(width > 1920 || height > 1080){
            if(width > 1920 && height > 1080){
                if ((float) width / 1920 <= (float) height / 1080) {
                    xScale = (1080.0f / height) * width;
                    yScale = 1080.0f;
                }
                else {
                    xScale = 1920.0f;
                    yScale = (1920.0f / width) * height;
                }
            }
            else if (height > 1080) {
                xScale = (1080.0f / height) * width;
                yScale = 1080.0f;
            }
            else {
                xScale = 1920.0f;
                yScale = (1920.0f / width) * height;
            }

            return Bitmap.createScaledBitmap(bitmap, (int) xScale, (int) yScale, true);
        }
        else {
            // Bitmaps already within bounds are copied as mutable, so the caller always receives a
            // new bitmap it can change or recycle apart from the input.
            return bitmap.copy(bitmap.getConfig(), true);
        }
    }

    /**
     * Compares only the yyyyMMdd form of both dates in the device zone, so any two instants on the
     * same local calendar day match.
     */
    public static boolean isToday(Date checkDate) {
        if (dateOnlyFormat == null) {
            dateOnlyFormat = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
        }

        String todayStr = dateOnlyFormat.format(new Date());
        String attDateStr = dateOnlyFormat.format(checkDate);

        return todayStr.equals(attDateStr);
    }

    /**
     * Always returns 1280x1280 without keeping aspect ratio; when the input already has that size
     * the same instance is returned, not a copy.
     */
    public static Bitmap scaleBitmapSquare(Bitmap bitmap) {
        int dimension = 1280;
        Bitmap ret = bitmap;
        if (bitmap.getWidth() != dimension || bitmap.getHeight() != dimension) {
            ret = Bitmap.createScaledBitmap(bitmap, dimension, dimension, true);
        }
        return ret;
    }

    /**
     * A non-negative position is saved under "main_position" with a synchronous commit before the
     * activity starts, so the started screen can read it; a negative position leaves the stored
     * value as it was.
     */
    public static void startActivityWithPosition(Context context, Intent intent, int position) {
        if (position >= 0) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("main_position", position);
            editor.commit();
        }
        context.startActivity(intent);
    }

    public static String getPauseMessage(Context context) {
        //알림 중지
        String msg = null;

        // The stored pause time is in minutes since the epoch, hence the multiplication by 60,000:
        // a stored 28,000,000 becomes 1,680,000,000,000 ms.
        long alarmPauseTime = AppPreferences.getInstance().getAlarmPauseTime(context);
        if (alarmPauseTime > 0) {
            long pauseTimeMils = alarmPauseTime * 60 * 1000;
            if (pauseTimeMils > System.currentTimeMillis()) {

                String strDate = null;
                try {
                    strDate = formatTime(context, new Date(pauseTimeMils), 1);
                } catch (Exception e) {
                    Logger.logVerbose("debug", "Unable to parse date stamp");
                }

                // English and Chinese place the "pause until" text before the time; every other
                // language puts the time first.
                if (Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage())) {
                    msg = context.getString(R.string.dontalk_message_popup_setting_pause_until) + " " + strDate;
                }
                else if (Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage())) {
                    msg = context.getString(R.string.dontalk_message_popup_setting_pause_until) + " " + strDate;
                } else {
                    msg = strDate + " " + context.getString(R.string.dontalk_message_popup_setting_pause_until);
                }
            }
            else {
                // A pause that has already ended is reset to -1 so later calls take the recovered
                // branch directly.
                AppPreferences.getInstance().setAlarmPauseTime(context, -1L);
                msg = context.getString(R.string.dontalk_message_popup_setting_pause_recover);
            }
        }
        else if (alarmPauseTime == -10) {
            msg = context.getString(R.string.dontalk_message_popup_setting_pause_until_execute);
        }
        else {
            msg = context.getString(R.string.dontalk_message_popup_setting_pause_recover);
        }

        return msg;
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running main activity and delivers the intent to it
     * instead of stacking a new copy; extras are added as strings and the position is saved first,
     * as in startActivityWithPosition.
     */
    public static void startMainActivity(Context context, String action, HashMap<String, String> extraMap, int position) {
        Intent mainIntent = new Intent(context, MainMenuActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.setAction(action);
        if (extraMap != null) {
            for (String key : extraMap.keySet()) {
                mainIntent.putExtra(key, extraMap.get(key));
            }
        }
        if (position >= 0) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("main_position", position);
            editor.commit();
        }
        context.startActivity(mainIntent);
    }

    /**
     * Opens the system picker for any openable file type; returns false and shows a toast when no
     * app can handle the request.
     */
    public static boolean openFilePicker(Activity activity, int requestCode) {
        Intent chooseFile = null;
        boolean ret = true;
        chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
        chooseFile.setType("*/*");
        try {
            activity.startActivityForResult(chooseFile, requestCode);
        } catch (Exception e) {
            ret = false;
            if (activity != null) {
                com.soldeno.lysn.AppUtils.showToast(activity, activity.getString(R.string.no_activity_found_error_msg), Toast
                        .LENGTH_SHORT);
            }
        }
        return ret;
    }

    /**
     * Parses a yyMMddHHmmss stamp in GMT+0900 and formats it with style 3; null input gives "0"
     * and an unparsable stamp gives the fixed text "01. 01".
     */
    public static String formatDateShort(Context context, String dateStamp) {
        if (dateStamp == null) {
            return "0";
        }

        String[] parsed = dateStamp.split("\\.");
        dateStamp = parsed[0];
        Date postDate;
        try {
            postDate = AppUtils.getShortTimestampFormat().parse(dateStamp);
        } catch (ParseException e) {
            return "01. 01";
        }
        String short_msg = AppUtils.formatDate(context, postDate, 3);
        return short_msg;
    }

    /**
     * Style 0 is a full date, 1 a full date plus medium time, 2 the system short date normalized
     * to slashes, 3 that date plus the system time, and 4 a long date; other styles and a null
     * date give "".
     */
    public static String formatDate(Context context, Date date, int dateFormat) {
        if (date == null) {
            return "";
        }
        String ret = "";
        String timeStr = "";

        switch (dateFormat) {
            case 0:
                if (dateStyleFormat == null) {
                    dateStyleFormat = DateFormat.getDateInstance(DateFormat.FULL);
                }
                ret = dateStyleFormat.format(date);
                break;
            case 1:
                if (dateStyleFormat == null) {
                    dateStyleFormat = DateFormat.getDateInstance(DateFormat.FULL);
                }
                ret = dateStyleFormat.format(date);
                ret += " ";
                timeStr = formatTime(context, date, 0);
                ret += timeStr;
                break;
            case 2:
                if (systemDateFormat == null) {
                    systemDateFormat = android.text.format.DateFormat.getDateFormat(context);
                }
                ret = systemDateFormat.format(date);
                // Spaces are removed and dots or dashes become slashes, so a system short date
                // like "1. 2. 3." becomes "1/2/3/" and the trailing slash is cut off below.
                ret = ret.replace(" ", "").replace(".", "/").replace("-", "/");; // 앞에 space 때문에 들어가게 되고 뒤에 . 찍히기 때문에 -> 12.25.
                if (ret.length() > 0 && ret.charAt(ret.length() - 1) == '/') {
                    ret = ret.substring(0, ret.length() - 1);
                }
                break;
            case 3:
                if (systemDateFormat == null) {
                    systemDateFormat = android.text.format.DateFormat.getDateFormat(context);
                }
                ret = systemDateFormat.format(date);
                ret = ret.replace(" ", "").replace(".", "/").replace("-", "/");; // 앞에 space 때문에 들어가게 되고 뒤에 . 찍히기 때문에 -> 12.25.
                if (ret.length() > 0 && ret.charAt(ret.length() - 1) == '/') {
                    ret = ret.substring(0, ret.length() - 1);
                }
                ret += " ";
                timeStr = formatTime(context, date, 1);
                ret += timeStr;
                break;
            case 4:
                if (longDateStyleFormat == null) {
                    longDateStyleFormat = DateFormat.getDateInstance(DateFormat.LONG);
                }
                ret = longDateStyleFormat.format(date);
                break;
        }
        return ret;
    }

    /**
     * 날짜 포맷 필터 초기화
     */
    public static void clearDateFormats() {
        // Only the locale-dependent formatters are reset here; the fixed-pattern timestamp and
        // date-only formats keep their instances.
        dateStyleFormat = null;
        longDateStyleFormat = null;
        systemDateFormat = null;
        timeStyleFormat = null;
        systemTimeFormat = null;
    }

    /**
     * The two-digit year is resolved by SimpleDateFormat relative to when the formatter was
     * created, and the zone is fixed to GMT+0900 like getTimestampFormat.
     */
    public static SimpleDateFormat getShortTimestampFormat() {
        if (shortTimestampFormat == null) {
            // Format of the date defined in the input String
            shortTimestampFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA);

            shortTimestampFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
        }
        return shortTimestampFormat;
    }

    /**
     * Returns the parsed date or null for null, empty or unparsable input; any fraction after a
     * dot is dropped first.
     */
    public static Date parseDateStamp(Context context, String dateStamp) {
        if (dateStamp == null || dateStamp.length() == 0) {
            return null;
        }
        Date date = null;
        try {
            String[] parsed = dateStamp.split("\\.");
            dateStamp = parsed[0];
            date = AppUtils.getShortTimestampFormat().parse(dateStamp);
        } catch (Exception e) {
            Logger.logVerbose("debug", "Unable to parse date stamp");
        }
        return date;
    }

    /**
     * A stamp from today shows only the system time, any other day shows the style 2 date; parse
     * failures return "".
     */
    public static String formatDateStamp(Context context, final String dateStamp) {
        String ret = "";
        if (dateStamp == null || dateStamp.length() == 0) {
            return ret;
        }
        try {
            String[] parsed = dateStamp.split("\\.");
            Date date = AppUtils.getShortTimestampFormat().parse(parsed[0]);
            boolean isToday = AppUtils.isToday(date);
            if (isToday) {
                ret = AppUtils.formatTime(context, date, 1);
            } else {
                ret = AppUtils.formatDate(context, date, 2);
            }
        } catch (Exception e) {
            Logger.logVerbose("debug", "Unable to parse date stamp");
        }
        return ret;
    }

    /**
     * The exponent picks the unit prefix from the logarithm: 1536 bytes with si false gives exp 1,
     * prefix "Ki" and "1.5 KiB"; with si true it gives "1.5 kB"; values below the unit print as
     * whole bytes.
     */
    public static String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Built once as "EXAMPLE/1.3.0 (Android; <model>; <SDK level>)"; Locale.US keeps the SDK
     * number in ASCII digits.
     */
    public static String getUserAgent() {
        if (userAgent.isEmpty()) {
            userAgent = String.format(Locale.US, "%s/%s (Android; %s; %d)",
                    "EXAMPLE", "1.3.0", Build.MODEL,
                    Build.VERSION.SDK_INT);
        }
        return userAgent;
    }

    public static SimpleDateFormat getTimestampFormat() {
        if (timestampFormat == null) {
            // Format of the date defined in the input String
            timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);

            timestampFormat.setTimeZone(TimeZone.getTimeZone("GMT+0900"));
        }
        return timestampFormat;
    }

    /**
     * Decrypts AES/CBC/PKCS5 data with a 128-bit key made from the key string's UTF-8 bytes and
     * the same fixed IV that encrypt uses; a wrong key or damaged data throws from doFinal.
     */
    public static byte[] decrypt(String key, byte[] encrypted)
            throws Exception {
        Logger.logInfo("Utils", "decrypt()");
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        // The key is cut or zero-padded to 16 bytes: "abc" fills 3 bytes and leaves 13 zero bytes,
        // while a 20-byte key keeps only its first 16.
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] ivBytes = new byte[16];
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] results = cipher.doFinal(encrypted);
        return results;
    }

    /**
     * Mirror of decrypt with the same key derivation and IV, so output from here decrypts only
     * with decrypt and the same key string.
     */
    public static byte[] encrypt(String key, byte[] raw)
            throws Exception {
        Logger.logInfo("Utils", "encrypt()");
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] ivBytes = new byte[16];
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] results = cipher.doFinal(raw);
        return results;
    }

    /**
     * Encrypts the UTF-8 bytes and returns Base64 text with the DEFAULT flag, which inserts line
     * breaks; any failure returns an empty string.
     */
    public static String encryptString(String key, String data) {
        String ret;
        try {
            byte[] encrypted = AppUtils.encrypt(key, data.getBytes("UTF8"));
            ret = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    /**
     * Reverses encryptString: Base64-decode, decrypt, then read as UTF-8; any failure returns an
     * empty string.
     */
    public static String decryptString(String key, String data) {
        String ret = "";
        try {
            byte[] encoded = Base64.decode(data, Base64.DEFAULT);
            byte[] decrypted = AppUtils.decrypt(key, encoded);
            ret = new String(decrypted, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 텍스트를 클립보드에 복사
     *
     * @param context
     * @param resultUrl
     */
    public static void copyToClipboard(Context context, String resultUrl) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", resultUrl);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * 텍스트에 정규식에 매칭되는 텍스트가 있으면 반환
     *
     * @param rePattern
     * @param input
     * @return
     */
    public static String findRegexMatch(String rePattern, String input) {
        // Returns the first match anywhere in input, or "" when none; the pattern is compiled on
        // each call and an invalid pattern throws.
        Pattern pattern = Pattern.compile(rePattern);
        String ret = "";
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            ret = matcher.group();
        }
        return ret;
    }

    /**
     * Copies every URI into the external cache directory in the background and reports the
     * resulting paths through callback.
     */
    public static void copyPathsToCache(Context context, String strUserId, ArrayList<String> uris, PathsCallback callback) {
        copyUrisAsync(context, strUserId, uris, context.getExternalCacheDir().getPath(), true, callback);
    }

    /**
     * The loop runs off the main thread and the callback runs on the main thread via
     * onPostExecute; null entries are skipped, so the result list can be shorter than the input
     * and can hold null paths.
     */
    public static void copyUrisAsync(Context context, String strUserId, ArrayList<String> uris, String directory, boolean checkCache, PathsCallback callback) {
        new AsyncTask<Object, Void, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... objects) {
                ArrayList<String> uris = (ArrayList<String>) objects[0];
                String directory = (String) objects[1];
                boolean checkCache = (Boolean) objects[2];
                ArrayList<String> ret = new ArrayList<>();
                for (int i = 0; i < uris.size(); i++) {

                    String uriStr = uris.get(i);

                    if (uriStr == null) {
                        continue;
                    }
                    uriStr = normalizeFileUri(uriStr);

                    Uri uri = Uri.parse(uriStr);
                    String path = AppUtils.getPathFromUri(context, uri);
                    // A URI that cannot be resolved to a path is first copied into the external
                    // cache directory.
                    if (path == null) {
                        path = AppUtils.copyUriToDirectory(context, uri, context.getExternalCacheDir().getPath());
                    }
                    // With checkCache set, the URI is copied into directory every time and that
                    // copy's path replaces whatever path was found above.
                    if (checkCache) {
                        path = AppUtils.copyUriToDirectory(context, uri, directory);
                    }
                    ret.add(path);
                }
                return ret;
            }

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                if (callback != null) {
                    callback.onPathsLoaded(result);
                }
            }
        }.execute(uris, directory, checkCache);
    }

    public static String queryDataColumn(Context context, Uri imageUri, String selection, String[] selectArg) {
        String path = null;

        String projection[] = {MediaStore.MediaColumns.DATA};

        Cursor cursor = null;

        try {

            cursor = context.getContentResolver().query(imageUri, projection, selection, selectArg, null);

            if (cursor != null && cursor.moveToFirst()) {

                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                path = cursor.getString(columnIndex);

                if (path != null
                        && (path.startsWith("content://") ||
                        (!path.startsWith("/") && !path.startsWith("file://")))) {
                    // Path could not be retrieved using the columnIndex
                    path = null;
                }

            }
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return path;

    }

    /**
     * Picks the external cache directory when storage is mounted or not removable and that
     * directory exists, otherwise internal cache, then creates the posting temp subfolder; a
     * failed mkdirs is not reported.
     */
    public static String getPostingTempDirectory(Context context) {
        String path;
        if ("mounted".equals(Environment.getExternalStorageState()) || !com.soldeno.lysn.AppUtils.isExternalStorageRemovable()) {
            if (com.soldeno.lysn.AppUtils.getExternalCacheDirectory(context) != null) {
                path = com.soldeno.lysn.AppUtils.getExternalCacheDirectory(context).getPath();
            } else {
                path = context.getCacheDir().getPath();
            }
        } else {
            path = context.getCacheDir().getPath();
        }
        File file = new File(path + File.separator + "bubble for Example" + File.separator + ".PostingTemporary");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes each default entry into initialMap, merging recursively only when both sides hold
     * maps: {a:1, b:{x:1}} with defaults {a:2, b:{y:3}} becomes {a:2, b:{x:1, y:3}}; initialMap is
     * changed in place and returned.
     */
    public static Map mergeMaps(Map initialMap, Map defaultMap) {
        for (Object key : defaultMap.keySet()) {
            if (defaultMap.get(key) instanceof Map && initialMap.get(key) instanceof Map) {
                Map<Object, Object> innerInitialMap = (Map<Object, Object>) initialMap.get(key);
                Map<Object, Object> innerDefaultMap = (Map<Object, Object>) defaultMap.get(key);
                initialMap.put(key, mergeMaps(innerInitialMap, innerDefaultMap));
            } else {
                initialMap.put(key, defaultMap.get(key));
            }
        }
        return initialMap;
    }

    /**
     * Walks the view tree depth-first, clearing backgrounds, image drawables and child lists so
     * the views stop holding drawables.
     */
    public static void releaseView(View rootView) {
        if (rootView == null) {
            return;
        }
        rootView.setBackground(null);
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                releaseView(child);
            }
            // View groups such as AdapterView throw UnsupportedOperationException from
            // removeAllViews, so that case is ignored.
            try {
                viewGroup.removeAllViews();
            }catch ( UnsupportedOperationException e){
            }
        }
        if (rootView instanceof ImageView) {
            ImageView imageView = (ImageView) rootView;
            imageView.setImageDrawable(null);
        }
    }


    /**
     * Hashes the string's bytes in the default charset with SHA-512 and returns 128 lowercase hex
     * characters, or null for null input.
     */
    public static String sha512Hex(String p_strString) {
        String result = null;
        if (p_strString != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-512");
                digest.update(p_strString.getBytes());
                byte messageDigest[] = digest.digest();

                // Create Hex String
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < messageDigest.length; i++) {
                    // toHexString sign-extends negative bytes, so -1 gives "ffffffff"; keeping the
                    // last two characters yields "ff", and padding turns 5 into "05".
                    String hexStr = Integer.toHexString(new Byte(messageDigest[i]).byteValue());
                    while (hexStr.length() < 2) hexStr = "0" + hexStr;
                    hexString.append(hexStr.substring(hexStr.length() - 2));
                }
                result = hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns false if the path does not exist; otherwise renames each file with the current
     * millisecond time appended before deleting it, recurses into subdirectories, and returns
     * whether the renamed top directory was deleted.
     */
    public static boolean deleteDirectory(File path) {
        if (!path.exists())
            return false;
        File[] files = path.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                Logger.logVerbose("d", file.getPath());
                File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
                file.renameTo(to);
                to.delete();
            }
        }


        File to = new File(path.getAbsolutePath() + System.currentTimeMillis());
        path.renameTo(to);
        return to.delete();
    }

    /**
     * Deletes children depth-first and then the directory itself; failures are ignored and nothing
     * is returned.
     */
    public static void deleteRecursively(String basePath) {
        try {
            File dir = new File(basePath);
            File[] chFileList = dir.listFiles();
            if (dir.exists()) {
                for (File childFile : chFileList) {
                    if (childFile.isDirectory()) {
                        deleteRecursively(childFile.getAbsolutePath());
                    } else {
                        childFile.delete();
                    }
                }
                dir.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deduplicates through a HashSet, so the returned list's order does not follow the input's.
     */
    public static List<String> removeDuplicates(List<String> list) {
        if(list==null){
            return null;
        }
        return new ArrayList<>(new HashSet<>(list));
    }


    /**
     * Scales by the display's font scale and density, then truncates toward zero.
     */
    public static int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }


    // Maps a compatibility jamo consonant to its initial consonant index; other values are returned unchanged
    private static int compatJamoToIndex(int compatJamo) {
        // The 19 initial consonants map to 0..18 in the order Unicode uses for syllable initials;
        // other letters such as vowels keep their code point, which is at least 0x3131 and so
        // never equals an index.
        int index;

        switch (compatJamo) {
            case 'ㄱ':
                index = 0;
                break;
            case 'ㄲ':
                index = 1;
                break;
            case 'ㄴ':
                index = 2;
                break;
            case 'ㄷ':
                index = 3;
                break;
            case 'ㄸ':
                index = 4;
                break;
            case 'ㄹ':
                index = 5;
                break;
            case 'ㅁ':
                index = 6;
                break;
            case 'ㅂ':
                index = 7;
                break;
            case 'ㅃ':
                index = 8;
                break;
            case 'ㅅ':
                index = 9;
                break;
            case 'ㅆ':
                index = 10;
                break;
            case 'ㅇ':
                index = 11;
                break;
            case 'ㅈ':
                index = 12;
                break;
            case 'ㅉ':
                index = 13;
                break;
            case 'ㅊ':
                index = 14;
                break;
            case 'ㅋ':
                index = 15;
                break;
            case 'ㅌ':
                index = 16;
                break;
            case 'ㅍ':
                index = 17;
                break;
            case 'ㅎ':
                index = 18;
                break;
            default:
                index = compatJamo;
                break;
        }

        return index;
    }

    // Compares two characters by the initial consonant, vowel and final consonant of Hangul syllables
    public static boolean matchesJamo(int first, int second) {
        // The first argument is the query character: if it is a full syllable, initial and vowel
        // must match and its final must match too unless it has none; if it is a bare consonant,
        // only initials are compared.
        int firstJungJongIndex = -1;
        int firstJong = -1;
        int secondJungJongIndex = -1;
        int secondJong = -1;

        if (first >= 0xAC00 && first <= 0xD7A3) {
            // Syllables are numbered from 0xAC00 with 21 vowels times 28 finals per initial, 588
            // in all: '각' (0xAC01) gives offset 1, initial 0, vowel 0, final 1.
            int firstTemp = first - 0xAC00;
            first = firstTemp / (0x15 * 0x1C);
            firstJungJongIndex = (firstTemp % (0x15 * 0x1C)) / 0x1C;
            firstJong = firstTemp % 0x1C;
        } else if (first >= 0x3131 && first <= 0x3163) {
            first = compatJamoToIndex(first);
        }

        if (second >= 0xAC00 && second <= 0xD7A3) {
            int secondTemp = second - 0xAC00;
            second = secondTemp / (0x15 * 0x1C);
            secondJungJongIndex = (secondTemp % (0x15 * 0x1C)) / 0x1C;
            secondJong = secondTemp % 0x1C;
        } else if (second >= 0x3131 && second <= 0x3163) {
            second = compatJamoToIndex(second);
        }

        // A syllable on one side and a bare consonant or unrelated character on the other fail
        // here unless their reduced values coincide.
        if (first != second) {
            return false;
        }

        // Only the query side's vowel is checked here: a query that was not a syllable matches on
        // its initial alone, so 'ㄱ' matches '가'.
        if (firstJungJongIndex == -1) {
            return true;
        }

        if (firstJungJongIndex == secondJungJongIndex) {
            // A query syllable with no final matches any final in the target: '가' matches '각', but
            // '각' does not match '가'.
            if (firstJong == 0) {
                return true;
            } else if (firstJong == secondJong) {
                return true;
            }
        }

        return false;
    }

    /**
     * Slides the query over every start position of target and returns true on the first window
     * where matchesJamo holds for every character; an empty query returns false because isExist is
     * never set.
     */
    public static boolean containsJamoMatch(String query, String target) {
        if (query == null || target == null || query.length() > target.length()) {
            return false;
        }

        int queryLen = query.length();
        boolean isExist;
        String targetMid;

        for (int i = 0; i < target.length() - queryLen + 1; i++) {
            targetMid = target.substring(i);
            isExist = false;
            for (int j = 0; j < query.length(); j++) {
                if (matchesJamo(query.charAt(j), targetMid.charAt(j))) {
                    if (j == query.length() - 1) {
                        isExist = true;
                    }
                } else {
                    isExist = false;
                    break;
                }
            }
            if (isExist) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null, finishing or destroyed activities all count as invalid.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) { return isActivityInvalid(activity); }

    public static boolean isSearchMatch(String query, String target) { return containsJamoMatch(query, target); }

    /**
     * A fragment counts as invalid when it is null, detached, or its activity is invalid.
     */
    public static boolean isFragmentInvalid(Fragment fragment) {
        return fragment == null || fragment.isDetached() || isActivityInvalid(fragment.getActivity());
    }


    /**
     * Returns true, meaning do not use, off the main thread or for an Application context; other
     * contexts go through isContextInvalid.
     */
    public static boolean isGlideContextInvalid(Context context) {
        if(context == null){
            return true;
        }

        if(com.bumptech.glide.util.Util.isOnMainThread()) {
            if(context instanceof Application){
                return true;
            }else{
                return isContextInvalid(context);
            }
        }else {
            return true;
        }
    }

    /** A live activity, or the application context, which lives as long as the app. */
    public static boolean isContextAlive(Context context) {
        return context instanceof Application || !isContextInvalid(context);
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, whose state decides; Application
     * and any other context type are treated as invalid here, which isContextAlive offsets for
     * Application.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }

        if (context instanceof Application) {
            return true;
        } else if (context instanceof Activity) {
            return isActivityInvalid((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return isContextInvalid(((ContextWrapper) context).getBaseContext());
        }


        return true;
    }

    /**
     * Reports through the callback synchronously: -1 for a null path, 4 for a missing file, 2
     * above 200 MiB (209,715,200 bytes), 3 when the extension occurs anywhere in the limit-type
     * string, and true with 1 otherwise.
     */
    public static void validateFileForUpload(Context context, String filePath, com.soldeno.lysn.AppUtils.FileCheckCallback callback) {
        if (filePath == null) {
            if (callback != null) callback.onResult(false, -1);
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            long maxSize = 200*1024*1024;
            if (maxSize < file.length()) {
                // Over Size
                if (callback != null) callback.onResult(false, 2);
            } else {
                String fileExt = FileBoxManager.getFileExtension(file.getName());
                String limitTypes = FileBoxManager.getInstance().getLimitType(context);
                // The check is a substring test on the configured string, not an exact list
                // lookup.
                if (fileExt != null && limitTypes != null && limitTypes.contains(fileExt)) {
                    if (callback != null) callback.onResult(false, 3);
                } else {
                    if (callback != null) callback.onResult(true, 1);
                }
            }
        } else {
            if (callback != null) callback.onResult(false, 4);
        }
    }

    public interface PathsCallback {
        void onPathsLoaded(ArrayList<String> paths);
    }

    /**
     * Requires Android M; sets the 0x00002000 visibility bit when ImageUtils reports the status
     * bar color as dark, and clears it in dark mode or when the color is 0.
     */
    private static void updateStatusBarIcons(Activity activity) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        View view = window.getDecorView();
        int flags = view.getSystemUiVisibility();
        int color = window.getStatusBarColor();
        if (!com.soldeno.lysn.AppUtils.isDarkMode(activity) && color != 0) {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            boolean darkColor = ImageUtils.isDarkColor(r, g, b);
            if (darkColor) {
                flags |= 0x00002000;
            } else {
                flags &= ~0x00002000;
            }
        } else {
            flags &= ~0x00002000;

        }
        view.setSystemUiVisibility(flags);
    }

    /**
     * Requires Android O; sets SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR when ImageUtils reports the
     * navigation bar color as dark and clears it otherwise.
     */
    private static void updateNavigationBarIcons(Activity activity) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        View view = window.getDecorView();
        int flags = view.getSystemUiVisibility();
        int color = window.getNavigationBarColor();
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        boolean darkColor = ImageUtils.isDarkColor(r, g, b);
        if (darkColor) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        view.setSystemUiVisibility(flags);
    }

    /**
     * Gated on Android M for both bars; the navigation bar helper also returns early below O.
     */
    public static void applySystemBarStyle(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        updateStatusBarIcons(activity);
        updateNavigationBarIcons(activity);
    }

    /**
     * Keeps only processes at IMPORTANCE_FOREGROUND; an empty list results when the activity
     * manager is unavailable.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getForegroundProcesses(Context context) {
        ArrayList<ActivityManager.RunningAppProcessInfo> appProcesses = new ArrayList<>();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    appProcesses.add(appProcess);
                }
            }
        }
        return appProcesses;
    }

    public static boolean isAppRunning(Context context) {
        try {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = getForegroundProcesses(context);

            final String packageName = context.getPackageName();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pkgList != null && appProcess.pkgList.length > 0) {
                    for (String pkg : appProcess.pkgList) {
                        // Uses a substring test, so a package named like this one plus a suffix
                        // also counts.
                        if (pkg.contains(packageName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String astroFileUriLong = "content://com.metago.astro.filecontent/file/file";
    public static String astroFileUri = "content://com.metago.astro.filecontent/file";

    public static String normalizeFileUri(String rawUri) {

        if (rawUri.contains(astroFileUriLong)) {
            rawUri = rawUri.replace(astroFileUriLong, "file://");
        } else if (rawUri.contains(astroFileUri)) {
            rawUri = rawUri.replace(astroFileUri, "file://");
        }

        return rawUri;
    }

    /**
     * Lets the window draw the system bar background and turns off translucent status so the color
     * set from the resource shows.
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(activity.getResources().getColor(colorResId));
    }

    /**
     * Exact zh_TW or zh_CN locales decide first, then a Hans or Hant script, then the country: HK,
     * TW or MO give "zh-TW", any other country "zh-CN", and no country "en".
     */
    public static String getChineseLanguageCode(){
        if(Locale.TRADITIONAL_CHINESE.equals(Locale.getDefault())){
            return "zh-TW";
        }else if(Locale.SIMPLIFIED_CHINESE.equals(Locale.getDefault())){
            return "zh-CN";
        }else{
            String script = Locale.getDefault().getScript();
            if(script != null){
                if(script.contains("Hans")){
                    return "zh-CN";
                }else if(script.contains("Hant")){
                    return "zh-TW";
                }
            }
            String country = Locale.getDefault().getCountry();
            if(country != null && !country.isEmpty()){
                if(country.contains("HK") || country.contains("TW") || country.contains("MO")){
                    return "zh-TW";
                }else{
                    return "zh-CN";
                }
            }else{
                return "en";
            }
        }
    }

    /**
     * Returns -1 for a null connection or when the header value raises NumberFormatException
     * during conversion.
     */
    public static long getContentLength(URLConnection urlConnection) {
        long ret = -1;
        if (urlConnection != null) {
            try {
                ret = com.soldeno.lysn.AppUtils.toLong(urlConnection.getHeaderField("Content-Length"));
            } catch (NumberFormatException e) {
            }
        }
        return ret;
    }

    /**
     * Returns a new array one longer with filterToAdd last; the input array is left unchanged.
     */
    public static InputFilter[] appendInputFilter(InputFilter[] inputArray, InputFilter filterToAdd) {
        InputFilter newFilters[] = new InputFilter[inputArray.length + 1];
        System.arraycopy(inputArray, 0, newFilters, 0, inputArray.length);
        newFilters[inputArray.length] = filterToAdd;
        return newFilters;
    }

}
