/*
 * Holds a table of rows in one flat Object array in row-major order, so the cell at row r and
 * column c sits at index r * columnCount + c. Rows are added through newRow, which reserves a
 * slice and hands back a RowBuilder that fills it, or through the addRow overloads, which copy
 * values straight in; each of these paths calls ensureCapacity first, and it grows the array by
 * doubling or to the exact size needed. Each typed getter reads through get, which checks the
 * column and the inherited cursor position mPos against rowCount before indexing, then converts
 * the stored object. Error messages are built from text produced by decodeChars, which invokes
 * helper methods found by reflection and kept in ReflectionCache. The static counters stateA and
 * stateB are shared by every instance and are rewritten by many of the methods.
 */
package net.sqlcipher;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import decoder.DecodeState;
import decoder.PairDecodeState;
import decoder.ReflectionCache;

/**
 * A mutable cursor implementation backed by an array of {@code Object}s. Use
 * {@link #newRow()} to add rows. Automatically expands internal capacity
 * as needed.
 */
public class MatrixCursor extends AbstractCursor {
    /**
     * Stored as passed in, without a copy, and handed back as the same array by getColumnNames.
     */
    private final String[] columnNames;
    /**
     * Backing store whose length is a capacity in cells, not a row count; it can hold more slots
     * than rowCount * columnCount, and only the first rowCount rows are ever read.
     */
    private Object[] data;
    /**
     * Number of rows that get treats as readable; a cell is reachable only when mPos is below this
     * count.
     */
    private int rowCount = 0;
    /**
     * Row stride for every index computed in the class; fixed for the cursor's lifetime because
     * columnNames is final.
     */
    private final int columnCount;

