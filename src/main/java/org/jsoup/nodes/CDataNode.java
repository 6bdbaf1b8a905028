/*
 * CDataNode is a TextNode whose node name is "#cdata" and whose text() returns getWholeText(). It
 * serializes as "<![CDATA[" plus the whole text from outerHtmlHead and "]]>" from outerHtmlTail,
 * with no escaping applied to the text here. Most methods also step static counters modulo 128 and
 * branch on their parity. If appending the closing marker fails, outerHtmlTail uses MemberResolver
 * ids and a stored timestamp to reuse a cached three-slot int state or rebuild it through a
 * reflective call that gets the application context and depth. It then wraps the IOException in
 * UncheckedIOException. The private helpers rebuild the class, method and field names used by
 * those lookups from the static tables and keys.
 */
package org.jsoup.nodes;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import support.CharCursor;
import support.DecodeCursor;
import support.MemberResolver;

import org.jsoup.UncheckedIOException;

/**
 A Character Data node, to support CDATA sections.
 */
public class CDataNode extends TextNode {
    /**
     * The four key chars are set by initKeyChars from the static initializer. In each
     * decipherChars round, one of them is XORed with a long constant and cast to char, which keeps
     * only the low 16 bits.
     */
    private static char keyCharA;
    private static char keyCharB;
    private static char keyCharC;
    private static char keyCharD;
    /**
     * Read by decodeString only when byteTable is null, as the short-valued fallback source for
     * the count and for each character delta.
     */
    private static short[] shortTable;
    /**
     * Supplies the running increments for decodeLiteral. Its length also seeds the name built for
     * the per-byte decoder in decodeString.
     */
    private static final byte[] tableC = {};
    /**
     * Base byte for the decodeLiteral calls: used as is, plus 3, or shifted right by 2, depending
     * on which member is being resolved.
     */
    private static final int seedF = 11;
    /**
     * Helper-side counters, advanced modulo 128 by decipherChars and decodeString in the same way
     * stateIndex and stateNext are advanced by the node methods.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Increment table for buildReflectName. Each entry read is subtracted from the running value.
     */
    private static final byte[] tableG = new byte[]{};
    private static final int seedH = 143;
    /**
     * Increment table for buildFieldName. Both field lookups in outerHtmlTail take their base and
     * offset bytes from entries 6 and 31 of this table.
     */
    private static final byte[] tableA = new byte[]{};
    private static final int seedB = 105;
    // Counters only feed parity checks; their updates keep stateIndex even and stateNext odd.
    private static int stateIndex = 0;
    private static int stateNext = 1;
    /**
     * Paired with the offset argument in the resolved two-int method to produce a table position.
     * It is also XORed with a long constant and truncated to int when decodeString computes cursor
     * positions.
     */
    private static int tableOffsetKey;
    /**
     * Paired with the check argument to produce the character count in decodeString. It is also
     * added, after XOR and truncation, when the count is read from a table.
     */
    private static int countKey;
    /**
     * Passed to the resolved writer method that emits the first character of a decodeString
     * result.
     */
    private static int writeKey;
    /**
     * Primary source for decodeString. When it is null, the code reads shortTable instead, and the
     * first decoded value is offset by one less.
     */
    private static byte[] byteTable;

