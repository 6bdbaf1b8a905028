package com.soldeno.lysn.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.melrevik.ittalk.organization.liborganization;
import com.soldeno.lysn.MyApplication;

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
import java.net.JarURLConnection;
import java.net.URL;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import o.AppComponent;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import runtime.DecodingInputStream;
import o.ErrorInfoBuilder;
import o.InsertLambda;
import o.MiscDao;
import kotlin.Result;
import kotlin.ResultKt;
import androidx.room.migration.Migration;
import kotlin.text.Charsets;

public abstract class UserDatabase extends RoomDatabase {
    private static final byte[] stringTable = {};
    private static final int tableSeed = 65;
    private static final byte[] encodedData = new byte[] {};
    private static final int maskValue = 162;

    static {
        initSeeds();
    }

    public static final UserDatabase.Companion objectsHolder = new UserDatabase.Companion((byte) 0);
    private static volatile UserDatabase instance = null;
    private static final Migration migration12 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE bubbleArtistExtensions ADD COLUMN fontStoreUrl TEXT");
        }
    };
    private static final Migration migration23 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE securedPreferences (keyName TEXT NOT NULL, longValue INTEGER, stringValue TEXT, PRIMARY KEY(keyName))");
            UserDatabase.Companion companion = UserDatabase.objectsHolder;
            Object preferencesValue = AppComponent.Companion.getInstance().preferences.getValue();
            SharedPreferences preferences = (SharedPreferences) preferencesValue;
            companion.migratePreference(database, preferences, "LOCK_SCREEN_HASHED_PASSWORD");
            companion.migratePreference(database, preferences, "x_api_key");
            companion.migratePreference(database, preferences, "AWS_S3_ACCESS_KEY_ID");
            companion.migratePreference(database, preferences, "AWS_S3_SECRET_KEY");
            companion.migratePreference(database, preferences, "");
            companion.migratePreference(database, preferences, "AWS_PROFILE_HOST");
            companion.migratePreference(database, preferences, "AWS_PROFILE_BUCKET");
            companion.migratePreference(database, preferences, "");
            companion.migratePreference(database, preferences, "AWS_FILEBOX_BUCKET");
            companion.migratePreference(database, preferences, "");
            companion.migratePreference(database, preferences, "AWS_MOIM_POSTS_BUCKET");
            companion.migratePreference(database, preferences, "AWS_MOIM_POSTS_CDN");
            companion.migratePreference(database, preferences, "AWS_CALENDAR_BUCKET");
            companion.migratePreference(database, preferences, "");
        }
    };
    private static int seedOne;
    private static int seedTwo;

    public UserDatabase() {
        byte index = (byte) 0;
        byte step = (byte) (index + 1);
        Object[] out = new Object[1];
        decodeString(index, step, (byte) step, out);
        String name = (String) out[0];
        loadNativeLibrary(name);
    }

    public static final Migration getMigration12() {
        return migration12;
    }

    public static final UserDatabase getInstance() {
        return instance;
    }

    public static final Migration getMigration23() {
        return migration23;
    }

    public static final void setInstance(UserDatabase database) {
        instance = database;
    }

    public abstract ErrorInfoBuilder getErrorInfoBuilder();

    public abstract MiscDao getMiscClasses();

    public static void warmUp() {
        UserDatabase database = instance;
        if (database != null) {
            database.getMiscClasses().isLastSampleQueued();
            database.getErrorInfoBuilder().isValidPerfMetric();
        }
    }

    private static InputStream wrapStream(InputStream stream, int firstKey, int secondKey, short shift) throws IOException {
        return new DecodingInputStream(stream, firstKey, seedOne, shift, seedTwo, secondKey);
    }

    // Resolves a native library through reflectively looked-up members, writes a decoded copy of it and loads that copy.
    private static void loadNativeLibrary(String name) {
        try {
            byte[] data = encodedData;
            short pathStart = (short) data[27];
            byte pathSeed = (byte) pathStart;
            Object[] pathOut = new Object[1];
            decodeStringWide(pathStart, pathSeed, (byte) pathSeed, pathOut);
            String initialPath = (String) pathOut[0];
            Object directory;
            try {
                Object[] args = {initialPath};
                directory = File.class.getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            boolean directoryOk;
            try {
                byte seed = (byte) data[14];
                byte offset = (byte) -data[147];
                Object[] out = new Object[1];
                decodeStringWide((short) 77, seed, offset, out);
                directoryOk = (Boolean) File.class.getMethod((String) out[0], null).invoke(directory, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            if (!directoryOk) {
                short start = (short) (maskValue & 0x78);
                byte seed = (byte) data[40];
                byte offset = (byte) data[6];
                Object[] out = new Object[1];
                decodeStringWide(start, seed, offset, out);
                String propertyName = (String) out[0];
                String propertyValue = System.getProperty(propertyName, propertyName);
                try {
                    Object[] args = {propertyValue};
                    directory = File.class.getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                boolean fallbackOk;
                try {
                    byte checkSeed = (byte) data[14];
                    byte checkOffset = (byte) -data[147];
                    Object[] checkOut = new Object[1];
                    decodeStringWide((short) 77, checkSeed, checkOffset, checkOut);
                    fallbackOk = (Boolean) File.class.getMethod((String) checkOut[0], null).invoke(directory, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                if (!fallbackOk) {
                    directory = MyApplication.getAppContext().getFilesDir();
                }
            }
            ClassLoader classLoader = UserDatabase.class.getClassLoader();
            byte lookupIndex = (byte) 0;
            byte lookupStep = (byte) (lookupIndex + 1);
            Object[] lookupOut = new Object[1];
            decodeString(lookupIndex, lookupStep, (byte) lookupStep, lookupOut);
            String lookupName = (String) lookupOut[0];
            String resolvedPath;
            try {
                Object[] args = {lookupName};
                byte methodIndex = (byte) (tableSeed & 7);
                byte methodStep = (byte) (methodIndex - 1);
                Object[] methodOut = new Object[1];
                decodeString(methodIndex, methodStep, (byte) methodStep, methodOut);
                Method declaredMethod = ClassLoader.class.getDeclaredMethod((String) methodOut[0], String.class);
                declaredMethod.setAccessible(true);
                resolvedPath = (String) declaredMethod.invoke(classLoader, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            if (resolvedPath == null) {
                Object runtime;
                try {
                    byte seed = (byte) -data[75];
                    byte offset = (byte) data[117];
                    Object[] out = new Object[1];
                    decodeStringWide((short) 129, seed, offset, out);
                    runtime = Runtime.class.getMethod((String) out[0], null).invoke(null, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                try {
                    Object[] args = {name};
                    short start = (short) (data[1] - 1);
                    byte offset = (byte) (data[117] - 1);
                    Object[] out = new Object[1];
                    decodeStringWide(start, (byte) (start | 0x10), offset, out);
                    Runtime.class.getMethod((String) out[0], String.class).invoke(runtime, args);
                    return;
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            int nameStart;
            try {
                Object[] args = {47};
                byte offset = (byte) (data[117] - 1);
                Object[] out = new Object[1];
                decodeStringWide((short) 104, (byte) 61, offset, out);
                nameStart = ((Integer) String.class.getMethod((String) out[0], int.class).invoke(resolvedPath, args)).intValue() + 1;
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            Object fileName;
            try {
                Object[] args = {nameStart};
                byte offset = (byte) data[34];
                Object[] out = new Object[1];
                decodeStringWide((short) 92, (byte) 68, offset, out);
                fileName = String.class.getMethod((String) out[0], int.class).invoke(resolvedPath, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            Object targetFile;
            try {
                Object[] args = {directory, fileName};
                targetFile = File.class.getDeclaredConstructor(File.class, String.class).newInstance(args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            boolean isJarPath;
            try {
                Object[] args = {"!"};
                byte seed = (byte) data[14];
                byte offset = (byte) -data[147];
                Object[] out = new Object[1];
                decodeStringWide((short) 114, seed, offset, out);
                isJarPath = (Boolean) String.class.getMethod((String) out[0], CharSequence.class).invoke(resolvedPath, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            InputStream source;
            if (isJarPath) {
                StringBuilder builder = new StringBuilder();
                short start = (short) (data[43] - 1);
                byte seed = (byte) data[40];
                byte offset = (byte) data[34];
                Object[] out = new Object[1];
                decodeStringWide(start, seed, offset, out);
                String url = builder.append((String) out[0]).append(resolvedPath).toString();
                source = ((JarURLConnection) new URL(url).openConnection()).getInputStream();
            } else {
                try {
                    Object[] args = {resolvedPath};
                    source = (InputStream) FileInputStream.class.getDeclaredConstructor(String.class)
                            .newInstance(args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            InputStream buffered = new BufferedInputStream(source);
            buffered.skip(5L);
            InputStream decoded = wrapStream(buffered,
                    1397357720 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    -1536875742 - KeyEvent.normalizeMetaState(0), (short) (8 - (ViewConfiguration.getTouchSlop() >> 8)));
            OutputStream fileOut;
            try {
                Object[] args = {targetFile};
                fileOut = (OutputStream) FileOutputStream.class.getDeclaredConstructor(File.class).newInstance(args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            OutputStream bufferedOut = new BufferedOutputStream(fileOut);
            byte[] buffer = new byte[1024];
            while (true) {
                int count = decoded.read(buffer);
                if (count >= 0) {
                    bufferedOut.write(buffer, 0, count);
                    continue;
                }
                bufferedOut.flush();
                byte[] table;
                Object descriptor;
                try {
                    table = encodedData;
                    byte seed = (byte) -table[75];
                    Object[] out = new Object[1];
                    decodeStringWide((short) 100, seed, (byte) (seed >>> 1), out);
                    descriptor = FileOutputStream.class.getMethod((String) out[0], null).invoke(fileOut, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                try {
                    byte offset = (byte) table[53];
                    Object[] out = new Object[1];
                    decodeStringWide((short) 84, (byte) 68, offset, out);
                    FileDescriptor.class.getMethod((String) out[0], null).invoke(descriptor, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                bufferedOut.close();
                decoded.close();
                loaded: {
                    firstAttempt: {
                        Object runtimeInstance;
                        Exception failure;
                        try {
                            byte seed = (byte) -table[75];
                            byte offset = (byte) table[117];
                            Object[] out = new Object[1];
                            decodeStringWide((short) 129, seed, offset, out);
                            runtimeInstance = Runtime.class.getMethod((String) out[0], null).invoke(null, null);
                        } catch (Throwable error) {
                            try {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            } catch (Exception caught) {
                                failure = caught;
                                break firstAttempt;
                            }
                        }
                        Object targetPath;
                        try {
                            short start = (short) -table[30];
                            byte seed = (byte) -table[75];
                            byte offset = (byte) table[109];
                            Object[] out = new Object[1];
                            decodeStringWide(start, seed, offset, out);
                            targetPath = File.class.getMethod((String) out[0], null).invoke(targetFile, null);
                        } catch (Throwable error) {
                            try {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            } catch (Exception caught) {
                                failure = caught;
                                break firstAttempt;
                            }
                        }
                        try {
                            ClassLoader libraryLoader = UserDatabase.class.getClassLoader();
                            try {
                                Object[] args = {targetPath, libraryLoader};
                                byte offset = (byte) table[53];
                                Object[] out = new Object[1];
                                decodeStringWide((short) 121, (byte) 61, offset, out);
                                Method declaredMethod = Runtime.class
                                        .getDeclaredMethod((String) out[0], String.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(runtimeInstance, args);
                                break loaded;
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        } catch (Exception caught) {
                            failure = caught;
                        }
                    }
                    try {
                        if (Build.VERSION.SDK_INT <= 27) {
                            byte[] fallbackTable;
                            Object fallbackRuntime;
                            try {
                                fallbackTable = encodedData;
                                byte seed = (byte) -fallbackTable[75];
                                byte offset = (byte) fallbackTable[117];
                                Object[] out = new Object[1];
                                decodeStringWide((short) 129, seed, offset, out);
                                fallbackRuntime = Runtime.class.getMethod((String) out[0], null).invoke(null, null);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            Object fallbackPath;
                            try {
                                short start = (short) -fallbackTable[30];
                                byte seed = (byte) -fallbackTable[75];
                                byte offset = (byte) fallbackTable[109];
                                Object[] out = new Object[1];
                                decodeStringWide(start, seed, offset, out);
                                fallbackPath = File.class.getMethod((String) out[0], null).invoke(targetFile, null);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            ClassLoader fallbackLoader = UserDatabase.class.getClassLoader();
                            try {
                                Object[] args = {fallbackPath, fallbackLoader};
                                short start = (short) -fallbackTable[3];
                                byte seed = (byte) fallbackTable[4];
                                byte offset = (byte) fallbackTable[84];
                                Object[] out = new Object[1];
                                decodeStringWide(start, seed, offset, out);
                                Method declaredMethod = Runtime.class
                                        .getDeclaredMethod((String) out[0], String.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(fallbackRuntime, args);
                                break loaded;
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        }
                    } catch (NoSuchMethodException ignored) {
                        // Continues with the synchronized variant below.
                    }
                    byte[] lastTable;
                    Object lastRuntime;
                    try {
                        lastTable = encodedData;
                        byte seed = (byte) -lastTable[75];
                        byte offset = (byte) lastTable[117];
                        Object[] out = new Object[1];
                        decodeStringWide((short) 129, seed, offset, out);
                        lastRuntime = Runtime.class.getMethod((String) out[0], null).invoke(null, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    Object lastPath;
                    try {
                        short start = (short) -lastTable[30];
                        byte seed = (byte) -lastTable[75];
                        byte offset = (byte) lastTable[109];
                        Object[] out = new Object[1];
                        decodeStringWide(start, seed, offset, out);
                        lastPath = File.class.getMethod((String) out[0], null).invoke(targetFile, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    ClassLoader lastLoader = UserDatabase.class.getClassLoader();
                    synchronized (lastRuntime) {
                        String errorMessage;
                        try {
                            Object[] args = {lastPath, lastLoader};
                            byte seed = (byte) -lastTable[17];
                            byte offset = (byte) lastTable[117];
                            Object[] out = new Object[1];
                            decodeStringWide((short) 138, seed, offset, out);
                            Method declaredMethod = Runtime.class
                                    .getDeclaredMethod((String) out[0], String.class, ClassLoader.class);
                            declaredMethod.setAccessible(true);
                            errorMessage = (String) declaredMethod.invoke(lastRuntime, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        if (errorMessage != null) {
                            throw new UnsatisfiedLinkError(errorMessage);
                        }
                    }
                }
                try {
                    byte[] cleanupTable = encodedData;
                    byte seed = (byte) cleanupTable[4];
                    byte offset = (byte) cleanupTable[84];
                    Object[] out = new Object[1];
                    decodeStringWide((short) 87, seed, offset, out);
                    Boolean outcome = (Boolean) File.class.getMethod((String) out[0], null).invoke(targetFile, null);
                    return;
                } catch (Throwable error) {
                    try {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Decodes an obfuscated string from stringTable into out[0].
    private static void decodeString(int index, byte step, byte offset, Object[] out) {
        int length = index * 5;
        int tablePos = 9 - offset * 5;
        byte[] table = UserDatabase.stringTable;
        int value = 102 - step * 3;
        byte[] result = new byte[length + 6];
        int last = length + 5;
        int pos;
        if (table == null) {
            value = last + -value - 1;
            tablePos++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + -table[tablePos] - 1;
            tablePos++;
            pos = next;
        }
    }

    // Decodes an obfuscated string from encodedData into out[0].
    private static void decodeStringWide(short start, byte seed, int offset, Object[] out) {
        byte[] table = encodedData;
        int value = seed + 47;
        int tablePos = start + 4;
        byte[] result = new byte[33 - offset];
        int last = 32 - offset;
        int pos;
        if (table == null) {
            int nextPos = tablePos;
            nextPos++;
            pos = 0;
            value = tablePos + value;
            tablePos = nextPos;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            pos++;
            byte delta = table[tablePos];
            tablePos++;
            value = delta + value;
        }
    }

    static void initSeeds() {
        seedOne = 1649194330;
        seedTwo = 367551396;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private static final byte[] encodedStrings1 = {};
        private static final int decodeMask1;
        private static final byte[] stringKeys;
        private static final int decodeOffset;

        static {
            decodeMask1 = 142;
            stringKeys = new byte[]{};
            decodeOffset = 36;
        }

        private Companion() {
        }

        public final UserDatabase getInstance(Context context) {
            UserDatabase database = UserDatabase.getInstance();
            if (database == null) {
                synchronized (this) {
                    database = UserDatabase.getInstance();
                    if (database == null) {
                        UserDatabase.Companion companion = UserDatabase.objectsHolder;
                        database = createDatabase(context);
                        UserDatabase.setInstance(database);
                    }
                }
            }
            return database;
        }

        private static UserDatabase createDatabase(Context context) {
            try {
                String passwordSeed;
                try {
                    Object[] args = {context};
                    byte[] table = encodedStrings1;
                    byte classIndex = (byte) table[18];
                    byte classStep = (byte) classIndex;
                    Object[] classOut = new Object[1];
                    decodeStringTable(classIndex, classStep, (byte) (classStep - 1), classOut);
                    Class<?> targetClass = Class.forName((String) classOut[0]);
                    byte methodBase = table[18];
                    byte methodIndex = (byte) (methodBase - 1);
                    Object[] methodOut = new Object[1];
                    decodeStringTable(methodIndex, (byte) methodIndex, (byte) methodBase, methodOut);
                    String methodName = (String) methodOut[0];
                    Class[] parameterTypes = new Class[1];
                    byte[] keys = stringKeys;
                    byte[] typeName = new byte[23];
                    int value = 97;
                    int keyIndex = 4;
                    decodeType: {
                        byte delta;
                        int pos;
                        if (keys == null) {
                            value = 23;
                            delta = 97;
                            pos = 0;
                        } else {
                            int first = 0;
                            pos = first + 1;
                            typeName[first] = (byte) value;
                            if (pos == 23) {
                                break decodeType;
                            }
                            delta = keys[keyIndex];
                        }
                        while (true) {
                            keyIndex++;
                            value = value + delta - 8;
                            int current = pos;
                            pos = current + 1;
                            typeName[current] = (byte) value;
                            if (pos == 23) {
                                break;
                            }
                            delta = keys[keyIndex];
                        }
                    }
                    parameterTypes[0] = Class.forName(new String(typeName, 0));
                    passwordSeed = (String) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                byte[] userPassword = liborganization.getUserPassword(null, passwordSeed);
                char[] passwordChars = new String(userPassword, Charsets.UTF_8).toCharArray();
                byte[] passphrase = SQLiteDatabase.getBytes(passwordChars);
                SupportFactory factory = new SupportFactory(passphrase);
                RoomDatabase.Builder builder = Room.databaseBuilder(context,
                        UserDatabase.class, "");
                builder.openHelperFactory(factory);
                builder.allowMainThreadQueries();
                RoomDatabase.Builder configured = builder.addMigrations(UserDatabase.getMigration12())
                        .addMigrations(UserDatabase.getMigration23());
                RoomDatabase built = configured.build();
                Object outcome;
                try {
                    Result.Companion companion = Result.Companion;
                    outcome = (((UserDatabase) built).getOpenHelper().getReadableDatabase());
                } catch (Throwable error) {
                    Result.Companion companion = Result.Companion;
                    outcome = ResultKt.createFailure(error);
                }
                // Recreates the database when it cannot be opened.
                if ((outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null) != null) {
                    context.deleteDatabase("");
                    built = configured.build();
                    ((UserDatabase) built).getOpenHelper().getReadableDatabase();
                }
                return (UserDatabase) built;
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }

        // Moves one string preference into the securedPreferences table and removes it from the preferences.
        static void migratePreference(SupportSQLiteDatabase database, SharedPreferences preferences, String key) {
            ContentValues values = new ContentValues(2);
            values.put("keyName", key);
            values.put("stringValue", preferences.getString(key, ""));
            InsertLambda lambda = InsertLambda.INSTANCE;
            database.insert("securedPreferences", 5, values);
            preferences.edit().remove(key).apply();
        }

        public Companion(byte marker) {
            this();
        }

        // Decodes an obfuscated string from encodedStrings1 into out[0].
        private static void decodeStringTable(byte index, int step, byte offset, Object[] out) {
            int tablePos = 19 - offset * 16;
            int value = step * 6 + 105;
            byte[] table = encodedStrings1;
            byte[] result = new byte[17 - index];
            int last = 16 - index;
            int pos = -1;
            if (table == null) {
                value = last + tablePos - 10;
                pos = -1;
            }
            while (true) {
                pos++;
                result[pos] = (byte) value;
                tablePos++;
                if (pos == last) {
                    out[0] = new String(result, 0);
                    return;
                }
                value = value + table[tablePos] - 10;
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
