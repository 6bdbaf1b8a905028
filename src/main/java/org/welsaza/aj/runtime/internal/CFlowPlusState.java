package org.welsaza.aj.runtime.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.lang.reflect.Method;

import decoder.DecryptContext;
import decoder.MethodCache;
import decoder.XteaBlock;

import org.welsaza.aj.runtime.CFlow;

public class CFlowPlusState extends CFlow {
    @Override
    public Object get(int index) {
        int zero = 2 % 2;
        int step = CFlowPlusState.stateStep;
        int next = step + 13;
        lastIndex = next % 128;
        Object value;
        if (next % 2 != 0) {
            value = state[index];
            int trap = 8 / 0;
        } else {
            value = state[index];
        }
        step += 29;
        lastIndex = step % 128;
        int parity = step % 2;
        return value;
    }

    public CFlowPlusState(Object[] state) {
        this.state = state;
    }

    public CFlowPlusState(Object[] state, Object only) {
        super(only);
        this.state = state;
    }

    private static final int seedMask = 85;
    private static int sequenceIndex = 0;
    private static int sequenceNext = 1;

    private static final byte[] emptyBytes = {};

    private Object[] state;

    private static final byte[] emptyKey = {};
    private static final int keyMask = 173;
    private static int lastIndex = 0;
    private static int stateStep = 1;
    private static int[] seedKeys;
    private static long keyValue = -6103040618252577801L;

    static {
        seedKeys = new int[]{};
    }