    static {
        // Key chars must be set before anything can run decipherChars, so this is the first step
        // of class initialization.
        initKeyChars();
        tableOffsetKey = -1750103986;
        countKey = 1750887921;
        writeKey = -707336716;
        byteTable = new byte[]{};
        // With the initial stateNext of 1, the step is 26. That sets stateIndex to 26, and because
        // 26 is even, the throwing branch is skipped.
        int step = stateNext + 25;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Stores the raw section content through TextNode. Nothing is escaped or validated at this
     * point.
     */
    public CDataNode(String text) {
        super(text);
    }

    @Override
    public CDataNode clone() {
        // Parity is taken before super.clone(), so the counter decides the outcome even though the
        // clone itself is made either way. For example, stateNext of 1 gives 94, which is even, so
        // the cast clone is returned.
        int step = stateNext + 93;
        stateIndex = step % 128;
        int parity = step % 2;
        CDataNode node = (CDataNode) super.clone();
        if (parity != 0) {
            throw null;
        }
        return node;
    }

    @Override
    public String nodeName() {
        // stateIndex is written twice and the second write wins. The returned name is the constant
        // "#cdata" whatever the counters hold.
        int current = stateNext;
        int step = current + 69;
        stateIndex = step % 128;
        int nextStep = current + 21;
        stateIndex = nextStep % 128;
        return "#cdata";
    }

    @Override
    public String text() {
        // The counters are updated around the call, but the result is getWholeText() unchanged.
        int step = stateIndex + 11;
        stateNext = step % 128;
        String wholeText = getWholeText();
        int nextStep = stateNext + 7;
        stateIndex = nextStep % 128;
        return wholeText;
    }

    @Override
    void outerHtmlHead(final Appendable accum, final int depth, final Document.OutputSettings out) throws IOException {
        // The parity of stateNext + 115 chooses the path. For example, stateNext of 1 gives 116,
        // which is even, so only the opening marker and text are appended.
        int step = stateNext + 115;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            // On the odd path the text is still appended before the null dereference throws, so
            // the Appendable may be left holding a partial section.
            accum.append("<![CDATA[").append(getWholeText());
            ((Object) null).hashCode();
            throw null;
        }
        // The closing "]]>" is written only by outerHtmlTail, so head and tail must both run for
        // each node to produce a balanced section.
        accum.append("<![CDATA[").append(getWholeText());
        int nextStep = stateNext + 67;
        stateIndex = nextStep % 128;
    }

