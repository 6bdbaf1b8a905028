/*
 * Gives the ByteSource abstraction access to one file's bytes: a stream, a block at an offset, the
 * whole content, its length and a description. Before the stream is opened, getInputStream runs a
 * reflective check. Its Object[] result is cached in a static field of a resolved class, next to a
 * timestamp field, and is reused until a deadline passes; otherwise it is rebuilt through
 * IntegrityCheck.evaluate and both fields are written again. Reflective names are rebuilt at run
 * time by decodeName, decodeChars and decodeString from the static seeds and arrays. Method and
 * Constructor lookups are memoized in Reflector.cache under fixed integer keys.
 */
package org.apache.sanselan.common.byteSources;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import guard.CipherState;
import guard.IntegrityCheck;
import guard.Reflector;

import org.apache.sanselan.util.Debug;

/**
 * Holds only the File, and each read method opens it again, so no handle outlives a call except
 * the stream that getInputStream hands back.
 */
public class ByteSourceFile extends ByteSource {
	private final File file;

	/**
	 * The file must be non-null, because its name is read for the superclass before the field is
	 * set.
	 */
	public ByteSourceFile(final File file) {
        super(file.getName());
		this.file = file;
	}

	@Override
    public InputStream getInputStream() throws IOException {
		try {
			int zero = 2 % 2;
			int holderId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 531;
			char holderKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 44962);
			float complexToFloat = TypedValue.complexToFloat(0);
			// The third argument works out to 22, since complexToFloat(0) is 0.0 and the sign
			// expression then yields 0.
			Class holder = (Class) Reflector.resolveClass(holderId, holderKey,
					22 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
			byte[] nameData = fieldNameData;
			byte nameSeed = nameData[9];
			byte nameKey = (byte) nameSeed;
			Object[] fieldName = new Object[1];
			decodeName((byte) (nameSeed - 1), nameKey, (byte) nameKey, fieldName);
			// The static long read here is the time the cached result was stored; -1 means no
			// result is stored yet.
			long timestamp = holder.getField((String) fieldName[0]).getLong(null);
			Throwable failure;
			checked: {
				Object[] result;
				evaluated: {
					// A cached result is reused while it is recent enough.
					if (timestamp != -1L) {
						int step = stateCounter + 55;
						stateMirror = step % 128;
						int parity = step % 2;
						// The cached result stays valid for 1899 units of the clock read below.
						// For example, a result stored at 10000 is reused while the clock reads up
						// to 11899 inclusive.
						long deadline = timestamp + 1899L;
						char[] keyChars = {};
						char[] seedChars = {};
						char seedMask = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
						char[] encoded = {};
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						// This is the sign of the timeout minus one, so a positive timeout gives
						// -1.
						int keyOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
						Object[] className = new Object[1];
						decodeChars(keyChars, seedChars, seedMask, encoded, keyOffset, className);
						Class<?> clockClass = Class.forName((String) className[0]);
						char[] methodKeyChars = {};
						char[] methodSeedChars = {};
						char methodSeedMask = (char) (7208 - (ViewConfiguration.getLongPressTimeout() >> 16));
						char[] methodEncoded = {};
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						int methodKeyOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1931098484;
						Object[] methodName = new Object[1];
						decodeChars(methodKeyChars, methodSeedChars, methodSeedMask, methodEncoded, methodKeyOffset, methodName);
						// If the deadline has not passed, the stored Object[] is fetched from the
						// holder's result field and run through read. Otherwise control falls
						// through to recompute it.
						if (deadline >= ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
							Class cachedHolder = (Class) Reflector.resolveClass((ViewConfiguration.getMinimumFlingVelocity() >> 16)
									+ 531, (char) (44961 - View.resolveSize(0, 0)), Color.alpha(0) + 22);
							byte cachedSeed = (byte) nameData[9];
							byte cachedKey = (byte) (cachedSeed - 1);
							Object[] cachedName = new Object[1];
							// The seeds are swapped relative to the timestamp lookup above, so
							// this rebuilds the name of the result field rather than the timestamp
							// field.
							decodeName(cachedSeed, cachedKey, (byte) cachedKey, cachedName);
							Object cached = cachedHolder.getField((String) cachedName[0]).get(null);
							try {
								// The argument order (array, int, int) matches the read signature
								// looked up below. That Method is cached under -1965134641 and
								// shared with both branches after the comparison.
								Object[] args = new Object[3];
								args[2] = 0;
								args[1] = 990870214;
								args[0] = cached;
								Object method = Reflector.cache.get(-1965134641);
								if (method == null) {
									method = ((Class) Reflector.resolveClass(Color.rgb(0, 0, 0) + 16779145,
											(char) (Drawable.resolveOpacity(0, 0) + 8394),
											(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 25))
											.getMethod("read", Object[].class, int.class, int.class);
									Reflector.cache.put(-1965134641, method);
								}
								result = (Object[]) ((Method) method).invoke(null, args);
								// Skips the recompute path and goes straight to comparing the
								// result's slots.
								break evaluated;
							} catch (Throwable thrown) {
								// A reflective failure here is passed to the handler after the
								// checked block, which throws its cause if it has one.
								failure = thrown;
								break checked;
							}
						}
					}
					// Recompute path, reached when no result is cached or the deadline has passed.
					char[] keyChars = {};
					char[] seedChars = {};
					char seedMask = (char) (64062 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
					char[] encoded = {};
					long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
					int keyOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
					Object[] className = new Object[1];
					decodeChars(keyChars, seedChars, seedMask, encoded, keyOffset, className);
					Class<?> checkClass = Class.forName((String) className[0]);
					char[] methodKeyChars = {};
					char[] methodSeedChars = {};
					char methodSeedMask = (char) (47138 - TextUtils.getOffsetBefore("", 0));
					char[] methodEncoded = {};
					float length = PointF.length(0.0F, 0.0F);
					int methodKeyOffset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
					Object[] methodName = new Object[1];
					decodeChars(methodKeyChars, methodSeedChars, methodSeedMask, methodEncoded, methodKeyOffset, methodName);
					// Calls a static method with this file source as its only argument, taking the
					// int it returns as the identity passed to evaluate.
					int identity = ((Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, this)).intValue();
					Object argument;
					try {
						// Builds the evaluate argument through a declared single-int constructor,
						// which is cached under -685115306 after the first lookup.
						Object[] args = {1515892307};
						Object constructor = Reflector.cache.get(-685115306);
						if (constructor == null) {
							constructor = ((Class) Reflector.resolveClass(505 - TextUtils.indexOf("", ""),
									(char) (TextUtils.indexOf("", '0', 0, 0) + 26887),
									(ViewConfiguration.getTouchSlop() >> 8) + 26)).getDeclaredConstructor(int.class);
							Reflector.cache.put(-685115306, constructor);
						}
						argument = ((Constructor) constructor).newInstance(args);
					} catch (Throwable thrown) {
						failure = thrown;
						break checked;
					}
					// Going by the casts below, slots 0, 1 and 3 of the result hold int arrays and
					// slot 2 holds a String.
					result = IntegrityCheck.evaluate(identity, argument, 990870214);
					long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					Class resultHolder = (Class) Reflector.resolveClass((elapsedRealtimeNanos < 0L ? -1
							: elapsedRealtimeNanos == 0L ? 0 : 1) + 530, (char) (44961 - Color.alpha(0)),
							22 - TextUtils.getCapsMode("", 0, 0));
					byte resultSeed = (byte) nameData[9];
					byte resultKey = (byte) (resultSeed - 1);
					Object[] resultName = new Object[1];
					decodeName(resultSeed, resultKey, (byte) resultKey, resultName);
					// The result is stored before the timestamp. If reading the clock then fails,
					// the old timestamp stays in place next to the new result.
					resultHolder.getField((String) resultName[0]).set(null, result);
					long now;
					try {
						char[] clockKeyChars = {};
						char[] clockSeedChars = {};
						float scrollFriction = ViewConfiguration.getScrollFriction();
						char clockSeedMask = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
						char[] clockEncoded = {};
						int clockKeyOffset = KeyEvent.getMaxKeyCode() >> 16;
						Object[] clockClassName = new Object[1];
						decodeChars(clockKeyChars, clockSeedChars, clockSeedMask, clockEncoded, clockKeyOffset, clockClassName);
						Class<?> clockClass = Class.forName((String) clockClassName[0]);
						char[] nowKeyChars = {};
						char[] nowSeedChars = {};
						char nowSeedMask = (char) (7208 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
						char[] nowEncoded = {};
						int nowKeyOffset = -1931098483 - (KeyEvent.getMaxKeyCode() >> 16);
						Object[] nowMethodName = new Object[1];
						decodeChars(nowKeyChars, nowSeedChars, nowSeedMask, nowEncoded, nowKeyOffset, nowMethodName);
						now = ((Long) clockClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long boxedNow = now;
					Class timeHolder = (Class) Reflector.resolveClass((ViewConfiguration.getFadingEdgeLength() >> 16) + 531,
							(char) (TextUtils.getTrimmedLength("") + 44961), 21 - TextUtils.indexOf("", '0', 0));
					byte timeSeed = nameData[9];
					byte timeKey = (byte) timeSeed;
					Object[] timeName = new Object[1];
					decodeName((byte) (timeSeed - 1), timeKey, (byte) timeKey, timeName);
					timeHolder.getField((String) timeName[0]).set(null, boxedNow);
				}
				// The branch depends only on the first elements of slots 0 and 1.
				int expected = ((int[]) result[1])[0];
				int actual = ((int[]) result[0])[0];
				if (actual == expected) {
					int step = stateCounter + 69;
					stateMirror = step % 128;
					int parity = step % 2;
					// The token passed to read comes from slot 3, in place of the constant used on
					// the cached path.
					int token = ((int[]) result[3])[0];
					try {
						Object[] args = new Object[3];
						args[2] = 0;
						args[1] = token;
						args[0] = result;
						Object method = Reflector.cache.get(-1965134641);
						if (method == null) {
							int readerId = 1928 - TextUtils.lastIndexOf("", '0', 0);
							float length = PointF.length(0.0F, 0.0F);
							method = ((Class) Reflector.resolveClass(readerId,
									(char) (8394 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
									73 - AndroidCharacter.getMirror('0')))
									.getMethod("read", Object[].class, int.class, int.class);
							Reflector.cache.put(-1965134641, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break checked;
					}
				} else {
					new ArrayList<>().add((String) result[2]);
					// If actual is 0, the write on the next line already fails with an index of
					// -1. A negative actual fails here on allocation.
					int[] slots = new int[actual];
					int lastSlot = actual - 1;
					slots[lastSlot] = 1;
					// The index below is always -1, so this throws.
					Toast.makeText(null, slots[actual * lastSlot % 2 - 1], 1).show();
					int token = ((int[]) result[3])[0];
					try {
						Object[] args = new Object[3];
						args[2] = 0;
						args[1] = token;
						args[0] = result;
						Object method = Reflector.cache.get(-1965134641);
						if (method == null) {
							method = ((Class) Reflector.resolveClass((ViewConfiguration.getScrollBarSize() >> 8) + 1929,
									(char) (8442 - AndroidCharacter.getMirror('0')),
									ExpandableListView.getPackedPositionType(0L) + 25))
									.getMethod("read", Object[].class, int.class, int.class);
							Reflector.cache.put(-1965134641, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break checked;
					}
					int step = stateCounter + 9;
					stateMirror = step % 128;
					int parity = step % 2;
				}
				// The file is opened only after the check path has finished, so a check failure
				// never leaves a stream open.
				return new BufferedInputStream(new FileInputStream(file));
			}
			// InvocationTargetException wraps the real error, so its cause is thrown when present.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			// rethrow lets checked throwables escape this method unchanged.
			throw rethrow(undeclared);
		}
	}

	@Override
    public byte[] getBlock(final int start, final int length)
			throws IOException {
		int zero = 2 % 2;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, ""); //$NON-NLS-1$
			final byte result[] = getRAFBytes(raf, start, length,
					"Could not read value from file"); //$NON-NLS-1$
			int step = stateCounter + 35;
			stateMirror = step % 128;
			int parity = step % 2;
			return result;
		} finally {
			try {
				raf.close();
			} catch (final Exception e) {
				Debug.debug(e);
			}
		}
	}

	@Override
    public long getLength() {
		int zero = 2 % 2;
		int step = stateCounter + 19;
		stateMirror = step % 128;
		int parity = step % 2;
		final long length = file.length();
		int nextStep = stateCounter + 65;
		stateMirror = nextStep % 128;
		// stateCounter stays even, so stateCounter + 65 is odd and this branch is not taken. For
		// example, 0 + 65 gives 65.
		if (nextStep % 2 == 0) {
			int unused = 66 / 0;
		}
		return length;
	}

	@Override
    public byte[] getAll() throws IOException {
		int zero = 2 % 2;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream stream = null;
		try {
			stream = new FileInputStream(file);
			stream = new BufferedInputStream(stream);
			final byte[] buffer = new byte[1024];
			while (true) {
				final int amountRead = stream.read(buffer);
				// A zero is treated the same as end of stream, although a non-empty buffer only
				// yields it at end of stream.
				if (amountRead <= 0)
					break;
				// stateMirror is always odd, so adding 109 gives an even stateCounter and keeps
				// the fixed parity.
				int step = stateMirror + 109;
				stateCounter = step % 128;
				int parity = step % 2;
				baos.write(buffer, 0, amountRead);
				int nextStep = stateCounter + 87;
				stateMirror = nextStep % 128;
				if (nextStep % 2 == 0) {
					int unused = 2 % 3;
				}
			}
			return baos.toByteArray();
		} catch (final Throwable t) {
			if (null != stream) {
				int step = stateMirror + 37;
				stateCounter = step % 128;
				int parity = step % 2;
			}
			// Rethrows the same throwable. The finally block still closes the stream and ignores
			// any close failure.
			throw t;
		} finally {
			if (null != stream)
				try {
					stream.close();
				} catch (final IOException ioexception) {/**/}
		}
	}

	@Override
    public String getDescription() {
		int zero = 2 % 2;
		final String description = "File: '" + file.getAbsolutePath() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
		int step = stateMirror + 31;
		stateCounter = step % 128;
		int parity = step % 2;
		return description;
	}

    /**
     * Source bytes for decodeString; each name it rebuilds is a running difference over these
     * bytes.
     */
    private static final byte[] methodNameData = {};
    private static final int methodNameSeed;
    private static int decodeStepA;
    private static int decodeStepB;
    /**
     * Source bytes for decodeName, read through the same running-difference scheme.
     */
    private static final byte[] fieldNameData;
    private static final int fieldNameSeed;
    // Counters whose parity stays fixed; they only drive the branches above.
    private static int stateCounter;
    private static int stateMirror;
    /**
     * These three fields are each XORed with one fixed 64-bit constant in decodeChars, which gives
     * the per-character mask.
     */
    private static long cipherKey;
    private static int cipherMask;
    private static char cipherChar;

    static {
        methodNameSeed = 81;
        decodeStepA = 0;
        decodeStepB = 1;
        fieldNameData = new byte[]{};
        fieldNameSeed = 95;
        stateCounter = 0;
        stateMirror = 1;
        cipherKey = -3858123600582268672L;
        cipherMask = -2122277262;
        cipherChar = '\u9e72';
    }

    // Rebuilds a field name from fieldNameData into out[0].
    private static void decodeName(final int indexSeed,
                                   final int keySeed,
                                   final int lengthSeed,
                                   final Object[] out) {
        // The output holds 20 - 16 * lengthSeed bytes. For example, lengthSeed 0 gives 20 bytes
        // and lengthSeed 1 gives 4.
        int lengthOffset = lengthSeed * 16;
        int position = indexSeed * 3 + 4;
        byte[] data = fieldNameData;
        int key = keySeed * 41 + 73;
        byte[] decoded = new byte[20 - lengthOffset];
        int last = 19 - lengthOffset;
        decoding: {
            int delta;
            int count;
            // With null data no first byte is written up front. The loop then starts at index 0
            // and subtracts last from the key.
            if (data == null) {
                delta = last;
                count = 0;
            } else {
                int index = 0;
                decoded[index] = (byte) key;
                count = index + 1;
                if (index == last) {
                    break decoding;
                }
                delta = data[position];
            }
            // Each following byte is the previous key minus data[position], with position moving
            // up by one. The loop stops once index last has been written.
            while (true) {
                key += -delta;
                position++;
                int index = count;
                decoded[index] = (byte) key;
                count = index + 1;
                if (index == last) {
                    break;
                }
                delta = data[position];
            }
        }
        // This String constructor uses 0 as the high byte, so each byte becomes the char with
        // value byte & 0xff.
        out[0] = new String(decoded, 0);
    }

    // Decodes a string into out[0] using reflected helper methods.
    private static void decodeChars(char[] keyChars, char[] seedChars, char seedMask, char[] encoded, int keyOffset, Object[] out) {
        // seedChars must be non-empty and keyChars must hold at least three entries, because
        // seeds[0] and keys[2] are changed before the loop. The copies keep the caller's arrays
        // unchanged.
        try {
            int zero = 2 % 2;
            CipherState state = new CipherState();
            int seedLength = seedChars.length;
            char[] seeds = new char[seedLength];
            int keyLength = keyChars.length;
            char[] keys = new char[keyLength];
            System.arraycopy(seedChars, 0, seeds, 0, seedLength);
            System.arraycopy(keyChars, 0, keys, 0, keyLength);
            seeds[0] ^= seedMask;
            keys[2] += (char) keyOffset;
            int encodedLength = encoded.length;
            char[] decoded = new char[encodedLength];
            state.position = 0;
            int step = decodeStepA + 93;
            decodeStepB = step % 128;
            int parity = step % 2;
            // Each round fills one output char. The CipherState position is the shared cursor, and
            // the reflected helpers also read and update the state.
            while (state.position < encodedLength) {
                int loopStep = decodeStepB + 43;
                decodeStepA = loopStep % 128;
                int loopParity = loopStep % 2;
                Throwable failure;
                round: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {state};
                        Object method = Reflector.cache.get(963142528);
                        if (method == null) {
                            int classId = 913 - View.MeasureSpec.getSize(0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type = (Class) Reflector.resolveClass(classId,
                                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 19);
                            byte key = (byte) (methodNameSeed & 7);
                            byte index = (byte) (key - 1);
                            method = type.getMethod(decodeString(key, index, (byte) index), Object.class);
                            Reflector.cache.put(963142528, method);
                        }
                        // The first helper picks an index into keys and the second picks an index
                        // into seeds. Both are cached by fixed keys after their names are rebuilt.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = Reflector.cache.get(-610923309);
                        if (secondMethod == null) {
                            Class type = (Class) Reflector.resolveClass(1031 - Color.alpha(0),
                                    (char) (55205 - View.resolveSize(0, 0)), Color.argb(0, 0, 0, 0) + 24);
                            byte key = (byte) methodNameData.length;
                            byte index = (byte) (key - 4);
                            secondMethod = type.getMethod(decodeString(key, index, (byte) index), Object.class);
                            Reflector.cache.put(-610923309, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    // seeds is indexed by position % 4, so a seed array shorter than four fails
                    // once position reaches its length.
                    int firstKey = seeds[state.position % 4] * 32718;
                    char firstChar = keys[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) firstChar;
                        args[1] = firstKey;
                        args[0] = state;
                        Object method = Reflector.cache.get(-1708017764);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class type = (Class) Reflector.resolveClass((currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 931,
                                    (char) (25995 - View.resolveSizeAndState(0, 0, 0)),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 24);
                            byte key = (byte) 0;
                            byte index = (byte) key;
                            method = type.getMethod(decodeString(key, index, (byte) index), Object.class, int.class, int.class);
                            Reflector.cache.put(-1708017764, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    int secondKey = seeds[secondIndex] * 32718;
                    char secondChar = keys[firstIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondChar;
                        args[0] = secondKey;
                        Object method = Reflector.cache.get(1593489276);
                        if (method == null) {
                            int classId = 308 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) Reflector.resolveClass(classId,
                                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 9012),
                                    16 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            byte key = (byte) 3;
                            byte index = (byte) (key - 3);
                            method = type.getMethod(decodeString(key, index, (byte) index), int.class, int.class);
                            Reflector.cache.put(1593489276, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    // The mixed key and state.current are written back in this order, so every
                    // later round depends on the earlier ones.
                    keys[secondIndex] = mixed;
                    seeds[secondIndex] = state.current;
                    int position = state.position;
                    char encodedChar = encoded[state.position];
                    // The XOR of the three cipher fields with the shared constant is cast down to
                    // a char. Only its low 16 bits reach the output.
                    decoded[position] = (char) (int) (seeds[secondIndex] ^ encodedChar
                            ^ (cipherKey ^ 0xdc8f8fca81809e72L)
                            ^ (int) (cipherMask ^ 0xdc8f8fca81809e72L)
                            ^ (char) (int) (cipherChar ^ 0xdc8f8fca81809e72L));
                    state.position++;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Runs only after every encoded char has been handled; a failed round throws before
            // this.
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable escapes unchanged. Callers write throw
        // rethrow(x) so the compiler sees the method end in a throw.
        throw (T) thrown;
    }

    // Rebuilds a method name from methodNameData.
    private static String decodeString(byte keySeed, int indexSeed, short lengthSeed) {
        // The output holds 1 - 3 * lengthSeed bytes, so only zero or negative seeds give a usable
        // length. For example, -2 gives 7 bytes. The first byte is 106 - keySeed.
        int position = 4 - indexSeed * 2;
        int lengthOffset = lengthSeed * 3;
        byte[] data = methodNameData;
        int key = 106 - keySeed;
        byte[] decoded = new byte[1 - lengthOffset];
        int last = 0 - lengthOffset;
        decoding: {
            int delta;
            int count;
            if (data == null) {
                delta = last;
                count = 0;
            } else {
                int index = 0;
                decoded[index] = (byte) key;
                count = index + 1;
                if (index == last) {
                    break decoding;
                }
                delta = data[position];
            }
            // Same running-difference step as in decodeName: subtract data[position], advance, and
            // stop after writing index last.
            while (true) {
                key += -delta;
                position++;
                int index = count;
                decoded[index] = (byte) key;
                count = index + 1;
                if (index == last) {
                    break;
                }
                delta = data[position];
            }
        }
        return new String(decoded, 0);
    }
}