    /**
     * Constructs a new cursor with the given initial capacity.
     *
     * @param columnNames
     *            names of the columns the cursor contains
     * @param initialCapacity
     *            in rows
     */
    public MatrixCursor(String[] columnNames, int initialCapacity) {
        this.columnNames = columnNames;
        this.columnCount = columnNames.length;
        // A capacity below one row is raised to one, so the first row always fits without growing;
        // a negative value would otherwise make the array allocation throw.
        if (initialCapacity < 1) {
            int counter = stateA + 119;
            stateB = counter % 128;
            int parity = counter % 2;
            int unused = 2 % 2;
            initialCapacity = 1;
        }
        // Capacity is counted in cells; with 3 columns and the default of 16 rows this allocates
        // 48 slots.
        this.data = new Object[columnCount * initialCapacity];
        int counter = stateA + 65;
        stateB = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Constructs a new cursor.
     *
     * @param columnNames
     *            names of the columns the cursor contains
     */
    public MatrixCursor(String[] columnNames) {
        // Delegates with a starting room of 16 rows, which ensureCapacity doubles as rows are
        // added.
        this(columnNames, 16);
    }

    /**
     * Gets value at the given column for the current row.
     */
    private Object get(int column) {
        int unused = 2 % 2;
        int base = stateB;
        int counter = base + 99;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            int crash = 85 / 0;
        }
        // Checks run in a fixed order: column range first, then the row position below and above;
        // each failure throws CursorIndexOutOfBoundsException with a message from decodeChars.
        if (column >= 0) {
            int next = base + 91;
            stateA = next % 128;
            int parity = next % 2;
            if (column < columnCount) {
                base += 79;
                stateA = base % 128;
                int baseParity = base % 2;
                // mPos belongs to AbstractCursor; moving the cursor there is what selects the row
                // read here.
                if (mPos >= 0) {
                    if (mPos < rowCount) {
                        int last = stateB + 37;
                        stateA = last % 128;
                        int lastParity = last % 2;
                        // Row-major lookup: with 3 columns, mPos 2 and column 1 read slot 2 * 3 +
                        // 1 = 7.
                        return data[mPos * columnCount + column];
                    }
                    // Reached when mPos is at or past rowCount, for example after moving beyond
                    // the last row.
                    byte[] key = {};
                    int offset = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] decoded = new Object[1];
                    decodeChars(null, null, key, offset, decoded);
                    String message = ((String) decoded[0]).intern();
                    throw new CursorIndexOutOfBoundsException(message);
                }
                // Reached when mPos is negative, the position before the first row.
                byte[] key = {};
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int offset = 127 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                Object[] decoded = new Object[1];
                decodeChars(null, null, key, offset, decoded);
                String message = ((String) decoded[0]).intern();
                throw new CursorIndexOutOfBoundsException(message);
            }
        }
        // Reached when the column is negative or not below columnCount; the message joins a
        // decoded prefix, the requested column, a decoded separator and columnCount.
        byte[] key = {};
        int offset = TextUtils.getOffsetBefore("", 0) + 127;
        Object[] decoded = new Object[1];
        decodeChars(null, null, key, offset, decoded);
        String prefix = ((String) decoded[0]).intern();
        StringBuilder builder = new StringBuilder(prefix).append(column);
        byte[] separatorKey = {};
        int separatorOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
        Object[] separator = new Object[1];
        decodeChars(null, null, separatorKey, separatorOffset, separator);
        String message = builder.append(((String) separator[0]).intern()).append(columnCount).toString();
        throw new CursorIndexOutOfBoundsException(message);
    }

    /**
     * Adds a new row to the end and returns a builder for that row. Not safe
     * for concurrent use.
     *
     * @return builder which can be used to set the column values of this row
     */
    public RowBuilder newRow() {
        int unused = 2 % 2;
        // rowCount grows before any values are set, so the new row is already visible to get and
        // getCount; cells the builder never sets keep whatever their slots hold.
        rowCount++;
        // endIndex is exclusive: with 3 columns, the second row gives endIndex 6 and start 3, so
        // the builder fills slots 3, 4 and 5.
        int endIndex = rowCount * columnCount;
        // Capacity is secured before the builder exists, so every add call lands inside the array
        // as it stands after this call.
        ensureCapacity(endIndex);
        int start = endIndex - columnCount;
        RowBuilder builder = new RowBuilder(start, endIndex);
        int counter = stateB + 5;
        stateA = counter % 128;
        int parity = counter % 2;
        return builder;
    }

    /**
     * Add a new row with the given column values.
     *
     * @param columnValues in the same order as the column names specified at
     * cursor construction time
     * @throws IllegalArgumentException if {@code columnValues.length !=
     * columnNames.length}
     */
    public void addRow(Object[] columnValues) {
        int unused = 2 % 2;
        int counter = stateA + 123;
        stateB = counter % 128;
        int parity = counter % 2;
        // The array must match the column count exactly; the message joins a decoded prefix,
        // columnCount, a decoded separator and the supplied length, and nothing is changed before
        // the throw.
        if (columnValues.length != columnCount) {
            byte[] key = {};
            int offset = 126 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] decoded = new Object[1];
            decodeChars(null, null, key, offset, decoded);
            String prefix = ((String) decoded[0]).intern();
            StringBuilder builder = new StringBuilder(prefix).append(columnCount);
            byte[] separatorKey = {};
            int separatorOffset = KeyEvent.getDeadChar(0, 0) + 127;
            Object[] separator = new Object[1];
            decodeChars(null, null, separatorKey, separatorOffset, separator);
            String message = builder.append(((String) separator[0]).intern()).append(columnValues.length).toString();
            throw new IllegalArgumentException(message);
        }
        // Post-increment: the start uses the old count, so with rowCount 1 and 4 columns the row
        // starts at slot 4 and rowCount becomes 2.
        int start = rowCount++ * columnCount;
        // Growth has to happen before the copy, or arraycopy would run past the end of the old
        // array.
        ensureCapacity(start + columnCount);
        // Only references are copied, so mutable objects in the row stay shared with the caller's
        // array.
        System.arraycopy(columnValues, 0, data, start, columnCount);
        int next = stateA + 53;
        stateB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Adds a new row with the given column values.
     */
    public void addRow(Iterable<?> columnValues) {
        int unused = 2 % 2;
        // Unlike newRow, rowCount is left alone here and raised only at the end, once the row is
        // complete and checked.
        int start = rowCount * columnCount;
        int end = start + columnCount;
        // Room for the whole row is reserved before any value is read, so the writes in the loop
        // never run past the array.
        ensureCapacity(end);

        // An ArrayList goes to the private overload, which copies by index into the same reserved
        // slice instead of iterating.
        if (columnValues instanceof ArrayList<?>) {
            addRow((ArrayList<?>) columnValues, start);
            return;
        }

        int current = start;
        // A local copy of data is kept for the loop; nothing in the loop reallocates the array, so
        // it stays the current one.
        Object[] localData = data;
        Iterator<?> iterator = columnValues.iterator();
        int counter = stateA + 19;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            int parity = 5 % 2;
        }
        while (iterator.hasNext()) {
            int next = stateA + 45;
            stateB = next % 128;
            if (next % 2 == 0) {
                iterator.next();
                ((Object) null).hashCode();
                throw null;
            }
            Object columnValue = iterator.next();
            // A value beyond the last column throws; values already written stay in their slots,
            // but rowCount is unchanged, so they are never readable.
            if (current == end) {
                byte[] key = {};
                float maxVolume = AudioTrack.getMaxVolume();
                int offset = 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                Object[] decoded = new Object[1];
                decodeChars(null, null, key, offset, decoded);
                String message = ((String) decoded[0]).intern();
                throw new IllegalArgumentException(message);
            }
            // Values fill columns left to right in iteration order.
            localData[current++] = columnValue;
        }
        // Fewer values than columns also throws, again leaving rowCount unchanged.
        if (current != end) {
            byte[] key = {};
            int offset = 126 - android.os.Process.getGidForName("");
            Object[] decoded = new Object[1];
            decodeChars(null, null, key, offset, decoded);
            String message = ((String) decoded[0]).intern();
            throw new IllegalArgumentException(message);
        }
        int last = stateA + 81;
        stateB = last % 128;
        int lastParity = last % 2;
        // The row becomes visible only here, after every column has been filled.
        rowCount++;
    }

    // Encoded name data and counters used by the string decoding below
    private static final byte[] encodedBytes = {};
    private static final int keyLength = 184;
    private static int toggleCounter = 0;
    private static int toggleIndex = 1;
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Character table that decodeChars reads output characters from, after first mapping each
     * entry through a reflected method.
     */
    private static char[] charTable = {};
    /**
     * Input to the reflected method that produces the shift, delta, which decodeChars removes from
     * each character.
     */
    private static int seed = 1069577337;
    /**
     * Together with reverseSecond, picks which input array decodeChars reads: keys when
     * reverseSecond is set, otherwise coded when this is set, otherwise bitRestrictions.
     */
    private static boolean reverseFirst = true;
    private static boolean reverseSecond = true;

    /**
     * Decodes a string from the character table, using methods looked up by
     * reflection; the looked-up step method advances {@code state.index}.
     */
    private static void decodeChars(int[] bitRestrictions, char[] coded, byte[] keys, int subtrahend, Object[] decoded) {
        int unused = 2 % 2;
        DecodeState state = new DecodeState();
        char[] chars = charTable;
        // Each table entry is passed through a reflected int-to-char method, and the results form
        // a new table used for the rest of the call; charTable itself is never rewritten.
        if (chars != null) {
            int counter = toggleCounter + 13;
            toggleIndex = counter % 128;
            int parity = counter % 2;
            int tableLength = chars.length;
            char[] mapped = new char[tableLength];
            for (int position = 0; position < tableLength; position++) {
                char value = chars[position];
                char charValue;
                try {
                    Object[] args = {(int) value};
                    // Reflective lookups are done once, then reused from ReflectionCache under a
                    // fixed integer key.
                    Object method = ReflectionCache.cache.get(-923951599);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("", 0),
                                676 - (ViewConfiguration.getTapTimeout() >> 16),
                                TextUtils.lastIndexOf("", '0') + 25);
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        Object[] name = new Object[1];
                        decodeName(zero, same, (byte) same, name);
                        method = type.getMethod((String) name[0], int.class);
                        ReflectionCache.cache.put(-923951599, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Any reflective failure is unwrapped so that the invoked method's own
                    // exception reaches the caller.
                    throw rethrowCause(e);
                }
                mapped[position] = charValue;
            }
            chars = mapped;
        }
        // The seed goes through a reflected int-to-int method; its result, delta, is the amount
        // removed from each output character below.
        int seedValue = seed;
        int delta;
        try {
            Object[] args = {seedValue};
            Object method = ReflectionCache.cache.get(-1194059779);
            if (method == null) {
                long threadTime = SystemClock.currentThreadTimeMillis();
                char typeKey = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 62875);
                int typeOffset = 1332 - Color.argb(0, 0, 0, 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class type = (Class) ReflectionCache.loadClass(typeKey, typeOffset,
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16);
                byte zero = (byte) 0;
                byte one = (byte) (zero + 1);
                Object[] name = new Object[1];
                decodeName(zero, one, (byte) (one - 1), name);
                method = type.getMethod((String) name[0], int.class);
                ReflectionCache.cache.put(-1194059779, method);
            }
            delta = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        // The keys path: each output character is the mapped table entry at a key value plus
        // subtrahend, minus delta, with the index moved on by the reflected step method.
        if (reverseSecond) {
            state.length = keys.length;
            char[] book = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                int counter = toggleCounter + 9;
                toggleIndex = counter % 128;
                if (counter % 2 == 0) {
                    book[state.index] = (char) (chars[keys[(state.length >> 1) - state.index] + subtrahend] / delta);
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.cache.get(-1884984167);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                                    1508 - Color.blue(0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19);
                            byte zero = (byte) 0;
                            byte two = (byte) (zero + 2);
                            Object[] name = new Object[1];
                            decodeName(zero, two, (byte) (two - 2), name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            ReflectionCache.cache.put(-1884984167, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                } else {
                    // Keys are read from the end, so the output is reversed: with three keys,
                    // position 0 uses keys[2] and position 2 uses keys[0].
                    book[state.index] = (char) (chars[keys[state.length - 1 - state.index] + subtrahend] - delta);
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.cache.get(-1884984167);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class type = (Class) ReflectionCache.loadClass((char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                    TextUtils.indexOf("", '0', 0, 0) + 1509, Drawable.resolveOpacity(0, 0) + 19);
                            byte zero = (byte) 0;
                            byte two = (byte) (zero + 2);
                            Object[] name = new Object[1];
                            decodeName(zero, two, (byte) (two - 2), name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            ReflectionCache.cache.put(-1884984167, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                }
            }
            decoded[0] = new String(book);
            return;
        }
        // The coded path works like the keys path, but subtrahend is taken away from each coded
        // value before the table lookup.
        if (reverseFirst) {
            int counter = toggleCounter + 49;
            toggleIndex = counter % 128;
            int parity = counter % 2;
            state.length = coded.length;
            char[] book = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                // Here too position i reads coded[length - 1 - i], so the characters come out
                // reversed.
                book[state.index] = (char) (chars[coded[state.length - 1 - state.index] - subtrahend] - delta);
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.cache.get(-1884984167);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1509, View.combineMeasuredStates(0, 0) + 19);
                        byte zero = (byte) 0;
                        byte two = (byte) (zero + 2);
                        Object[] name = new Object[1];
                        decodeName(zero, two, (byte) (two - 2), name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.cache.put(-1884984167, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw rethrowCause(e);
                }
                int next = toggleIndex + 115;
                toggleCounter = next % 128;
                int nextParity = next % 2;
            }
            String res = new String(book);
            int last = toggleCounter + 23;
            toggleIndex = last % 128;
            if (last % 2 == 0) {
                int crash = 96 / 0;
                decoded[0] = res;
                return;
            }
            decoded[0] = res;
            return;
        }
        // The last path reads bitRestrictions and moves the index with a plain loop rather than
        // the reflected step method.
        int next = 0;
        state.length = bitRestrictions.length;
        char[] book = new char[state.length];
        while (true) {
            state.index = next;
            if (state.index >= state.length) {
                break;
            }
            // Each character is the mapped table entry at a value minus subtrahend, minus delta,
            // with values read from the end of the array.
            book[state.index] = (char) (chars[bitRestrictions[state.length - 1 - state.index] - subtrahend] - delta);
            next = state.index + 1;
        }
        String res = new String(book);
        int counter = toggleIndex + 115;
        toggleCounter = counter % 128;
        int parity = counter % 2;
        decoded[0] = res;
    }

    /**
     * The caller has already called ensureCapacity for the slice from start to start +
     * columnCount, so the indexed writes stay in bounds.
     */
    private void addRow(ArrayList<?> columnValues, int start) {
        int unused = 2 % 2;
        int size = columnValues.size();
        int position = 0;
        // The size is checked before any slot is written, so a wrong-length list leaves the cursor
        // as it was; the message holds columnCount and the list size.
        if (size != this.columnCount) {
            byte[] key = {};
            int offset = android.os.Process.getGidForName("") + 128;
            Object[] decoded = new Object[1];
            decodeChars(null, null, key, offset, decoded);
            String prefix = ((String) decoded[0]).intern();
            StringBuilder builder = new StringBuilder(prefix).append(this.columnCount);
            byte[] separatorKey = {};
            int separatorOffset = 127 - TextUtils.indexOf("", "", 0);
            Object[] separator = new Object[1];
            decodeChars(null, null, separatorKey, separatorOffset, separator);
            String message = builder.append(((String) separator[0]).intern()).append(size).toString();
            throw new IllegalArgumentException(message);
        }
        int counter = stateA + 105;
        stateB = counter % 128;
        rowCount = counter % 2 == 0 ? rowCount % 1 : rowCount + 1;
        Object[] localData = data;
        while (position < size) {
            int next = stateA + 113;
            stateB = next % 128;
            if (next % 2 == 0) {
                localData[start / position] = columnValues.get(position);
                position += 90;
                continue;
            }
            // Copies list element i into column i of the reserved row.
            localData[start + position] = columnValues.get(position);
            position++;
        }
        int last = stateA + 87;
        stateB = last % 128;
        int lastParity = last % 2;
    }

    /**
     * size is a cell count, not a row count; callers pass the end index of the row they are about
     * to write.
     */
    private void ensureCapacity(int size) {
        int unused = 2 % 2;
        int base = stateB;
        int counter = base + 31;
        stateA = counter % 128;
        Object[] oldData;
        if (counter % 2 != 0) {
            oldData = this.data;
            int length = oldData.length;
            int crash = 23 / 0;
            if (size <= length) {
                return;
            }
        } else {
            oldData = this.data;
            // No change when the array already holds size cells, so repeated calls for the same
            // row cost nothing.
            if (size <= oldData.length) {
                return;
            }
        }
        // Doubling makes a long run of appends cheap overall; if doubling is not enough, exactly
        // size cells are allocated. With 48 slots and 51 needed the array grows to 96; with 2
        // slots and 9 needed it grows to 9.
        int newSize = oldData.length << 1;
        if (newSize >= size) {
            base += 63;
            stateA = base % 128;
            int parity = base % 2;
            size = newSize;
        }
        // The field is pointed at the new array before the copy; nothing runs in between, so no
        // reader sees it half filled.
        Object[] newData = new Object[size];
        this.data = newData;
        // Only references move into the new array; the old array is no longer used by this cursor.
        System.arraycopy(oldData, 0, newData, 0, oldData.length);
    }

    @Override
    public int getCount() {
        int unused = 2 % 2;
        int counter = stateB + 77;
        int next = counter % 128;
        stateA = next;
        int count;
        if (counter % 2 != 0) {
            // The count includes a row added by newRow whose cells are not yet all set.
            count = rowCount;
            int crash = 49 / 0;
        } else {
            count = rowCount;
        }
        next += 7;
        stateB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return count;
    }

    @Override
    public String[] getColumnNames() {
        int unused = 2 % 2;
        int base = stateA;
        int counter = base + 49;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        // The stored array itself is returned, so a caller that changes an element changes the
        // cursor's column names too.
        String[] localNames = this.columnNames;
        base += 59;
        stateB = base % 128;
        int parity = base % 2;
        return localNames;
    }

    @Override
    public String getString(int column) {
        int unused = 2 % 2;
        int counter = stateA + 31;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            get(column);
            throw null;
        }
        // Range errors come from get as CursorIndexOutOfBoundsException.
        Object localValue = get(column);
        // A null cell gives null, not the text "null"; any other object gives its toString result.
        if (localValue == null) {
            int next = stateA + 51;
            stateB = next % 128;
            int parity = next % 2;
            return null;
        }
        return localValue.toString();
    }

    @Override
    public short getShort(int column) {
        int unused = 2 % 2;
        int counter = stateB + 97;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            get(column);
            ((Object) null).hashCode();
            throw null;
        }
        // A null cell reads as 0, so isNull is the way to tell null from a stored zero.
        Object localValue = get(column);
        if (localValue == null) {
            return 0;
        }
        if (localValue instanceof Number) {
            // A Number is narrowed with Java's rules, so an Integer 70000 comes back as 4464
            // rather than failing.
            return ((Number) localValue).shortValue();
        }
        // Any other object is parsed from its toString; text that is not a valid short throws
        // NumberFormatException.
        short parsed = Short.parseShort(localValue.toString());
        int next = stateA + 5;
        stateB = next % 128;
        int parity = next % 2;
        return parsed;
    }

    @Override
    public int getInt(int column) {
        int unused = 2 % 2;
        // As in the other getters, a bad column or row throws from get before any conversion
        // happens.
        Object localValue = get(column);
        if (localValue == null) {
            int counter = stateB + 63;
            stateA = counter % 128;
            int parity = counter % 2;
            return 0;
        }
        if (localValue instanceof Number) {
            int counter = stateA + 25;
            stateB = counter % 128;
            int parity = counter % 2;
            // intValue drops any fraction, so a Double 3.9 gives 3.
            return ((Number) localValue).intValue();
        }
        // Text is parsed as a whole: "12" gives 12, while "1.5" throws NumberFormatException.
        return Integer.parseInt(localValue.toString());
    }

    @Override
    public long getLong(int column) {
        int unused = 2 % 2;
        int counter = stateA + 43;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            get(column);
            ((Object) null).hashCode();
            throw null;
        }
        Object localValue = get(column);
        if (localValue == null) {
            int next = stateA + 59;
            stateB = next % 128;
            int parity = next % 2;
            return 0L;
        }
        if (localValue instanceof Number) {
            // Works for any Number subclass; a Double is cut toward zero.
            return ((Number) localValue).longValue();
        }
        // Text such as "42" parses; text that is not a long throws NumberFormatException.
        return Long.parseLong(localValue.toString());
    }

    @Override
    public float getFloat(int column) {
        int unused = 2 % 2;
        int counter = stateB + 67;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            get(column);
            ((Object) null).hashCode();
            throw null;
        }
        Object localValue = get(column);
        if (localValue == null) {
            // A null cell reads as 0.0F, the same as a stored zero.
            return 0.0F;
        }
        if (localValue instanceof Number) {
            int next = stateA + 53;
            stateB = next % 128;
            int parity = next % 2;
            return ((Number) localValue).floatValue();
        }
        // Parsed with Float.parseFloat, which accepts forms such as "1e3" and "NaN".
        float parsed = Float.parseFloat(localValue.toString());
        int next = stateA + 11;
        stateB = next % 128;
        int parity = next % 2;
        return parsed;
    }

    @Override
    public double getDouble(int column) {
        int unused = 2 % 2;
        int counter = stateA + 123;
        stateB = counter % 128;
        int parity = counter % 2;
        Object localValue = get(column);
        if (localValue == null) {
            int next = stateB + 3;
            stateA = next % 128;
            int nextParity = next % 2;
            return 0.0;
        }
        // Numbers are widened with doubleValue, so a Long keeps its value up to the limits of
        // double precision.
        if (localValue instanceof Number) {
            int next = stateB + 73;
            stateA = next % 128;
            if (next % 2 != 0) {
                double doubleValue = ((Number) localValue).doubleValue();
                int crash = 28 / 0;
                return doubleValue;
            }
            return ((Number) localValue).doubleValue();
        }
        // Non-numeric objects are parsed from their text; bad text throws NumberFormatException.
        double parsed = Double.parseDouble(localValue.toString());
        int next = stateA + 27;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return parsed;
    }

    @Override
    public int getType(int column) {
        int unused = 2 % 2;
        int counter = stateA + 75;
        stateB = counter % 128;
        int parity = counter % 2;
        // The column type is taken from the Java type of the stored object, so the same column can
        // report different types from one row to the next.
        int type = DatabaseUtils.getTypeOfObject(get(column));
        if (parity == 0) {
            int crash = 47 / 0;
        }
        return type;
    }

    @Override
    public boolean isNull(int column) {
        int unused = 2 % 2;
        int counter = stateB + 37;
        stateA = counter % 128;
        int parity = counter % 2;
        boolean isNull;
        // Only a null reference counts; an empty string or a zero is not null.
        if (get(column) == null) {
            isNull = true;
        } else {
            int next = stateA + 39;
            stateB = next % 128;
            int nextParity = next % 2;
            isNull = false;
        }
        int last = stateA + 103;
        stateB = last % 128;
        int lastParity = last % 2;
        return isNull;
    }

    /**
     * Decodes a method name from the encoded bytes.
     */
    private static void decodeName(short sizeKey, byte valueKey, byte offsetKey, Object[] decoded) {
        // The name is built one byte at a time: the first byte comes from valueKey, and each later
        // byte adds the next entry of encodedBytes to the one before.
        int value = 101 - valueKey;
        int doubled = sizeKey * 2;
        int position = 3 - offsetKey * 4;
        byte[] key = encodedBytes;
        // The result length is 1 - 2 * sizeKey, and the loop ends once the byte at index last has
        // been written.
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int written = 0;
        if (key == null) {
            value = position + last;
        }
        while (true) {
            position++;
            result[written] = (byte) value;
            if (written == last) {
                // This String constructor sets the high byte of each char to zero, so each byte
                // becomes one char.
                decoded[0] = new String(result, 0);
                return;
            }
            written++;
            value += key[position];
        }
    }

    /**
     * Rethrows the cause of a reflective failure if there is one, else the
     * failure itself.
     */
    private static RuntimeException rethrowCause(Throwable thrown) {
        // Reflective calls wrap the target's exception in InvocationTargetException; throwing the
        // cause lets the original exception reach callers.
        Throwable cause = thrown.getCause();
        if (cause != null) {
            throw sneakyThrow(cause);
        }
        throw sneakyThrow(thrown);
    }

    /**
     * Throws any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so a checked exception passes up without a
        // throws clause; the declared return type lets callers write throw in front of the call.
        throw (T) thrown;
    }

    /**
     * Builds a row, starting from the first column.
     */
    public class RowBuilder {
        private static final byte[] encodedBytes = {};
        private static final int keyLength = 175;
        private static int toggleCounter = 0;
        private static int toggleIndex = 1;
        private static int stateA = 0;
        private static int stateB = 1;
        /**
         * keyA and keyC are mixed into the round values; keyB and keyD are passed as the last
         * argument to the reflected round method.
         */
        private static char keyA = 57977;
        private static char keyB = 15007;
        private static char keyC = 29531;
        private static char keyD = 58800;

        /**
         * Decodes pairs of characters in sixteen rounds, each half mixed
         * through a method looked up by reflection.
         */
        private static void decodeChars(char[] coded, int length, Object[] decoded) {
            int unused = 2 % 2;
            PairDecodeState state = new PairDecodeState();
            char[] res = new char[coded.length];
            state.index = 0;
            char[] pair = new char[2];
            // Works on two characters per pass and reads index + 1, so coded needs an even length.
            while (state.index < coded.length) {
                int counter = toggleCounter + 29;
                toggleIndex = counter % 128;
                int parity = counter % 2;
                int doubleWord = 58224;
                int iteration;
                if (parity == 0) {
                    pair[0] = coded[state.index];
                    pair[1] = coded[state.index % 0];
                    iteration = 1;
                } else {
                    pair[0] = coded[state.index];
                    pair[1] = coded[state.index + 1];
                    iteration = 0;
                }
                // Sixteen rounds per pair: the second char is updated from the first, then the
                // first from the updated second, each by the same reflected four-int method, with
                // doubleWord lowered by 40503 every round.
                while (iteration < 16) {
                    int next = toggleIndex + 53;
                    toggleCounter = next % 128;
                    int nextParity = next % 2;
                    char second = pair[1];
                    char first = pair[0];
                    // mixed combines first shifted left by 4, doubleWord and a char taken from
                    // keyC; shifted is first moved right by 5; both go to the reflected method
                    // together with second and keyD.
                    int mixed = first + doubleWord ^ (first << 4) + (char) (int) (keyC ^ 0x9e9cf6a63e951a86L);
                    int shifted = first >>> 5;
                    char roundKey = keyD;
                    char updatedSecond;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) second;
                        Object method = ReflectionCache.cache.get(1557006422);
                        if (method == null) {
                            char typeKey = (char) (53962 - (byte) KeyEvent.getModifierMetaStateMask());
                            int typeOffset = 568 - TextUtils.indexOf("", '0', 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class type = (Class) ReflectionCache.loadClass(typeKey, typeOffset,
                                    12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne + 1), name);
                            method = type.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                            ReflectionCache.cache.put(1557006422, method);
                        }
                        updatedSecond = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    pair[1] = updatedSecond;
                    char firstAgain = pair[0];
                    int mixedAgain = updatedSecond + doubleWord
                            ^ (updatedSecond << 4) + (char) (int) (keyA ^ 0x9e9cf6a63e951a86L);
                    int shiftedAgain = updatedSecond >>> 5;
                    char secondKey = keyB;
                    char updatedFirst;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) secondKey;
                        args[2] = shiftedAgain;
                        args[1] = mixedAgain;
                        args[0] = (int) firstAgain;
                        Object method = ReflectionCache.cache.get(1557006422);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (53963 - KeyEvent.getDeadChar(0, 0)),
                                    569 - TextUtils.getCapsMode("", 0, 0), TextUtils.indexOf("", "", 0) + 11);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne + 1), name);
                            method = type.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                            ReflectionCache.cache.put(1557006422, method);
                        }
                        updatedFirst = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    pair[0] = updatedFirst;
                    doubleWord -= 40503;
                    iteration++;
                }
                // The finished pair goes back to the same two positions, then the reflected step
                // method moves state.index on.
                res[state.index] = pair[0];
                res[state.index + 1] = pair[1];
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.cache.get(864885359);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (MotionEvent.axisFromString("") + 1),
                                View.MeasureSpec.getMode(0) + 651, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] name = new Object[1];
                        decodeName(zero, minusOne, (byte) -minusOne, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.cache.put(864885359, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw rethrowCause(e);
                }
            }
            // Only the first length characters are kept, so a padded input can give a shorter
            // result.
            decoded[0] = new String(res, 0, length);
        }

        /**
         * Decodes a method name from the encoded bytes.
         */
        private static void decodeName(int sizeKey, byte positionKey, int valueKey, Object[] decoded) {
            // Builds letterCount = 1 - 3 * sizeKey bytes; the first byte comes from valueKey, and
            // each later byte subtracts the next entry of encodedBytes.
            int letterCount = 1 - sizeKey * 3;
            byte[] key = encodedBytes;
            int position = positionKey + 4;
            int value = valueKey * 4 + 102;
            byte[] encoded = new byte[letterCount];
            int written = 0;
            if (key == null) {
                value = position + -value;
            }
            while (true) {
                encoded[written] = (byte) value;
                position++;
                if (++written == letterCount) {
                    decoded[0] = new String(encoded, 0);
                    return;
                }
                value += -key[position];
            }
        }

        /** Index into the backing array of the next value to be set */
        private int index;

        /**
         * Index into the backing array immediately after the last value to
         * be set
         */
        private final int endIndex;

        /**
         * The builder owns the cells from index up to, but not including, endIndex; newRow passes
         * bounds exactly one row wide.
         */
        RowBuilder(int index, int endIndex) {
            this.index = index;
            this.endIndex = endIndex;
        }

        /**
         * Sets the next column value in this row.
         *
         * @throws CursorIndexOutOfBoundsException if you try to add too many
         * values
         * @return this builder in order to chain calls
         */
        public RowBuilder add(Object columnValue) {
            int unused = 2 % 2;
            int counter = stateA + 59;
            stateB = counter % 128;
            int parity = counter % 2;
            // data is read from the enclosing cursor on every call, so a builder kept while newRow
            // grows the array still writes into the current array.
            if (index != endIndex) {
                // Values fill columns left to right; with start 3 and end 6 three calls succeed
                // and a fourth throws.
                data[index++] = columnValue;
                int next = stateB + 35;
                stateA = next % 128;
                if (next % 2 != 0) {
                    int boom = 73 / 0;
                }
                return this;
            }
            // Reached once every column of the row has been set; the message comes from this
            // class's own decodeChars.
            char[] temp = {};
            int charToSub = ImageFormat.getBitsPerPixel(0) + 22;
            Object[] address = new Object[1];
            decodeChars(temp, charToSub, address);
            String errorMessage = ((String) address[0]).intern();
            throw new CursorIndexOutOfBoundsException(errorMessage);
        }
    }
}