    @Override
    void outerHtmlTail(final Appendable accum, final int depth, final Document.OutputSettings out) {
        // The outer catch sends every Throwable, including checked ones from reflection, through
        // rethrow. This lets them leave the method without being declared.
        try {
            int step = stateNext + 97;
            stateIndex = step % 128;
            try {
                // On success the method returns here, and none of the failure-path work below
                // runs.
                accum.append("]]>");
                return;
            } catch (IOException e) {
                // The failure path refreshes cached state through reflection before rethrowing.
                Object stampField = MemberResolver.cached(1798536927);
                if (stampField == null) {
                    // Each call here returns 0 for zero arguments, so the arguments come out as
                    // 15, 552 and (char) 37107. The other lookups of this same field id compute
                    // the same three values by other routes.
                    int first = 15 - View.getDefaultSize(0, 0);
                    int second = KeyEvent.normalizeMetaState(0) + 552;
                    char third = (char) (37107 - Drawable.resolveOpacity(0, 0));
                    byte[] names = tableA;
                    byte base = names[31];
                    byte offset = names[6];
                    Object[] name = new Object[1];
                    buildFieldName(base, offset, offset, name);
                    stampField = MemberResolver.resolve(first, second, third, 921962401, false, (String) name[0], null);
                }
                // The static long read here is the stamp stored at the end of a successful
                // refresh. The value -1 skips the reuse check and forces the rebuild path.
                long cachedValue = ((Field) stampField).getLong(null);
                Object[] state;
                computed: {
                    if (cachedValue != -1L) {
                        // View.MeasureSpec.getSize(0) is 0, so decipherChars truncates the
                        // deciphered class name to 22 chars.
                        int classNameLength = View.MeasureSpec.getSize(0) + 22;
                        char[] encodedClass = {};
                        Object[] className = new Object[1];
                        decipherChars(classNameLength, encodedClass, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        // TextUtils.lastIndexOf on an empty string gives -1, so the method name
                        // length is 15.
                        int methodNameLength = TextUtils.lastIndexOf("", '0', 0) + 16;
                        char[] encodedMethod = {};
                        Object[] methodName = new Object[1];
                        decipherChars(methodNameLength, encodedMethod, methodName);
                        // Cached state is reused only while the stored stamp plus 2038 is at least
                        // the current clock value. For example, a stamp of 1000 with a clock of
                        // 3000 reuses it (3038 ≥ 3000), and a clock of 3100 falls through to the
                        // rebuild.
                        if (cachedValue + 2038L >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            Object resultField = MemberResolver.cached(-1502130021);
                            if (resultField == null) {
                                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so adding
                                // 16777231 gives 15. The signs of the two zero results add 0,
                                // giving 552 and 37107, the same arguments as the other lookups of
                                // this id.
                                int first = Color.rgb(0, 0, 0) + 16777231;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int second = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 552;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char third = (char) ((degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 37107);
                                byte[] names = tableA;
                                byte base = names[6];
                                byte offset = names[31];
                                Object[] name = new Object[1];
                                buildFieldName(base, offset, offset, name);
                                resultField = MemberResolver.resolve(first, second, third, -72341019, false, (String) name[0], null);
                            }
                            // The cached value is an array of int[] holders. The first two are
                            // copied into fresh holders, so the new state does not alias the
                            // cached holders.
                            Object[] cached = (Object[]) ((Field) resultField).get(null);
                            state = new Object[]{new int[1], new int[1], new int[1]};
                            int firstValue = ((int[]) cached[0])[0];
                            int secondValue = ((int[]) cached[1])[0];
                            ((int[]) state[0])[0] = firstValue;
                            ((int[]) state[1])[0] = secondValue;
                            // The third slot is derived from depth by this bitwise expression and
                            // then scrambled with xorshift steps of 13, 17 and 5. The same depth
                            // always yields the same third value.
                            int masked = ~(0xd5662070 | depth);
                            int notDepth = ~depth;
                            int mixed = -1194157228 + (0x2001d582 | masked) * -280 + (masked | ~(0xb147f5d2 | depth)) * 140
                                    + (~(0xf567f5f2 | depth) | ~(0xdffe2a7d | notDepth) | ~(notDepth | 0xbbdfffdf)) * 140 - 259822941;
                            int shuffled = mixed << 13 ^ mixed;
                            int reshuffled = shuffled ^ shuffled >>> 17;
                            ((int[]) state[2])[0] = reshuffled ^ reshuffled << 5;
                            int branchStep = stateNext + 3;
                            stateIndex = branchStep % 128;
                            break computed;
                        }
                    }
                    // Reached when there is no stamp or when the stamp is stale. The state is
                    // rebuilt from scratch here.
                    int holderNameLength = 26 - (ViewConfiguration.getTouchSlop() >> 8);
                    char[] encodedHolder = {};
                    Object[] holderName = new Object[1];
                    decipherChars(holderNameLength, encodedHolder, holderName);
                    Class<?> holderClass = Class.forName((String) holderName[0]);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int getterNameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 18;
                    char[] encodedGetter = {};
                    Object[] getterName = new Object[1];
                    decipherChars(getterNameLength, encodedGetter, getterName);
                    // The named holder class exposes a static no-argument getter. Its result is
                    // treated as a Context and may be null.
                    Context context = (Context) holderClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        // A ContextWrapper with no base context would have nothing to delegate
                        // getApplicationContext to. Such a context is therefore dropped to null
                        // rather than queried.
                        if (context instanceof ContextWrapper) {
                            int wrapperStep = stateIndex + 103;
                            stateNext = wrapperStep % 128;
                            if (((ContextWrapper) context).getBaseContext() == null) {
                                context = null;
                            } else {
                                context = context.getApplicationContext();
                            }
                        } else {
                            context = context.getApplicationContext();
                        }
                    }
                    try {
                        // The argument order must match parameterTypes: the decoded context type
                        // first, then depth, then the constant.
                        Object[] args = new Object[3];
                        args[2] = -259822941;
                        args[1] = depth;
                        args[0] = context;
                        byte[] names = tableG;
                        byte classBase = names[9];
                        byte classOffset = names[63];
                        Object[] checkClassName = new Object[1];
                        buildReflectName(classBase, classOffset, classOffset, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte methodBase = names[63];
                        byte methodOffset = names[9];
                        Object[] checkMethodName = new Object[1];
                        buildReflectName(methodBase, methodOffset, methodOffset, checkMethodName);
                        String checkMethod = (String) checkMethodName[0];
                        Class<?>[] parameterTypes = new Class<?>[3];
                        // For zero arguments, these calls give seed 1114994748, offset 793185 and
                        // check -33 (indexOf on "" is -1). The delta and mask are 0, because the
                        // long-press timeout shifted right by 16 is 0 and the sign of 0.0 is 0.
                        int seed = 1114994748 - View.resolveSizeAndState(0, 0, 0);
                        int offset = 793185 - Gravity.getAbsoluteGravity(0, 0);
                        int check = -34 - TextUtils.indexOf("", '0');
                        short delta = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        byte mask = (byte) (degrees > 0.0 ? 1
                                : degrees == 0.0 ? 0 : -1);
                        Object[] typeName = new Object[1];
                        decodeString(seed, offset, check, delta, mask, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The reflected check method returns the new three-slot state array. It
                        // replaces the state built in the reuse branch.
                        state = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
                    } catch (Throwable failure) {
                        // Method.invoke wraps target failures in InvocationTargetException.
                        // Rethrowing the cause surfaces the original exception instead.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    // The new state and stamp are persisted only when a context was obtained, so a
                    // null context forces a rebuild on the next failure.
                    if (context != null) {
                        int contextStep = stateNext + 9;
                        stateIndex = contextStep % 128;
                        Object resultField = MemberResolver.cached(-1502130021);
                        if (resultField == null) {
                            // Group type and the sign of thread time give 15 and 552. These match
                            // the values used by the other lookups of the same result field.
                            int first = 15 - ExpandableListView.getPackedPositionType(0L);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int second = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 551;
                            char third = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 37107);
                            byte[] names = tableA;
                            byte base = names[6];
                            byte offset = names[31];
                            Object[] name = new Object[1];
                            buildFieldName(base, offset, offset, name);
                            resultField = MemberResolver.resolve(first, second, third, -72341019, false, (String) name[0], null);
                        }
                        ((Field) resultField).set(null, state);
                        long now;
                        try {
                            int clockNameLength = 22 - (ViewConfiguration.getEdgeSlop() >> 16);
                            char[] encodedClock = {};
                            Object[] clockName = new Object[1];
                            decipherChars(clockNameLength, encodedClock, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            // AndroidCharacter.getMirror('0') returns '0' (48), because digits
                            // have no mirror, so the time method name is 15 chars.
                            int timeNameLength = 63 - AndroidCharacter.getMirror('0');
                            char[] encodedTime = {};
                            Object[] timeName = new Object[1];
                            decipherChars(timeNameLength, encodedTime, timeName);
                            now = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                        } catch (Exception failure) {
                            // Any failure to read the clock becomes a bare RuntimeException, and
                            // the cause is not kept.
                            throw new RuntimeException();
                        }
                        Long boxedNow = now;
                        Object timeField = MemberResolver.cached(1798536927);
                        if (timeField == null) {
                            int first = 15 - Color.green(0);
                            int second = (android.os.Process.myPid() >> 22) + 552;
                            // getPackedPositionChild on a group position returns -1, so the char
                            // argument is 37107, the same as the other lookups of this field.
                            char third = (char) (37106 - ExpandableListView.getPackedPositionChild(0L));
                            byte[] names = tableA;
                            byte base = names[31];
                            byte offset = names[6];
                            Object[] name = new Object[1];
                            buildFieldName(base, offset, offset, name);
                            timeField = MemberResolver.resolve(first, second, third, 921962401, false, (String) name[0], null);
                        }
                        ((Field) timeField).set(null, boxedNow);
                    }
                }
                // The first two slots must hold equal values. A mismatch dereferences null and
                // throws NullPointerException before the IOException is wrapped.
                Object second = state[1];
                int expected = ((int[]) second)[0];
                Object first = state[0];
                if (((int[]) first)[0] != expected) {
                    throw null;
                }
                int checkStep = stateNext + 47;
                stateIndex = checkStep % 128;
                // A successor state keeps the first two values. Its third slot mixes the previous
                // third value with depth and repeats the same xorshift.
                Object[] next = {new int[1], new int[1], new int[1]};
                int previous = ((int[]) state[2])[0];
                int firstValue = ((int[]) first)[0];
                int secondValue = ((int[]) second)[0];
                ((int[]) next[0])[0] = firstValue;
                ((int[]) next[1])[0] = secondValue;
                int masked = ~(depth | 0x422affca);
                int mixed = previous + (890457228 + (0xc8d9160d | masked) * -220 + (masked | 0x88d10005) * 220 + 1261538320);
                int shuffled = mixed << 13 ^ mixed;
                int reshuffled = shuffled ^ shuffled >>> 17;
                ((int[]) next[2])[0] = reshuffled ^ reshuffled << 5;
                // Whatever path was taken above, the original IOException leaves as the cause of
                // an UncheckedIOException. The outer catch passes it through unchanged.
                throw new UncheckedIOException(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Deciphers input two chars at a time with 16 Feistel-style rounds per pair and writes the
     * pairs to result. The string placed in out[0] is cut to length, so length must not exceed
     * input.length.
     */
    private static void decipherChars(int length, char[] input, Object[] out) {
        try {
            CharCursor cursor = new CharCursor();
            char[] result = new char[input.length];
            cursor.index = 0;
            char[] pair = new char[2];
            // Each block reads index and index + 1, so input is consumed in pairs. The cursor is
            // advanced by the resolved method at the end of each block.
            while (cursor.index < input.length) {
                pair[0] = input[cursor.index];
                pair[1] = input[cursor.index + 1];
                int step = counterB + 107;
                counterA = step % 128;
                // The round sum starts at 58224 and drops by 40503 each round. After the 16 rounds
                // it is -589824, and the next block starts again from 58224.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    int roundStep = counterB + 109;
                    counterA = roundStep % 128;
                    char right = pair[1];
                    char left = pair[0];
                    // Because + binds tighter than ^, this is (left + sum) XORed with ((left << 4)
                    // + key). The resolved method then combines it with right, left >>> 5 and
                    // keyCharB to produce the new right.
                    int mixed = left + sum ^ (left << 4)
                            + (char) (int) (keyCharA ^ 0x2c6dc9257e0a9216L);
                    int shifted = left >>> 5;
                    char key = keyCharB;
                    char updatedRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        Object method = MemberResolver.cached(-1595664337);
                        if (method == null) {
                            // getMirror('0') is 48 and resolveOpacity(0, 0) is 0, so the arguments
                            // are 20 and 1279. The positive scroll friction gives 58552 - 1 =
                            // 58551. The block at the second round half reaches the same 20, 1279
                            // and 58551.
                            int first = AndroidCharacter.getMirror('0') - 28;
                            int second = Drawable.resolveOpacity(0, 0) + 1279;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char third = (char) (58552
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            byte base = (byte) seedF;
                            byte zero = (byte) 0;
                            method = MemberResolver.resolve(first, second, third, -48012975, false, decodeLiteral(base, zero, zero),
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        updatedRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    pair[1] = updatedRight;
                    char currentLeft = pair[0];
                    // The second half mirrors the first: it uses the updated right, keyCharD and
                    // keyCharC to produce a new left. Both halves therefore share the single
                    // method resolved under the same id.
                    int mixedRight = updatedRight + sum ^ (updatedRight << 4)
                            + (char) (int) (keyCharD ^ 0x2c6dc9257e0a9216L);
                    int shiftedRight = updatedRight >>> 5;
                    char otherKey = keyCharC;
                    char updatedLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) otherKey;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) currentLeft;
                        Object method = MemberResolver.cached(-1595664337);
                        if (method == null) {
                            int first = 20 - Color.red(0);
                            // MotionEvent.axisFromString("") returns -1, so 1278 - (-1) gives
                            // 1279, matching the first half.
                            int second = 1278 - MotionEvent.axisFromString("");
                            char third = (char) (58551 - TextUtils.getCapsMode("", 0, 0));
                            byte base = (byte) seedF;
                            byte zero = (byte) 0;
                            method = MemberResolver.resolve(first, second, third, -48012975, false, decodeLiteral(base, zero, zero),
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        updatedLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    pair[0] = updatedLeft;
                    sum -= 40503;
                }
                // The pair is written back only after all 16 rounds finish, at the same positions
                // it was read from.
                result[cursor.index] = pair[0];
                result[cursor.index + 1] = pair[1];
                // The invoked method advances the cursor.
                try {
                    Object[] args = {cursor, cursor};
                    Object method = MemberResolver.cached(-1692882958);
                    if (method == null) {
                        // Group 0, a positive elapsed-nanos sign and lastIndexOf of -1 give 18,
                        // 1823 and char 0.
                        int first = ExpandableListView.getPackedPositionGroup(0L) + 18;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int second = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1822;
                        char third = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                        byte base = (byte) (seedF + 3);
                        byte zero = (byte) 0;
                        method = MemberResolver.resolve(first, second, third, -958407028, false, decodeLiteral(base, zero, zero),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // The String(char[], int, int) constructor copies the first length chars of result.
            // Any remaining deciphered chars are dropped.
            out[0] = new String(result, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rebuilds a string from byteTable, or from shortTable when byteTable is null. It first finds
     * a count, then emits one char from the writer method and count - 1 more chars as running
     * deltas. A count of zero or less yields an empty string.
     */
    private static void decodeString(int seed, int offset, int check, short delta, byte mask, Object[] out) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            StringBuilder builder = new StringBuilder();
            int lengthKey = countKey;
            int count;
            try {
                Object[] args = new Object[2];
                args[1] = lengthKey;
                args[0] = check;
                Object method = MemberResolver.cached(1638171080);
                if (method == null) {
                    int first = (ViewConfiguration.getWindowTouchSlop() >> 8) + 22;
                    // The jump-tap timeout shifted right by 16 is 0 and getTrimmedLength("") is 0,
                    // giving 712 and 19749. The second lookup of id 1638171080 reaches the same
                    // values.
                    int second = 712 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    char third = (char) (19749 - TextUtils.getTrimmedLength(""));
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    method = MemberResolver.resolve(first, second, third, 1013184694, false, decodeLiteral(zero, zeroCopy, zeroCopy),
                            new Class[]{int.class, int.class});
                }
                count = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            int fromTable;
            // A count of -1 means the real count must be read from a table, and the later position
            // is shifted by one in that case.
            if (count == -1) {
                int step = counterB + 55;
                counterA = step % 128;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    int length = bytes.length;
                    byte[] decoded = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int step = counterA + 89;
                        counterB = step % 128;
                        byte value = bytes[index];
                        byte decodedValue;
                        try {
                            Object[] args = {(int) value};
                            Object method = MemberResolver.cached(581602673);
                            if (method == null) {
                                int first = (ViewConfiguration.getLongPressTimeout() >> 16) + 29;
                                int second = 963 - Color.argb(0, 0, 0, 0);
                                char third = (char) (14882 - Color.argb(0, 0, 0, 0));
                                // The base byte is tableC's length and the second byte is four
                                // less. These feed decodeLiteral to name the per-byte decoder.
                                byte base = (byte) tableC.length;
                                byte shifted = (byte) (base - 4);
                                method = MemberResolver.resolve(first, second, third, 2137912335, false, decodeLiteral(base, shifted, shifted),
                                        new Class[]{int.class});
                            }
                            decodedValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        decoded[index] = decodedValue;
                    }
                    bytes = decoded;
                }
                if (bytes != null) {
                    byte[] table = byteTable;
                    int offsetKey = tableOffsetKey;
                    int position;
                    try {
                        Object[] args = new Object[2];
                        args[1] = offsetKey;
                        args[0] = offset;
                        Object method = MemberResolver.cached(1638171080);
                        if (method == null) {
                            int first = ExpandableListView.getPackedPositionType(0L) + 22;
                            int second = 712 - TextUtils.getCapsMode("", 0, 0);
                            char third = (char) (View.MeasureSpec.getMode(0) + 19749);
                            byte zero = (byte) 0;
                            byte zeroCopy = zero;
                            method = MemberResolver.resolve(first, second, third, 1013184694, false, decodeLiteral(zero, zeroCopy, zeroCopy),
                                    new Class[]{int.class, int.class});
                        }
                        position = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    // The table entry and countKey are each XORed with the long constant and
                    // truncated before being added. The sum is cut to a byte, so the count here
                    // can range from -128 to 127.
                    count = (byte) ((byte) (int) (table[position] ^ 0x5af71db6685c6dd1L)
                            + (int) (countKey ^ 0x5af71db6685c6dd1L));
                    int step = counterA + 111;
                    counterB = step % 128;
                } else {
                    count = (short) ((short) (int) (shortTable[offset + (int) (tableOffsetKey ^ 0x5af71db6685c6dd1L)]
                            ^ 0x5af71db6685c6dd1L) + (int) (countKey ^ 0x5af71db6685c6dd1L));
                }
            }
            // Characters are emitted only for a positive count, so a count of zero or less leaves
            // the builder empty.
            if (count > 0) {
                // The start position is derived from offset, count and the XORed key. The loop
                // then reads the table backwards through position--, one entry per emitted char.
                cursor.position = offset + count - 2
                        + (int) (tableOffsetKey ^ 0x5af71db6685c6dd1L) + fromTable;
                int key = writeKey;
                Object target;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = key;
                    args[1] = seed;
                    args[0] = cursor;
                    Object method = MemberResolver.cached(2046841642);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // A positive CPU-time sign and getDeadChar(0, 0) of 0 give 22 and 712. The
                        // base is 11 >>> 2 = 2 and the second byte is 0.
                        int first = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21;
                        int second = 712 - KeyEvent.getDeadChar(0, 0);
                        char third = (char) (Color.argb(0, 0, 0, 0) + 19749);
                        byte base = (byte) (seedF >>> 2);
                        byte shifted = (byte) (base - 2);
                        method = MemberResolver.resolve(first, second, third, 667363924, false, decodeLiteral(base, shifted, shifted),
                                new Class[]{Object.class, int.class, int.class, Object.class});
                    }
                    target = ((Method) method).invoke(null, args);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                ((StringBuilder) target).append(cursor.current);
                cursor.previous = cursor.current;
                byte[] bytes = byteTable;
                if (bytes != null) {
                    int length = bytes.length;
                    byte[] decoded = new byte[length];
                    int index = 0;
                    while (index < length) {
                        int step = counterA + 125;
                        counterB = step % 128;
                        if (step % 2 == 0) {
                            decoded[index] = (byte) (int) (bytes[index] % 6554740451933187537L);
                            continue;
                        }
                        decoded[index] = (byte) (int) (bytes[index] ^ 0x5af71db6685c6dd1L);
                        index++;
                    }
                    bytes = decoded;
                }
                int useBytes;
                if (bytes != null) {
                    int step = counterA + 41;
                    counterB = step % 128;
                    useBytes = 1;
                } else {
                    useBytes = 0;
                }
                // The count starts at 1 because the writer already produced the first char, so a
                // count of 1 yields a one-char string.
                cursor.count = 1;
                while (cursor.count < count) {
                    if (useBytes != 0) {
                        byte value = (byte) (int) (byteTable[cursor.position--]
                                ^ 0x5af71db6685c6dd1L);
                        // Each char is the previous char plus ((value + delta) ^ mask), truncated
                        // to char. For example, a previous 'a' (97) with value + delta of 1 and
                        // mask 0 gives 'b' (98).
                        cursor.current = (char) (cursor.previous + ((byte) (value + delta) ^ mask));
                    } else {
                        short value = (short) (int) (shortTable[cursor.position--] ^ 0x5af71db6685c6dd1L);
                        cursor.current = (char) (cursor.previous + ((short) (value + delta) ^ mask));
                    }
                    builder.append(cursor.current);
                    cursor.previous = cursor.current;
                    cursor.count++;
                }
            }
            // builder is the same object the writer appended to, so this result includes the first
            // char.
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Assigns the four 16-bit keys used by decipherChars. The static initializer calls it first,
     * before any other static work.
     */
    static void initKeyChars() {
        keyCharD = 0x4995;
        keyCharC = 0x3f34;
        keyCharA = 0x1ca0;
        keyCharB = 0x9701;
    }

    /**
     * Builds a string of 1 - 3 * length bytes. The first byte is base + 97, and each later byte
     * adds the next tableC entry, starting at index 4 - 2 * start. With length 0, the loop returns
     * after one byte and never reads the table.
     */
    private static String decodeLiteral(byte base, short length, int start) {
        int index = 4 - start * 2;
        int scaledLength = length * 3;
        byte[] table = tableC;
        int value = base + 97;
        byte[] decoded = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        int position;
        if (table == null) {
            value = index + last;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with the same low eight bits.
                return new String(decoded, 0);
            }
            value += table[index];
            index++;
            position = next;
        }
    }

    /**
     * Produces base * 27 + 4 bytes. The first byte is start * 49 + 65, and each later byte is the
     * previous one plus the next tableA entry plus 2. The index starts at 6 - 3 * offset and is
     * advanced before each read, so tableA must reach that far.
     */
    private static void buildFieldName(int base, short offset, int start, Object[] out) {
        byte[] table = tableA;
        int length = base * 27;
        int index = 6 - offset * 3;
        int value = start * 49 + 65;
        byte[] decoded = new byte[length + 4];
        int last = length + 3;
        int position;
        if (table == null) {
            value = index + last + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            index++;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            value = value + table[index] + 2;
            position = next;
        }
    }

    /**
     * Produces length * 18 + 31 bytes. The first byte is 99 - 34 * base, and each later byte
     * subtracts the next tableG entry. The index starts at 51 - 48 * start and is incremented
     * before each write.
     */
    private static void buildReflectName(int base, short length, byte start, Object[] out) {
        int index = 51 - start * 48;
        int value = 99 - base * 34;
        byte[] table = tableG;
        int scaledLength = length * 18;
        byte[] decoded = new byte[scaledLength + 31];
        int last = scaledLength + 30;
        int position;
        if (table == null) {
            value = -value + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            decoded[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            value = -table[index] + value;
            position = next;
        }
    }

    /**
     * T is inferred as RuntimeException at the call sites, so any Throwable, checked or not,
     * escapes without a throws clause. The declared return type lets callers write "throw
     * rethrow(t)" so the compiler treats the path as ending, but the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
