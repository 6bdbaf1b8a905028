package com.soldeno.lysn.data.local.settings;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melrevik.ittalk.organization.liborganization;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.zip.ZipFile;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import androidx.room.RoomDatabase;
import androidx.room.Room;
import runtime.DecodingInputStream;
import kotlin.text.Charsets;
import runtime.DecodeCursor;
import runtime.MemberCache;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import com.soldeno.lysn.moim.repository.PreferenceStorage;
import androidx.room.migration.Migration;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MyApplication;

public abstract class UserExtensionDatabase extends RoomDatabase {
    private static volatile UserExtensionDatabase instance;
    private static long longSeed;
    private static char[] charTableB;
    private static int intSeedB;
    private static int intSeedA;
    private static char[] charTableA;

    private static final byte[] stringDataC = {};
    private static final int lengthD = 71;
    private static final byte[] stringDataA = {};
    private static final int lengthB = 12;
    private static final byte[] byteDataB = {};
    private static final int magicNumber = 223;

    static {
        initCharTables();
        initIntSeeds();
    }

    public static final Companion companion = new Companion((byte) 0);

    private static final Migration migration1To2 = new Migration(1, 2) {

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "");
            database.execSQL("ALTER TABLE bubbleArtistExtensions ADD COLUMN fontStoreUrl TEXT");
        }

    };
    private static final Migration migration2To3 = new Migration(2, 3) {

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "");
            database.execSQL("CREATE TABLE securedPreferences (keyName TEXT NOT NULL, longValue INTEGER, stringValue TEXT, PRIMARY KEY(keyName))");
            Companion companion = UserExtensionDatabase.companion;
            Intrinsics.checkNotNullParameter(database, "");
            Object preferencesValue = PreferenceStorage.Companion.getInstance().getUserPref();
            Intrinsics.checkNotNullExpressionValue(preferencesValue, "");
            SharedPreferences sharedPreferences = (SharedPreferences) preferencesValue;
            companion.copyPreference(database, sharedPreferences, "LOCK_SCREEN_HASHED_PASSWORD");
            companion.copyPreference(database, sharedPreferences, "x_api_key");
            companion.copyPreference(database, sharedPreferences, "AWS_S3_ACCESS_KEY_ID");
            companion.copyPreference(database, sharedPreferences, "AWS_S3_SECRET_KEY");
            companion.copyPreference(database, sharedPreferences, "");
            companion.copyPreference(database, sharedPreferences, "AWS_PROFILE_HOST");
            companion.copyPreference(database, sharedPreferences, "AWS_PROFILE_BUCKET");
            companion.copyPreference(database, sharedPreferences, "");
            companion.copyPreference(database, sharedPreferences, "AWS_FILEBOX_BUCKET");
            companion.copyPreference(database, sharedPreferences, "");
            companion.copyPreference(database, sharedPreferences, "AWS_MOIM_POSTS_BUCKET");
            companion.copyPreference(database, sharedPreferences, "AWS_MOIM_POSTS_CDN");
            companion.copyPreference(database, sharedPreferences, "AWS_CALENDAR_BUCKET");
            companion.copyPreference(database, sharedPreferences, "");
        }

    };

    private static final Migration migration3To4 = new Migration(3, 4) {

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "");
            database.execSQL("ALTER TABLE bubbleArtistExtensions ADD COLUMN isMate INTEGER NOT NULL DEFAULT 0");
        }

    };
    public static final void setInstance(UserExtensionDatabase database) {
    	instance = database;
    }
    public static final Migration getMigration1To2() {
    	return migration1To2;
    }
    public static final UserExtensionDatabase getInstance() {
    	return instance;
    }
    public static final Migration getMigration3To4() {
    	return migration3To4;
    }
    public static final Migration getMigration2To3() {
    	return migration2To3;
    }

    public UserExtensionDatabase() {
        byte first = (byte)(stringDataA[14] - 1);
        byte second = (byte)(first - 1);
        Object[] result = new Object[1];
        decodeLiteral(first, second, (byte) second, result);
        loadNativeLibrary((String) result[0]);
    }

    public static void clearAll() {
        UserExtensionDatabase database = instance;
        if (database != null) {
            database.bubbleArtistExtensionDao().deleteAll();
            database.securedPreferenceDao().deleteAll();
        }
    }

    public abstract BubbleArtistExtensionDao bubbleArtistExtensionDao();

    public abstract SecuredPreferenceDao securedPreferenceDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        public final UserExtensionDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "");
            UserExtensionDatabase instance = UserExtensionDatabase.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = UserExtensionDatabase.getInstance();
                    if (instance == null) {
                        instance = companion.buildDatabase(context);
                        setInstance(instance);
                    }
                }
            }
            return instance;
        }
        private UserExtensionDatabase buildDatabase(Context context) {
            String keyName = AppUtils.getDeviceKey(context);
            SupportSQLiteOpenHelper helper = null;
            byte[] password = liborganization.getUserPassword(null, keyName);
            Intrinsics.checkNotNull(password);
            String passwordText = new String(password, Charsets.UTF_8);
            char[] passwordChars = passwordText.toCharArray();
            Intrinsics.checkNotNullExpressionValue(passwordChars, "");
            byte[] bytes = SQLiteDatabase.getBytes(passwordChars);
            Intrinsics.checkNotNullExpressionValue(bytes, "");
            SupportFactory factory = new SupportFactory(bytes);
            RoomDatabase.Builder builder = Room.databaseBuilder(context, UserExtensionDatabase.class, "");
            SupportSQLiteOpenHelper.Factory helperFactory = factory;
            builder.openHelperFactory(helperFactory);
            builder.allowMainThreadQueries();
            RoomDatabase.Builder configured = builder.addMigrations(getMigration1To2()).addMigrations(getMigration2To3()).addMigrations(getMigration3To4());
            RoomDatabase client = configured.build();
            Object outcome;
            try {
                SupportSQLiteOpenHelper openHelper = ((UserExtensionDatabase) client).getOpenHelper();
                if (openHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                    openHelper = null;
                }
                outcome = (openHelper.getReadableDatabase());
            } catch (Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "");
                outcome = ResultKt.createFailure(throwable);
            }
            // The database could not be opened: drop it and build a fresh one.
            if ((outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null) != null) {
                context.deleteDatabase("");
                client = configured.build();
                SupportSQLiteOpenHelper openHelper = ((UserExtensionDatabase) client).getOpenHelper();
                if (openHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                } else {
                    helper = openHelper;
                }
                helper.getReadableDatabase();
            }
            return (UserExtensionDatabase) client;
        }
        static void copyPreference(SupportSQLiteDatabase supportSQLiteDatabase, SharedPreferences sharedPreferences, String key) {
            ContentValues contentValues = new ContentValues(2);
            contentValues.put("keyName", key);
            contentValues.put("stringValue", sharedPreferences.getString(key, ""));
            supportSQLiteDatabase.insert("securedPreferences", 5, contentValues);
            sharedPreferences.edit().remove(key).apply();
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static InputStream wrapStream(InputStream source, short first, int second, int third) throws IOException {
        return new DecodingInputStream(source, third, intSeedA, first, intSeedB, second);
    }
    private static void decodeChars(int offset, int length, char key, Object[] out) {
        try {
            DecodeCursor counter = new DecodeCursor();
            long[] values = new long[length];
            counter.index = 0;
            Throwable failure;
            while (true) {
                if (counter.index >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (true) {
                        if (counter.index >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        chars[counter.index] = (char) (int) values[counter.index];
                        try {
                            Object[] args = {counter, counter};
                            Object method = MemberCache.get(-1547129386);
                            if (method == null) {
                                int first = 20 - Color.alpha(0);
                                int second = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1279;
                                char third = (char) (58551 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                byte zero = (byte) 0;
                                byte copy = (byte) zero;
                                method = MemberCache.resolve(first, second, third, -32516952, false, decodeSequence(zero, copy, (byte) copy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int current = counter.index;
                char source = charTableB[offset + counter.index];
                long mapped;
                try {
                    Object[] args = {(int) source};
                    Object method = MemberCache.get(711139588);
                    if (method == null) {
                        int first = 20 - ExpandableListView.getPackedPositionType(0L);
                        int second = 812 - (ViewConfiguration.getTapTimeout() >> 16);
                        char third = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        byte zero = (byte) 0;
                        byte copy = (byte) zero;
                        method = MemberCache.resolve(first, second, third, 2007259258, false, decodeSequence(zero, copy, (byte) (copy + 1)),
                                new Class[]{int.class});
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long position = counter.index;
                long seed = longSeed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = mapped;
                    Object method = MemberCache.get(2029808967);
                    if (method == null) {
                        int first = 12 - Color.red(0);
                        int second = View.MeasureSpec.getMode(0) + 1691;
                        float minVolume = AudioTrack.getMinVolume();
                        char third = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19156);
                        byte zero = (byte) 0;
                        byte copy = (byte) zero;
                        method = MemberCache.resolve(first, second, third, 624628793, false, decodeSequence(zero, copy, (byte) (copy + 3)),
                                new Class[]{long.class, long.class, long.class, int.class});
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                values[current] = decoded;
                try {
                    Object[] args = {counter, counter};
                    Object method = MemberCache.get(-1547129386);
                    if (method == null) {
                        int first = Color.green(0) + 20;
                        int second = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1279;
                        char third = (char) (58551 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte zero = (byte) 0;
                        byte copy = (byte) zero;
                        method = MemberCache.resolve(first, second, third, -32516952, false, decodeSequence(zero, copy, (byte) copy),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    private static void loadNativeLibrary(String libraryName) {
        try {
            int[] accessorParams = {};
            byte[] accessorFlags = {};
            Object[] accessorResult = new Object[1];
            decodeWithTable(accessorParams, false, accessorFlags, accessorResult);
            String runtimeAccessorName = (String) accessorResult[0];
            int[] pathParams = {};
            byte[] pathFlags = {};
            Object[] pathResult = new Object[1];
            decodeWithTable(pathParams, false, pathFlags, pathResult);
            String firstDirectoryPath = (String) pathResult[0];
            Throwable failure;
            load: {
                Object directory;
                locate: {
                    try {
                        Object[] constructorArgs = {firstDirectoryPath};
                        directory = File.class.getDeclaredConstructor(String.class).newInstance(constructorArgs);
                        int[] checkParams = {};
                        byte[] checkFlags = {0, 0, 1, 1, 1, 1, 1, 1};
                        Object[] checkResult = new Object[1];
                        decodeWithTable(checkParams, false, checkFlags, checkResult);
                        if ((Boolean) File.class.getMethod((String) checkResult[0], null).invoke(directory, null)) {
                            break locate;
                        }
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break load;
                    }
                    int[] propertyParams = {};
                    byte[] propertyFlags = {};
                    Object[] propertyResult = new Object[1];
                    decodeWithTable(propertyParams, false, propertyFlags, propertyResult);
                    String propertyName = (String) propertyResult[0];
                    String property = System.getProperty(propertyName, propertyName);
                    try {
                        Object[] constructorArgs = {property};
                        directory = File.class.getDeclaredConstructor(String.class).newInstance(constructorArgs);
                        int[] checkParams = {};
                        byte[] checkFlags = {0, 0, 1, 1, 1, 1, 1, 1};
                        Object[] checkResult = new Object[1];
                        decodeWithTable(checkParams, false, checkFlags, checkResult);
                        if ((Boolean) File.class.getMethod((String) checkResult[0], null).invoke(directory, null)) {
                            break locate;
                        }
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break load;
                    }
                    try {
                        ClassLoader classLoader = UserExtensionDatabase.class.getClassLoader();
                        byte zero = (byte) 0;
                        byte seven = (byte) (zero | 7);
                        Object[] lookupNameResult = new Object[1];
                        decodeLiteral(zero, seven, (byte) (seven >>> 2), lookupNameResult);
                        String lookupName = (String) lookupNameResult[0];
                        Object lookupResult;
                        try {
                            Object[] lookupArgs = {lookupName};
                            byte first = (byte) (byteDataB[4] - 1);
                            byte second = (byte) first;
                            Object[] methodResult = new Object[1];
                            decodeOffsets(first, second, (byte) second, methodResult);
                            Method declaredMethod = ClassLoader.class.getDeclaredMethod((String) methodResult[0], String.class);
                            declaredMethod.setAccessible(true);
                            lookupResult = declaredMethod.invoke(classLoader, lookupArgs);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int capsMode = TextUtils.getCapsMode("", 0, 0);
                        int markerLength = 3 - TextUtils.indexOf("", '0', 0, 0);
                        char markerKey = (char) Color.green(0);
                        Object[] markerResult = new Object[1];
                        decodeChars(capsMode, markerLength, markerKey, markerResult);
                        String marker = (String) markerResult[0];
                        int foundIndex;
                        int beforeIndex;
                        try {
                            Object[] searchArgs = {marker};
                            int[] methodParams = {};
                            byte[] methodFlags = {1, 1, 1, 0, 1, 1, 1};
                            Object[] methodResult = new Object[1];
                            decodeWithTable(methodParams, false, methodFlags, methodResult);
                            foundIndex = ((Integer) String.class.getMethod((String) methodResult[0], String.class).invoke(lookupResult, searchArgs))
                                    .intValue();
                            beforeIndex = foundIndex - 2;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int endIndex;
                        try {
                            Object[] charArgs = {beforeIndex};
                            int offset = 4 - View.MeasureSpec.getSize(0);
                            int length = (ViewConfiguration.getTouchSlop() >> 8) + 6;
                            char key = (char) (Color.green(0) + 4449);
                            Object[] methodResult = new Object[1];
                            decodeChars(offset, length, key, methodResult);
                            endIndex = ((Character) String.class.getMethod((String) methodResult[0], int.class).invoke(lookupResult, charArgs))
                                    .charValue() == '-' ? beforeIndex : foundIndex;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        Object prefix;
                        try {
                            Object[] rangeArgs = new Object[2];
                            rangeArgs[1] = endIndex;
                            rangeArgs[0] = 0;
                            int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 10;
                            int length = KeyEvent.getDeadChar(0, 0) + 9;
                            char key = (char) TextUtils.indexOf("", "", 0, 0);
                            Object[] methodResult = new Object[1];
                            decodeChars(offset, length, key, methodResult);
                            prefix = String.class.getMethod((String) methodResult[0], int.class, int.class).invoke(lookupResult, rangeArgs);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int targetOffset = KeyEvent.keyCodeFromString("") + 19;
                        int targetLength = (ViewConfiguration.getScrollBarSize() >> 8) + 7;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char targetKey = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        Object[] targetResult = new Object[1];
                        decodeChars(targetOffset, targetLength, targetKey, targetResult);
                        String target = (String) targetResult[0];
                        int replacementOffset = 26 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int replacementLength = Gravity.getAbsoluteGravity(0, 0) + 4;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char replacementKey = (char) (59788 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                        Object[] replacementResult = new Object[1];
                        decodeChars(replacementOffset, replacementLength, replacementKey, replacementResult);
                        String replacement = (String) replacementResult[0];
                        Object replaced;
                        try {
                            Object[] replaceArgs = {target, replacement};
                            int[] methodParams = {};
                            byte[] methodFlags = {};
                            Object[] methodResult = new Object[1];
                            decodeWithTable(methodParams, false, methodFlags, methodResult);
                            replaced = String.class.getMethod((String) methodResult[0], CharSequence.class, CharSequence.class)
                                    .invoke(prefix, replaceArgs);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        try {
                            Object[] constructorArgs = {replaced};
                            directory = File.class.getDeclaredConstructor(String.class).newInstance(constructorArgs);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        boolean checkPassed;
                        try {
                            int[] checkParams = {};
                            byte[] checkFlags = {0, 0, 1, 1, 1, 1, 1, 1};
                            Object[] checkResult = new Object[1];
                            decodeWithTable(checkParams, false, checkFlags, checkResult);
                            checkPassed = (Boolean) File.class.getMethod((String) checkResult[0], null).invoke(directory, null);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        if (checkPassed) {
                            break locate;
                        }
                    } catch (Exception ignored) {
                        // Fall back to the app's files directory below.
                    }
                    directory = MyApplication.getAppContext().getFilesDir();
                }
                byte zero = (byte) 0;
                byte seven = (byte) (zero | 7);
                byte shifted = (byte) (seven >>> 2);
                String[] candidates = new String[2];
                Object[] firstCandidate = new Object[1];
                decodeLiteral(zero, seven, shifted, firstCandidate);
                candidates[0] = (String) firstCandidate[0];
                byte five = (byte) (zero + 5);
                Object[] secondCandidate = new Object[1];
                decodeLiteral(zero, five, (byte) (five - 4), secondCandidate);
                candidates[1] = (String) secondCandidate[0];
                int[] signatures = {-1623884701, 2027284973};
                byte first = (byte) (stringDataA[14] - 1);
                byte second = (byte) (first - 1);
                Object[] labelResult = new Object[1];
                decodeLiteral(first, second, (byte) second, labelResult);
                String label = (String) labelResult[0];
                Object[] resourceResult = new Object[1];
                decodeLiteral(zero, seven, shifted, resourceResult);
                String entryName = candidates[Arrays.binarySearch(signatures,
                        readIntFromResource(UserExtensionDatabase.class, label, (String) resourceResult[0]))];
                Object targetFile;
                try {
                    if (entryName == null) {
                        Object runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                        Object[] loadArgs = {libraryName};
                        int[] loadParams = {};
                        byte[] loadFlags = {};
                        Object[] loadResult = new Object[1];
                        decodeWithTable(loadParams, true, loadFlags, loadResult);
                        Runtime.class.getMethod((String) loadResult[0], String.class).invoke(runtime, loadArgs);
                        return;
                    }
                    Object[] separatorArgs = {47};
                    int[] searchParams = {};
                    byte[] searchFlags = {};
                    Object[] searchResult = new Object[1];
                    decodeWithTable(searchParams, true, searchFlags, searchResult);
                    Object[] substringArgs = {((Integer) String.class.getMethod((String) searchResult[0], int.class).invoke(entryName, separatorArgs))
                            .intValue() + 1};
                    int offset = 10 - TextUtils.indexOf("", "", 0);
                    int length = (android.os.Process.myPid() >> 22) + 9;
                    char key = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                    Object[] methodResult = new Object[1];
                    decodeChars(offset, length, key, methodResult);
                    Object[] fileArgs = {directory, String.class.getMethod((String) methodResult[0], int.class).invoke(entryName, substringArgs)};
                    targetFile = File.class.getDeclaredConstructor(File.class, String.class).newInstance(fileArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break load;
                }
                String resourcePath = UserExtensionDatabase.class.getClassLoader().getResource(entryName).getPath();
                String entryMarker = "!/".concat(String.valueOf(entryName));
                String archivePath;
                try {
                    Object[] markerArgs = {entryMarker};
                    int[] searchParams = {};
                    byte[] searchFlags = {};
                    Object[] searchResult = new Object[1];
                    decodeWithTable(searchParams, true, searchFlags, searchResult);
                    int markerIndex = ((Integer) String.class.getMethod((String) searchResult[0], String.class).invoke(resourcePath, markerArgs))
                            .intValue();
                    Object[] rangeArgs = new Object[2];
                    rangeArgs[1] = markerIndex;
                    rangeArgs[0] = 5;
                    int offset = 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int length = 9 - (android.os.Process.myTid() >> 22);
                    char key = (char) (TextUtils.lastIndexOf("", '0') + 1);
                    Object[] methodResult = new Object[1];
                    decodeChars(offset, length, key, methodResult);
                    archivePath = (String) String.class.getMethod((String) methodResult[0], int.class, int.class).invoke(resourcePath, rangeArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break load;
                }
                ZipFile file = new ZipFile(archivePath);
                InputStream inputStream = file.getInputStream(file.getEntry(entryName));
                InputStream stream = new BufferedInputStream(inputStream);
                stream.skip(5L);
                short streamKey = (short) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 4);
                int streamSeed = -801276530 - View.resolveSize(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                InputStream decoded = wrapStream(stream, streamKey, streamSeed,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 357420099);
                if (stream == decoded) {
                    decoded.close();
                    fromArchive: {
                        Object runtime;
                        Exception lastError;
                        try {
                            runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                        } catch (Throwable thrown) {
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Exception exception) {
                                lastError = exception;
                                break fromArchive;
                            }
                        }
                        try {
                            ClassLoader classLoader = UserExtensionDatabase.class.getClassLoader();
                            try {
                                Object[] loadArgs = {entryName, classLoader};
                                int offset = 29 - TextUtils.lastIndexOf("", '0');
                                int length = 3 - MotionEvent.axisFromString("");
                                char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                Object[] methodResult = new Object[1];
                                decodeChars(offset, length, key, methodResult);
                                Method declaredMethod = Runtime.class
                                        .getDeclaredMethod((String) methodResult[0], String.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(runtime, loadArgs);
                                return;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        } catch (Exception exception) {
                            lastError = exception;
                        }
                    }
                    try {
                        if (Build.VERSION.SDK_INT <= 27) {
                            Object runtime;
                            try {
                                runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            ClassLoader classLoader = UserExtensionDatabase.class.getClassLoader();
                            try {
                                Object[] loadArgs = {entryName, classLoader};
                                int offset = TextUtils.getOffsetAfter("", 0) + 34;
                                int length = View.getDefaultSize(0, 0) + 6;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char key = (char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                Object[] methodResult = new Object[1];
                                decodeChars(offset, length, key, methodResult);
                                Method declaredMethod = Runtime.class
                                        .getDeclaredMethod((String) methodResult[0], String.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(runtime, loadArgs);
                                return;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        }
                    } catch (NoSuchMethodException ignored) {
                        // Fall through to the synchronized attempt below.
                    }
                    Object runtime;
                    try {
                        runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break load;
                    }
                    ClassLoader classLoader = UserExtensionDatabase.class.getClassLoader();
                    synchronized (runtime) {
                        String error;
                        try {
                            Object[] loadArgs = {entryName, classLoader};
                            int[] loadParams = {};
                            byte[] loadFlags = {0, 1, 0, 1, 1, 1, 1, 1, 1, 1};
                            Object[] loadResult = new Object[1];
                            decodeWithTable(loadParams, true, loadFlags, loadResult);
                            Method declaredMethod = Runtime.class
                                    .getDeclaredMethod((String) loadResult[0], String.class, ClassLoader.class);
                            declaredMethod.setAccessible(true);
                            error = (String) declaredMethod.invoke(runtime, loadArgs);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        if (error != null) {
                            throw new UnsatisfiedLinkError(error);
                        }
                    }
                    return;
                }
                OutputStream fileStream;
                try {
                    Object[] streamArgs = {targetFile};
                    fileStream = (OutputStream) FileOutputStream.class.getDeclaredConstructor(File.class).newInstance(streamArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break load;
                }
                // Copy the decoded stream to the target file.
                OutputStream output = new BufferedOutputStream(fileStream);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = decoded.read(buffer);
                    if (read >= 0) {
                        output.write(buffer, 0, read);
                        continue;
                    }
                    output.flush();
                    try {
                        int[] streamMethodParams = {};
                        byte[] streamMethodFlags = {};
                        Object[] streamMethodResult = new Object[1];
                        decodeWithTable(streamMethodParams, true, streamMethodFlags, streamMethodResult);
                        Object descriptor = FileOutputStream.class.getMethod((String) streamMethodResult[0], null).invoke(fileStream, null);
                        int[] descriptorMethodParams = {};
                        byte[] descriptorMethodFlags = {};
                        Object[] descriptorMethodResult = new Object[1];
                        decodeWithTable(descriptorMethodParams, true, descriptorMethodFlags, descriptorMethodResult);
                        FileDescriptor.class.getMethod((String) descriptorMethodResult[0], null).invoke(descriptor, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    output.close();
                    decoded.close();
                    loaded: {
                        fromFile: {
                            Object runtime;
                            Exception lastError;
                            try {
                                runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception exception) {
                                    lastError = exception;
                                    break fromFile;
                                }
                            }
                            Object filePath;
                            try {
                                int offset = 40 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int length = 15 - Color.argb(0, 0, 0, 0);
                                char key = (char) (38923 - ExpandableListView.getPackedPositionChild(0L));
                                Object[] methodResult = new Object[1];
                                decodeChars(offset, length, key, methodResult);
                                filePath = File.class.getMethod((String) methodResult[0], null).invoke(targetFile, null);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception exception) {
                                    lastError = exception;
                                    break fromFile;
                                }
                            }
                            try {
                                ClassLoader classLoader = UserExtensionDatabase.class.getClassLoader();
                                try {
                                    Object[] loadArgs = {filePath, classLoader};
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int offset = 31 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                    int length = Color.green(0) + 4;
                                    char key = (char) View.MeasureSpec.getSize(0);
                                    Object[] methodResult = new Object[1];
                                    decodeChars(offset, length, key, methodResult);
                                    Method declaredMethod = Runtime.class
                                            .getDeclaredMethod((String) methodResult[0], String.class, ClassLoader.class);
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(runtime, loadArgs);
                                    break loaded;
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                            } catch (Exception exception) {
                                lastError = exception;
                            }
                        }
                        try {
                            if (Build.VERSION.SDK_INT <= 27) {
                                Object runtime;
                                try {
                                    runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                Object filePath;
                                try {
                                    int offset = 40 - (ViewConfiguration.getTapTimeout() >> 16);
                                    int length = 15 - Drawable.resolveOpacity(0, 0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    char key = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 38923);
                                    Object[] methodResult = new Object[1];
                                    decodeChars(offset, length, key, methodResult);
                                    filePath = File.class.getMethod((String) methodResult[0], null).invoke(targetFile, null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                ClassLoader classLoader = UserExtensionDatabase.class.getClassLoader();
                                try {
                                    Object[] loadArgs = {filePath, classLoader};
                                    int offset = 34 - Gravity.getAbsoluteGravity(0, 0);
                                    int length = 6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                    Object[] methodResult = new Object[1];
                                    decodeChars(offset, length, key, methodResult);
                                    Method declaredMethod = Runtime.class
                                            .getDeclaredMethod((String) methodResult[0], String.class, ClassLoader.class);
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(runtime, loadArgs);
                                    break loaded;
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                            }
                        } catch (NoSuchMethodException ignored) {
                            // Fall through to the synchronized attempt below.
                        }
                        Object runtime;
                        Object filePath;
                        try {
                            runtime = Runtime.class.getMethod(runtimeAccessorName, null).invoke(null, null);
                            int offset = 40 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int length = 15 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char key = (char) (38924 - (android.os.Process.myTid() >> 22));
                            Object[] methodResult = new Object[1];
                            decodeChars(offset, length, key, methodResult);
                            filePath = File.class.getMethod((String) methodResult[0], null).invoke(targetFile, null);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        ClassLoader classLoader = UserExtensionDatabase.class.getClassLoader();
                        synchronized (runtime) {
                            String error;
                            try {
                                Object[] loadArgs = {filePath, classLoader};
                                int[] loadParams = {};
                                byte[] loadFlags = {0, 1, 0, 1, 1, 1, 1, 1, 1, 1};
                                Object[] loadResult = new Object[1];
                                decodeWithTable(loadParams, true, loadFlags, loadResult);
                                Method declaredMethod = Runtime.class
                                        .getDeclaredMethod((String) loadResult[0], String.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                error = (String) declaredMethod.invoke(runtime, loadArgs);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            if (error != null) {
                                throw new UnsatisfiedLinkError(error);
                            }
                        }
                    }
                    try {
                        int[] finalParams = {};
                        byte[] finalFlags = {0, 1, 1, 1, 1, 1};
                        Object[] finalResult = new Object[1];
                        decodeWithTable(finalParams, true, finalFlags, finalResult);
                        Boolean fileResult = (Boolean) File.class.getMethod((String) finalResult[0], null).invoke(targetFile, null);
                        return;
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception exception) {
                            return;
                        }
                    }
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    static void initCharTables() {
        charTableA = new char[0];
        charTableB = new char[0];
        longSeed=4227890871864025740L;
    }
    static void initIntSeeds() {
        intSeedA=-1451401989;
        intSeedB=1424186905;
    }
    private static void decodeWithTable(int[] params, boolean reverse, byte[] flags, Object[] out) {
        try {
            DecodeCursor holder = new DecodeCursor();
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTableA;
            Throwable failure;
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char source = table[i];
                        char converted;
                        try {
                            Object[] args = {(int) source};
                            Object method = MemberCache.get(638980139);
                            if (method == null) {
                                int first = 29 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int second = 992 - TextUtils.indexOf("", "", 0);
                                char third = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                byte zero = (byte) 0;
                                byte copy = (byte) zero;
                                method = MemberCache.resolve(first, second, third, 2077321557, false, decodeSequence(zero, copy, (byte) (copy | 0xa)),
                                        new Class[]{int.class});
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mapped[i] = converted;
                    }
                    table = mapped;
                }
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (flags != null) {
                    char[] decoded = new char[length];
                    holder.position = 0;
                    char previous = '\0';
                    while (holder.position < length) {
                        if (flags[holder.position] == 1) {
                            int target = holder.position;
                            char current = chars[holder.position];
                            char converted;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MemberCache.get(-1274254777);
                                if (method == null) {
                                    int first = 20 - (ViewConfiguration.getTapTimeout() >> 16);
                                    int second = (ViewConfiguration.getTouchSlop() >> 8) + 1803;
                                    char third = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    byte zero = (byte) 0;
                                    byte copy = (byte) zero;
                                    method = MemberCache.resolve(first, second, third, -372567239, false, decodeSequence(zero, copy, (byte) (copy | 8)),
                                            new Class[]{int.class, int.class});
                                }
                                converted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[target] = converted;
                        } else {
                            int target = holder.position;
                            char current = chars[holder.position];
                            char converted;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MemberCache.get(-206264369);
                                if (method == null) {
                                    int first = 26 - ImageFormat.getBitsPerPixel(0);
                                    int second = 936 - TextUtils.indexOf("", "", 0, 0);
                                    char third = (char) View.MeasureSpec.getMode(0);
                                    byte zero = (byte) 0;
                                    byte copy = (byte) zero;
                                    method = MemberCache.resolve(first, second, third, -1368138063, false, decodeSequence(zero, copy, (byte) (copy + 5)),
                                            new Class[]{int.class, int.class});
                                }
                                converted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[target] = converted;
                        }
                        previous = decoded[holder.position];
                        try {
                            Object[] args = {holder, holder};
                            Object method = MemberCache.get(458018775);
                            if (method == null) {
                                int first = 58 - TextUtils.getOffsetBefore("", 0);
                                int second = View.combineMeasuredStates(0, 0) + 354;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = MemberCache.resolve(first, second,
                                        (char) (5297 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        1183561385, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    chars = decoded;
                }
                int index;
                if (rotation > 0) {
                    char[] copy = new char[length];
                    index = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    index = 0;
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        holder.position = index;
                        if (holder.position >= length) {
                            break;
                        }
                        reversed[holder.position] = chars[length - holder.position - 1];
                        index = holder.position + 1;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    int next = 0;
                    while (true) {
                        holder.position = next;
                        if (holder.position >= length) {
                            break;
                        }
                        chars[holder.position] = (char) (chars[holder.position] - params[2]);
                        next = holder.position + 1;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    private static void decodeOffsets(int first, byte second, short third, Object[] out) {
        byte[] data = byteDataB;
        int value = 102 - third * 2;
        int index = second * 4 + 4;
        int doubled = first * 2;
        byte[] bytes = new byte[doubled + 11];
        int last = doubled + 10;
        int position = -1;
        if (data == null) {
            int next = index;
            next++;
            position = -1;
            value = value + index + 2;
            index = next;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[index];
            index++;
            value = value + delta + 2;
        }
    }
    private static String decodeSequence(byte first, byte second, int third) {
        byte[] data = stringDataC;
        int last = second * 2;
        int index = 3 - first * 2;
        int value = 115 - third;
        byte[] bytes = new byte[last + 1];
        int position;
        if (data == null) {
            position = 0;
            value = index + value;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            int next = position + 1;
            if (position == last) {
                return new String(bytes, 0);
            }
            byte delta = data[index];
            position = next;
            value = delta + value;
        }
    }
    private static int readIntFromResource(Class<?> owner, String name, String resourceName) {
        try {
            int[] lookupParams = {};
            byte[] lookupFlags = {1, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1};
            Object[] lookupResult = new Object[1];
            decodeWithTable(lookupParams, true, lookupFlags, lookupResult);
            Method declaredMethod = ClassLoader.class.getDeclaredMethod((String) lookupResult[0], String.class);
            declaredMethod.setAccessible(true);
            String location = (String) declaredMethod.invoke(owner.getClassLoader(), resourceName);
            if (location != null) {
                InputStream stream = null;
                int high;
                int low;
                try {
                    if (location.contains("!")) {
                        int separator = location.lastIndexOf(33);
                        String archivePath = location.substring(0, separator);
                        String entryPath = location.substring(separator + 1);
                        int[] prefixParams = {};
                        byte[] prefixFlags = {1};
                        Object[] prefixResult = new Object[1];
                        decodeWithTable(prefixParams, false, prefixFlags, prefixResult);
                        String entryName = entryPath.startsWith((String) prefixResult[0]) ? entryPath.substring(1) : entryPath;
                        ZipFile file = new ZipFile(archivePath);
                        stream = file.getInputStream(file.getEntry(entryName));
                    } else {
                        stream = new FileInputStream(location);
                    }
                    stream.skip(4L);
                    int width;
                    if (stream.read() == 1) {
                        width = 4;
                    } else {
                        width = 8;
                    }
                    stream.skip(width + 19 + width + width + 16);
                    high = stream.read() << 24 | stream.read() << 16 | stream.read() << 8;
                    low = stream.read();
                } catch (Throwable throwable) {
                    if (stream != null) {
                        stream.close();
                    }
                    throw throwable;
                }
                int value = high | low;
                if (stream != null) {
                    stream.close();
                }
                return value;
            }
            StringBuilder builder = new StringBuilder();
            int offset = Color.red(0) + 55;
            int length = 51 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            char key = (char) (21729 - TextUtils.indexOf("", "", 0));
            Object[] messageResult = new Object[1];
            decodeChars(offset, length, key, messageResult);
            String message = builder.append((String) messageResult[0]).append(name).toString();
            throw new IllegalArgumentException(message);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void decodeLiteral(int first, short second, byte third, Object[] out) {
        int length = 12 - third * 11;
        int index = 15 - first * 11;
        byte[] data = stringDataA;
        int value = 111 - second * 2;
        byte[] bytes = new byte[length];
        int position;
        if (data == null) {
            position = 0;
            index++;
            value = length + value - 3;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (++position == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[index];
            index++;
            value = value + delta - 3;
        }
    }
}