    /**
     * Decodes an obfuscated char array into a string, using reflectively resolved helpers.
     * The result is stored in {@code out[0]}.
     */
    private static void decryptString(int dataLength, char[] chars, Object[] out) {
        try {
            int zero = 2 % 2;
            DecryptContext context = new DecryptContext();
            context.index = dataLength;
            int length = chars.length;
            long[] values = new long[length];
            context.key = 0;
            Throwable throwable;
            decoding:
            while (true) {
                if (context.key >= chars.length) {
                    // Second pass: narrow the decoded values back to chars.
                    char[] result = new char[length];
                    context.key = 0;
                    while (context.key < chars.length) {
                        int counter = sequenceIndex + 105;
                        sequenceNext = counter % 128;
                        int parity = counter % 2;
                        result[context.key] = (char) (int) values[context.key];
                        try {
                            Object[] args = {context, context};
                            Object method = MethodCache.lookup(410351779);
                            if (method == null) {
                                int nameLength = 54 - View.MeasureSpec.getMode(0);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = MethodCache.resolve(nameLength,
                                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 107,
                                        (char) (Color.rgb(0, 0, 0) + 16777216), 1169293789, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throwable = e;
                            break decoding;
                        }
                        int nextCounter = sequenceNext + 125;
                        sequenceIndex = nextCounter % 128;
                        if (nextCounter % 2 != 0) {
                            int filler = 5 / 3;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // First pass: decode each char into a long value.
                int position = context.key;
                char c = chars[context.key];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = context;
                    args[1] = context;
                    args[0] = (int) c;
                    Object method = MethodCache.lookup(1651691625);
                    if (method == null) {
                        int nameLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 30;
                        int nameOffset = 1343 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        char nameKey = (char) (34696 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        byte first = (byte) (seedMask & 0x3b);
                        byte second = emptyBytes[0];
                        method = MethodCache.resolve(nameLength, nameOffset, nameKey, 1068869911, false,
                                decodeName(first, second, second),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throwable = e;
                    break;
                }
                values[position] = longValue ^ (keyValue ^ 0x3efdbd30b7d24d3cL);
                try {
                    Object[] args = {context, context};
                    Object method = MethodCache.lookup(410351779);
                    if (method == null) {
                        method = MethodCache.resolve(54 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                107 - (android.os.Process.myPid() >> 22),
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16), 1169293789, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    throwable = e;
                }
                break;
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw cause;
            }
            throw throwable;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes pairs of ints with a keyed block cipher into a string of {@code charCount}
     * chars, stored in {@code out[0]}.
     */
    private static void decodeBlocks(int charCount, int[] blocks, Object[] out) {
        try {
            int zero = 2 % 2;
            XteaBlock block = new XteaBlock();
            char[] quad = new char[4];
            char[] result = new char[blocks.length * 2];
            int[] keys = seedKeys;
            Throwable throwable;
            failed:
            {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decoded = new int[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        int key = keys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.lookup(303811501);
                            if (method == null) {
                                int nameLength = android.os.Process.getGidForName("") + 19;
                                int nameOffset = 1299 - View.resolveSizeAndState(0, 0, 0);
                                char nameKey = (char) (TextUtils.getOffsetBefore("", 0) + 43692);
                                byte first = emptyBytes[0];
                                method = MethodCache.resolve(nameLength, nameOffset, nameKey, 1339863763, false,
                                        decodeName((byte) 6, first, first),
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throwable = e;
                            break failed;
                        }
                        decoded[k] = value;
                    }
                    keys = decoded;
                }
                int keyCount = keys.length;
                int[] keyTable = new int[keyCount];
                int[] sourceKeys = seedKeys;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] decoded = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        int counter = sequenceIndex + 93;
                        sequenceNext = counter % 128;
                        int parity = counter % 2;
                        int key = sourceKeys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.lookup(303811501);
                            if (method == null) {
                                int nameLength = 18 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int nameOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1298;
                                char nameKey = (char) (43691 - (byte) KeyEvent.getModifierMetaStateMask());
                                byte first = emptyBytes[0];
                                method = MethodCache.resolve(nameLength, nameOffset, nameKey, 1339863763, false,
                                        decodeName((byte) 6, first, first),
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throwable = e;
                            break failed;
                        }
                        decoded[k] = value;
                    }
                    sourceKeys = decoded;
                }
                System.arraycopy(sourceKeys, 0, keyTable, 0, keyCount);
                block.position = 0;
                blockLoop:
                while (true) {
                    if (block.position < blocks.length) {
                        int counter = sequenceIndex + 119;
                        sequenceNext = counter % 128;
                        int parity = counter % 2;
                        quad[0] = (char) (blocks[block.position] >> 16);
                        quad[1] = (char) blocks[block.position];
                        quad[2] = (char) (blocks[block.position + 1] >> 16);
                        quad[3] = (char) blocks[block.position + 1];
                        block.left = (quad[0] << 16) + quad[1];
                        block.right = (quad[2] << 16) + quad[3];
                        XteaBlock.flipKeys(keyTable);
                        // 16 Feistel rounds
                        for (int round = 0; round < 16; round++) {
                            block.left ^= keyTable[round];
                            int mixed = XteaBlock.mix(block.left);
                            int nextRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = block;
                                args[2] = block;
                                args[1] = mixed;
                                args[0] = block;
                                Object method = MethodCache.lookup(1204195509);
                                if (method == null) {
                                    int nameLength = 16 - (KeyEvent.getMaxKeyCode() >> 16);
                                    int nameOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1263;
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    char nameKey = (char) (1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                    byte first = emptyBytes[0];
                                    method = MethodCache.resolve(nameLength, nameOffset, nameKey, 436333003, false,
                                            decodeName((byte) 3, first, first),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                nextRight = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                throwable = e;
                                break blockLoop;
                            }
                            block.left = block.right;
                            block.right = nextRight;
                        }
                        int swap = block.left;
                        block.left = block.right;
                        block.right = swap;
                        block.right ^= keyTable[16];
                        block.left ^= keyTable[17];
                        int leftOut = block.left;
                        int rightOut = block.right;
                        quad[0] = (char) (block.left >>> 16);
                        quad[1] = (char) block.left;
                        quad[2] = (char) (block.right >>> 16);
                        quad[3] = (char) block.right;
                        XteaBlock.flipKeys(keyTable);
                        result[block.position * 2] = quad[0];
                        result[block.position * 2 + 1] = quad[1];
                        result[block.position * 2 + 2] = quad[2];
                        result[block.position * 2 + 3] = quad[3];
                        try {
                            Object[] args = {block, block};
                            Object method = MethodCache.lookup(16207797);
                            if (method == null) {
                                int nameLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 14;
                                int nameOffset = 1584 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                char nameKey = (char) (24563 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                byte first = emptyBytes[0];
                                method = MethodCache.resolve(nameLength, nameOffset, nameKey, 1563440843, false,
                                        decodeName(first, first, first),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            throwable = e;
                            break;
                        }
                    }
                    out[0] = new String(result, 0, charCount);
                    return;
                }
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw cause;
            }
            throw throwable;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
