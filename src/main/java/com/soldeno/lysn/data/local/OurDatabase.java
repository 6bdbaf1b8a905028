/*
 * Keeps one process-wide Room database encrypted with SQLCipher. getDatabase returns the cached
 * instance or builds it once under a lock. createDatabase gets a string through a reflective
 * static call that takes the Context, then passes it with the user index to getChatPassword for
 * the passphrase. It builds the database with a SupportFactory and opens it once as a probe. If
 * that first open fails, the "our.db" file is deleted and the database is rebuilt from the same
 * builder, so the old contents are lost.
 */
package com.soldeno.lysn.data.local;

import android.content.Context;

import com.melrevik.ittalk.organization.liborganization;
import com.soldeno.lysn.userobject.UserInfoManager;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import androidx.room.RoomDatabase;
import kotlin.Result;
import kotlin.ResultKt;
import androidx.room.Room;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public abstract class OurDatabase extends RoomDatabase {
    public static final OurDatabase.Companion Companion;
    /**
     * volatile makes a thread that reads the field without the lock see the fully built database.
     */
    private static volatile OurDatabase instance;

    public abstract ChatDao chatDao();

    public abstract BoxDao boxDao();

    static {
        Companion = new OurDatabase.Companion((byte) 0);
    }

    /**
     * Reads the field without locking and may return null before the first getDatabase call.
     */
    public static final OurDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(OurDatabase database) {
        instance = database;
    }

    public static final class Companion {
        // Encoded class and method names, decoded at runtime
        private static final byte[] encodedNames = {};
        private static final int nameSeed;
        private static final byte[] names;
        private static final int nameKey;

        static {
            nameSeed = 212;
            names = new byte[]{};
            nameKey = 229;
        }

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * The second read inside the lock stops two threads that both saw null from each building
         * a database. The lock is this Companion object.
         */
        public final OurDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "");
            OurDatabase database = OurDatabase.getInstance();
            if (database == null) {
                synchronized (this) {
                    database = OurDatabase.getInstance();
                    if (database == null) {
                        OurDatabase.Companion companion = OurDatabase.Companion;
                        database = createDatabase(context);
                        OurDatabase.setInstance(database);
                    }
                }
            }
            return database;
        }

        public static void deleteDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "");
            context.deleteDatabase("our.db");
        }

        private static OurDatabase createDatabase(Context context) {
            try {
                String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                String contextKey;
                try {
                    Object[] arguments = {context};
                    byte[] encoded = encodedNames;
                    // Both the class name and the method name are keyed from byte 18 of
                    // encodedNames.
                    byte classKey = (byte) encoded[18];
                    byte classIndexKey = (byte) (classKey - 1);
                    Object[] className = new Object[1];
                    decodeString(classKey, classIndexKey, (byte) classIndexKey, className);
                    Class<?> holderClass = Class.forName((String) className[0]);
                    byte methodKey = encoded[18];
                    byte methodIndexKey = (byte) methodKey;
                    Object[] methodName = new Object[1];
                    decodeString((byte) (methodKey - 1), methodIndexKey, (byte) methodIndexKey, methodName);
                    String method = (String) methodName[0];
                    Class<?>[] parameterTypes = new Class<?>[1];
                    // Decodes the parameter type name from names
                    byte[] typeNames = names;
                    // Builds a 23-byte class name: the first byte is 97, and each later byte
                    // subtracts the next names byte and 8, reading from names[4] upward.
                    byte[] typeName = new byte[23];
                    int index = 3;
                    int value = 97;
                    int position;
                    if (typeNames == null) {
                        position = 0;
                        value = 97 - index - 8;
                        index = 3;
                    } else {
                        position = 0;
                    }
                    while (true) {
                        int next = position + 1;
                        index++;
                        typeName[position] = (byte) value;
                        if (next == 23) {
                            break;
                        }
                        byte step = typeNames[index];
                        position = next;
                        value = value - step - 8;
                    }
                    // getMethod matches exact parameter types, so the type must be resolved to a
                    // Class before the lookup.
                    parameterTypes[0] = Class.forName(new String(typeName, 0));
                    contextKey = (String) holderClass.getMethod(method, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // The returned bytes are read as UTF-8 text and converted back to bytes with
                // SQLCipher's helper to form the passphrase.
                byte[] chatPassword = liborganization.getChatPassword(myUserIdx, contextKey);
                Intrinsics.checkNotNullExpressionValue(chatPassword, "");

                char[] passwordChars = new String(chatPassword, Charsets.UTF_8).toCharArray();
                Intrinsics.checkNotNullExpressionValue(passwordChars, "");

                byte[] passphrase = SQLiteDatabase.getBytes(passwordChars);
                Intrinsics.checkNotNullExpressionValue(passphrase, "");

                SupportFactory factory = new SupportFactory(passphrase);
                RoomDatabase.Builder builder = Room.databaseBuilder(context, OurDatabase.class, "our.db");
                builder.openHelperFactory(factory);
                // Lets DAO calls run on the main thread instead of failing Room's main-thread
                // check.
                builder.allowMainThreadQueries();
                Intrinsics.checkNotNullExpressionValue(builder, "");
                RoomDatabase database = builder.build();
                Intrinsics.checkNotNullExpressionValue(database, "");

                // Opens the database once to find out whether the key still fits
                Object result;
                // Room opens the file lazily, so forcing a readable connection here makes a key
                // that doesn't fit the existing file fail now instead of at the first query.
                try {
                    Result.Companion resultCompanion = Result.Companion;
                    result = (((OurDatabase) database).getOpenHelper().getReadableDatabase());
                } catch (Throwable e) {
                    Result.Companion resultCompanion = Result.Companion;
                    Intrinsics.checkNotNullParameter(e, "");
                    result = ResultKt.createFailure(e);
                }

                // Matches Kotlin's Result encoding: only a Failure carries an exception, and a
                // successful result is the raw connection object.
                if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                    // The existing file cannot be opened: recreate it
                    OurDatabase.Companion companion = OurDatabase.Companion;
                    Intrinsics.checkNotNullParameter(context, "");
                    // Deletes the whole file and all its data. The second open below isn't caught,
                    // so a further failure leaves through rethrow.
                    context.deleteDatabase("our.db");
                    // Rebuilding from the same builder reuses the same passphrase and factory for
                    // the new file.
                    database = builder.build();
                    Intrinsics.checkNotNullExpressionValue(database, "");
                    ((OurDatabase) database).getOpenHelper().getReadableDatabase();
                }

                return (OurDatabase) database;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Builds 17 - lengthKey bytes, so lengthKey 0 gives 17 bytes at positions 0 to 16. The
         * first byte is 111 - valueKey*6, and each later byte adds the next encoded byte and
         * subtracts 10. Reading starts at index 20 - indexKey*16.
         */
        private static void decodeString(short lengthKey, int indexKey, byte valueKey, Object[] out) {
            int value = 111 - valueKey * 6;
            byte[] encoded = encodedNames;
            int index = 19 - indexKey * 16;
            byte[] chars = new byte[17 - lengthKey];
            int last = 16 - lengthKey;
            int position;
            if (encoded == null) {
                value = last + value - 10;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                index++;
                chars[position] = (byte) value;
                int next = position + 1;
                if (position == last) {
                    out[0] = new String(chars, 0);
                    return;
                }
                value = value + encoded[index] - 10;
                position = next;
            }
        }

        // Rethrows a checked throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
