/*
 * Keeps an access key and a secret key. The access key is returned as stored, but the secret key
 * is returned only after a verification result passes a consistency test. That result comes either
 * from a cached copy or from a full check whose result and clock value are written to static
 * fields of a resolved class. The class, method and field names used through reflection are built
 * at run time by a digraph-table decoder, a character-shift decoder and three byte-table decoders.
 * Two counter pairs, stateIndex/stateStep and decodeIndex/decodeStep, are advanced modulo 128
 * throughout, and their parity picks between branches.
 */
package com.amazonaws.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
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

import java.lang.reflect.Method;

import runtime.ClassResolver;
import runtime.DigraphState;
import runtime.ShiftState;

/**
 * Basic implementation of the <code>AWSCredentials</code> interface that allows
 * callers to pass in the AWS access key and secret access in the constructor.
 * 
 * @see AWSCredentials
 * @see com.amazonaws.auth.AWSCredentials
 */
public class BasicAWSCredentials implements AWSCredentials {

	/** Encoded width of the digraph table. */
	private static char encodedTableWidth;

	/** Encoded digraph table used by {@link #decodeDigraphs}. */
	private static char[] charTable;

	/**
	 * Byte table read by decodeTableC, where each entry is added to a running value to give the
	 * next output byte.
	 */
	private static final byte[] tableC = {};
	private static final int lengthC;
	/**
	 * Counter pair shared by the decoders; each update stores (other + constant) mod 128, so both
	 * stay in 0..127.
	 */
	private static int decodeIndex;
	private static int decodeStep;
	/**
	 * Byte table read by decodeTableD, whose entries are subtracted from a running value.
	 */
	private static final byte[] tableD;
	private static final int lengthD;
	/**
	 * Byte table read by decodeTableA; getAWSSecretKey also reads entries 21 and 28 as seeds for
	 * the timestamp and result field names.
	 */
	private static final byte[] tableA;
	private static final int lengthA;
	/**
	 * Counter pair advanced by the constructor and both getters; its parity decides which token
	 * getAWSSecretKey passes back to the verifier.
	 */
	private static int stateIndex;
	private static int stateStep;

	/** Key mixed into every character decoded by {@link #shiftChars}. */
	private static int shiftKey;

	/** The internal AWS access key */
	private final String accessKey;

	/** The internal AWS secret key */
	private final String secretKey;

	static {
		lengthC = 153;
		decodeIndex = 0;
		decodeStep = 1;
		tableD = new byte[]{};
		lengthD = 138;
		tableA = new byte[]{};
		lengthA = 223;
		stateIndex = 0;
		stateStep = 1;
		// Must run in the static initializer so that charTable and encodedTableWidth are set
		// before the first decodeDigraphs call reads them.
		initDigraphTable();
		shiftKey = -457285069;
		int next = stateIndex + 11;
		stateStep = next % 128;
		int parity = next % 2;
	}

	/**
	 * Creates a new instance of BasicAWSCredentials, ready to be used for
	 * authentication.
	 * 
	 * @param accessKey
	 *            The AWS access key.
	 * @param secretKey
	 *            The AWS secret key.
	 *
	 * @throws IllegalArgumentException
	 *             If either the access key or secret key is null.
	 */
	public BasicAWSCredentials(String accessKey, String secretKey) {
		// Both null checks come before any counter update or field write, so a rejected argument
		// leaves the shared counters as they were.
		if (accessKey == null) {
			throw new IllegalArgumentException("Access key cannot be null.");
		}
		if (secretKey == null) {
			throw new IllegalArgumentException("Secret key cannot be null.");
		}
		// Example: with stateStep 1, stateIndex becomes 104, and the later step sets stateStep to
		// (104 + 11) mod 128 = 115.
		int next = stateStep + 103;
		int index = stateIndex = next % 128;
		int parity = next % 2;

		this.accessKey = accessKey;
		this.secretKey = secretKey;
		int step = index + 11;
		stateStep = step % 128;
		int stepParity = step % 2;
	}

	/**
	 * @see com.amazonaws.auth.AWSCredentials#getAWSAccessKeyId()
	 */
	@Override
	public final String getAWSAccessKeyId() {
		int unused = 2 % 2;
		// Both counter updates below start from this one read of stateIndex; the second overwrites
		// the first, so stateStep ends as (index + 55) mod 128, e.g. 55 for index 0.
		int index = stateIndex;
		int next = index + 79;
		stateStep = next % 128;
		int parity = next % 2;
		// The stored key is handed back as is; no check runs on this path.
		String key = accessKey;
		int step = index + 55;
		stateStep = step % 128;
		if (step % 2 == 0) {
			int crash = 17 / 0;
		}
		return key;
	}

	/**
	 * Runs the integrity check (reusing a cached result while it is recent
	 * enough) before handing out the secret key.
	 *
	 * @see com.amazonaws.auth.AWSCredentials#getAWSSecretKey()
	 */
	@Override
	public final String getAWSSecretKey() {
		try {
			int unused = 2 % 2;
			// Resolves the class whose static fields hold the last check time and the cached check
			// result. TextUtils.indexOf on an empty string returns -1, so the last argument
			// evaluates to 17.
			Class timestampHolder = (Class) ClassResolver.resolveClass(411 - (ViewConfiguration.getEdgeSlop() >> 16),
					(char) ExpandableListView.getPackedPositionGroup(0L), 16 - TextUtils.indexOf("", '0', 0));
			byte[] table = tableA;
			// Entry 21 seeds all three decodeTableA arguments; the same seed is reused later when
			// the new check time is written, so reader and writer name the same field.
			byte timestampSeed = (byte) table[21];
			byte timestampLength = (byte) timestampSeed;
			Object[] timestampName = new Object[1];
			decodeTableA(timestampSeed, timestampLength, (byte) timestampLength, timestampName);
			// getLong(null) reads a static long field; a stored -1 sends control straight to the
			// full check instead of the cached path.
			long lastCheck = timestampHolder.getField((String) timestampName[0]).getLong(null);
			Throwable failure;
			// break checked means checkResult is ready for validation; break failed carries a
			// throwable to the rethrow at the end of the method.
			failed: {
				Object[] checkResult;
				checked: {
					if (lastCheck != -1L) {
						int next = stateStep + 27;
						stateIndex = next % 128;
						int parity = next % 2;
						char[] timeClassChars = {};
						int timeClassLength = TextUtils.lastIndexOf("", '0') + 23;
						byte timeClassOffset = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 27);
						Object[] timeClassName = new Object[1];
						// Decodes the name of the class whose static no-argument method supplies
						// the clock value compared with lastCheck.
						decodeDigraphs(timeClassChars, timeClassLength, timeClassOffset, timeClassName);
						Class<?> timeClass = Class.forName((String) timeClassName[0]);
						char[] timeMethodChars = {};
						int timeMethodLength = (ViewConfiguration.getScrollBarSize() >> 8) + 15;
						byte timeMethodOffset = (byte) (3 - TextUtils.getOffsetAfter("", 0));
						Object[] timeMethodName = new Object[1];
						decodeDigraphs(timeMethodChars, timeMethodLength, timeMethodOffset, timeMethodName);
						// A result younger than 1968 time units is reused instead of checking again
						if (lastCheck + 1968L >= ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
							double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							Class resultHolder = (Class) ClassResolver.resolveClass((degrees > 0.0 ? 1
									: degrees == 0.0 ? 0 : -1) + 411,
									(char) KeyEvent.getDeadChar(0, 0), 16 - TextUtils.indexOf("", '0'));
							byte resultSeed = (byte) table[28];
							byte resultLength = (byte) resultSeed;
							Object[] resultName = new Object[1];
							decodeTableA(resultSeed, resultLength, (byte) resultLength, resultName);
							// Loads the result object stored by an earlier full check; it is
							// passed to the verifier rather than used directly.
							Object cachedResult = resultHolder.getField((String) resultName[0]).get(null);
							try {
								Object[] args = new Object[3];
								args[2] = 0;
								args[1] = -1473520411;
								args[0] = cachedResult;
								// The reflective Method is cached in ClassResolver.methodCache
								// under a fixed key, so resolution and getMethod run only on the
								// first miss.
								Object verifier = ClassResolver.methodCache.get(1916945071);
								if (verifier == null) {
									int classId = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1903;
									char classKey = (char) (27843 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
									float length = PointF.length(0.0F, 0.0F);
									verifier = ((Class) ClassResolver.resolveClass(classId, classKey,
											(length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 26))
											.getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class,
											int.class);
									ClassResolver.methodCache.put(1916945071, verifier);
								}
								// The verifier's Object[] return becomes checkResult, and the full
								// check below is skipped.
								checkResult = (Object[]) ((Method) verifier).invoke(null, args);
								break checked;
							} catch (Throwable thrown) {
								failure = thrown;
								break failed;
							}
						}
					}
					// Full check, reached when no time is recorded or the recorded time plus 1968
					// is below the current clock value.
					char[] contextClassChars = {};
					int contextClassLength = 26 - Gravity.getAbsoluteGravity(0, 0);
					byte contextClassOffset = (byte) (ExpandableListView.getPackedPositionChild(0L) + 56);
					Object[] contextClassName = new Object[1];
					decodeDigraphs(contextClassChars, contextClassLength, contextClassOffset, contextClassName);
					Class<?> contextClass = Class.forName((String) contextClassName[0]);
					char[] contextMethodChars = {};
					int contextMethodLength = 17 - TextUtils.lastIndexOf("", '0', 0, 0);
					byte contextMethodOffset = (byte) (107 - (KeyEvent.getMaxKeyCode() >> 16));
					Object[] contextMethodName = new Object[1];
					decodeDigraphs(contextMethodChars, contextMethodLength, contextMethodOffset, contextMethodName);
					// The Context comes from a no-argument static method; when it is null,
					// getApplicationContext is not called and the caching step further down is
					// skipped.
					Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					char[] hashClassChars = {};
					int hashClassLength = 16 - ExpandableListView.getPackedPositionGroup(0L);
					double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					byte hashClassOffset = (byte) ((degrees > 0.0 ? 1
							: degrees == 0.0 ? 0 : -1) + 2);
					Object[] hashClassName = new Object[1];
					decodeDigraphs(hashClassChars, hashClassLength, hashClassOffset, hashClassName);
					Class<?> hashClass = Class.forName((String) hashClassName[0]);
					char[] hashMethodChars = {};
					float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					int hashMethodLength = 16 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
					long elapsedRealtime = SystemClock.elapsedRealtime();
					byte hashMethodOffset = (byte) (5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
					Object[] hashMethodName = new Object[1];
					decodeDigraphs(hashMethodChars, hashMethodLength, hashMethodOffset, hashMethodName);
					// Computes an int from a static method that takes this credentials object; it
					// becomes args[1] for the verifier.
					int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this)).intValue();
					int next = stateStep + 105;
					stateIndex = next % 128;
					int parity = next % 2;
					try {
						Object[] args = new Object[3];
						args[2] = -1473520411;
						args[1] = hash;
						args[0] = context;
						byte[] tableBytes = tableD;
						byte verifierSeed = tableBytes[8];
						byte verifierLength = (byte) verifierSeed;
						Object[] verifierClassName = new Object[1];
						// tableD[8] seeds the class name, negated for the offset, while the method
						// name below uses tableD[12] and a length seed one less, tableD[8] - 1.
						decodeTableD((byte) -verifierSeed, verifierLength, (byte) verifierLength, verifierClassName);
						Class<?> verifierClass = Class.forName((String) verifierClassName[0]);
						byte methodSeed = (byte) tableBytes[12];
						byte methodLength = (byte) (tableBytes[8] - 1);
						Object[] verifierMethodName = new Object[1];
						decodeTableD(methodSeed, methodLength, (byte) methodLength, verifierMethodName);
						String verifierMethod = (String) verifierMethodName[0];
						Class[] parameterTypes = new Class[3];
						int shiftOffset = 161 - MotionEvent.axisFromString("");
						int shiftLength = KeyEvent.keyCodeFromString("") + 23;
						char[] shiftSource = {};
						int rotation = 4 - ExpandableListView.getPackedPositionGroup(0L);
						Object[] parameterClassName = new Object[1];
						// The first parameter type's name is produced by shiftChars with reversal
						// and a rotation; the other two parameters are plain ints, matching args.
						shiftChars(true, shiftOffset, shiftLength, shiftSource, rotation, parameterClassName);
						parameterTypes[0] = Class.forName((String) parameterClassName[0]);
						parameterTypes[1] = int.class;
						parameterTypes[2] = int.class;
						checkResult = (Object[]) verifierClass.getMethod(verifierMethod, parameterTypes).invoke(null, args);
					} catch (Throwable thrown) {
						// Reflection wraps exceptions thrown by the verifier, so the cause is
						// rethrown when there is one, letting callers see the verifier's own
						// exception.
						Throwable cause = thrown.getCause();
						if (cause != null) {
							throw cause;
						}
						throw thrown;
					}
					// Results are cached only when a Context was obtained, so a null Context
					// forces a full check on every call.
					if (context != null) {
						// Cache the fresh result together with the time it was taken
						Class resultHolder = (Class) ClassResolver.resolveClass(410 - (byte) KeyEvent.getModifierMetaStateMask(),
								(char) (ViewConfiguration.getWindowTouchSlop() >> 8),
								17 - (ViewConfiguration.getScrollBarSize() >> 8));
						byte resultSeed = (byte) table[28];
						byte resultLength = (byte) resultSeed;
						Object[] resultName = new Object[1];
						decodeTableA(resultSeed, resultLength, (byte) resultLength, resultName);
						// Overwrites the cached result with the fresh one before the time is
						// stored, so the two fields describe the same check.
						resultHolder.getField((String) resultName[0]).set(null, checkResult);
						long now;
						try {
							char[] timeClassChars = {};
							int timeClassLength = (ViewConfiguration.getEdgeSlop() >> 16) + 22;
							byte timeClassOffset = (byte) (TextUtils.indexOf("", "", 0) + 27);
							Object[] timeClassName = new Object[1];
							decodeDigraphs(timeClassChars, timeClassLength, timeClassOffset, timeClassName);
							Class<?> timeClass = Class.forName((String) timeClassName[0]);
							char[] timeMethodChars = {};
							int timeMethodLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 15;
							byte timeMethodOffset = (byte) (3 - (android.os.Process.myTid() >> 22));
							Object[] timeMethodName = new Object[1];
							decodeDigraphs(timeMethodChars, timeMethodLength, timeMethodOffset, timeMethodName);
							now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
						} catch (Exception e) {
							// Any failure while reading the clock turns into a RuntimeException
							// with no message and no cause.
							throw new RuntimeException();
						}
						Long checkTime = now;
						long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
						Class timeHolder = (Class) ClassResolver.resolveClass((packedGroup < 0L ? -1
								: packedGroup == 0L ? 0 : 1) + 411, (char) Color.blue(0),
								17 - Color.argb(0, 0, 0, 0));
						byte timeSeed = (byte) table[21];
						byte timeLength = (byte) timeSeed;
						Object[] timeFieldName = new Object[1];
						decodeTableA(timeSeed, timeLength, (byte) timeLength, timeFieldName);
						timeHolder.getField((String) timeFieldName[0]).set(null, checkTime);
					}
				}
				// checkResult holds int[] arrays: elements 0 and 1 must agree in their first
				// entry, otherwise throw null raises a NullPointerException and the key is not
				// returned.
				int expected = ((int[]) checkResult[1])[0];
				if (((int[]) checkResult[0])[0] != expected) {
					throw null;
				}
				int next = stateStep + 57;
				stateIndex = next % 128;
				// Counter parity picks the token: an odd value sends element 2 of checkResult to
				// the verifier, an even value sends element 3.
				if (next % 2 != 0) {
					int token = ((int[]) checkResult[2])[0];
					try {
						Object[] args = new Object[3];
						args[2] = 0;
						args[1] = token;
						args[0] = checkResult;
						Object verifier = ClassResolver.methodCache.get(1916945071);
						if (verifier == null) {
							verifier = ((Class) ClassResolver.resolveClass(1903 - (android.os.Process.myTid() >> 22),
									(char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 27843),
									26 - ExpandableListView.getPackedPositionType(0L)))
									.getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
							ClassResolver.methodCache.put(1916945071, verifier);
						}
						((Method) verifier).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break failed;
					}
				} else {
					int token = ((int[]) checkResult[3])[0];
					try {
						Object[] args = new Object[3];
						args[2] = 0;
						args[1] = token;
						args[0] = checkResult;
						Object verifier = ClassResolver.methodCache.get(1916945071);
						if (verifier == null) {
							int classId = View.MeasureSpec.getMode(0) + 1903;
							char classKey = (char) (27842 - TextUtils.lastIndexOf("", '0'));
							float maxVolume = AudioTrack.getMaxVolume();
							verifier = ((Class) ClassResolver.resolveClass(classId, classKey,
									27 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
									.getMethod("AudioAttributesCompatParcelizer", Object[].class, int.class, int.class);
							ClassResolver.methodCache.put(1916945071, verifier);
						}
						((Method) verifier).invoke(null, args);
					} catch (Throwable thrown) {
						failure = thrown;
						break failed;
					}
				}
				int step = stateStep + 9;
				stateIndex = step % 128;
				int parity = step % 2;
				// The secret key is returned only once the consistency test and the token call
				// have completed without throwing.
				String key = secretKey;
				if (parity != 0) {
					int crash = 66 / 0;
				}
				return key;
			}
			// Reached only through break failed; an exception wrapped by reflection is unwrapped
			// before rethrowing.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// Passes any throwable, checked or not, out of a method that declares none.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Decodes {@code length} characters of {@code source}, optionally rotating
	 * them by {@code rotation} places and reversing them.
	 */
	private static void shiftChars(boolean reverse, int offset, int length, char[] source, int rotation, Object[] result) {
		try {
			int unused = 2 % 2;
			ShiftState state = new ShiftState();
			// For each index, the source character plus offset is mixed with shiftKey by a
			// reflective method, and a second reflective call advances state.index; the loop
			// depends on that call to reach length.
			char[] decoded = new char[length];
			state.index = 0;
			Throwable failure;
			failed: while (true) {
				if (state.index >= length) {
					if (rotation > 0) {
						int next = decodeIndex + 51;
						decodeStep = next % 128;
						int parity = next % 2;
						state.rotation = rotation;
						char[] copy = new char[length];
						System.arraycopy(decoded, 0, copy, 0, length);
						// Left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab". A
						// rotation larger than length makes arraycopy throw.
						System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
						System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
					}
					if (reverse) {
						int next = decodeIndex + 43;
						decodeStep = next % 128;
						char[] reversed;
						if (next % 2 == 0) {
							reversed = new char[length];
							state.index = 1;
						} else {
							reversed = new char[length];
							state.index = 0;
						}
						while (state.index < length) {
							// Mirrors the rotated buffer: reversed[i] takes decoded[length - 1 -
							// i], and the advance call moves state.index forward.
							reversed[state.index] = decoded[length - state.index - 1];
							try {
								Object[] args = {state, state};
								Object advance = ClassResolver.methodCache.get(-1076589163);
								if (advance == null) {
									double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
									int classId = 1183 - (degrees > 0.0 ? 1
											: degrees == 0.0 ? 0 : -1);
									char classKey = (char) Color.argb(0, 0, 0, 0);
									float complexToFloat = TypedValue.complexToFloat(0);
									Class advanceClass = (Class) ClassResolver.resolveClass(classId, classKey,
											18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
									byte seed = (byte) 0;
									byte seedLength = (byte) seed;
									advance = advanceClass.getMethod(decodeTableC(seed, seedLength, (byte) (seedLength | 0xc)), Object.class, Object.class);
									ClassResolver.methodCache.put(-1076589163, advance);
								}
								((Method) advance).invoke(null, args);
							} catch (Throwable thrown) {
								failure = thrown;
								break failed;
							}
							int step = decodeIndex + 57;
							decodeStep = step % 128;
							if (step % 2 == 0) {
								int quotient = 2 / 5;
							}
						}
						decoded = reversed;
					}
					result[0] = new String(decoded);
					return;
				}
				state.current = source[state.index];
				// The offset is added before mixing, and the sum is cut to 16 bits by the char
				// cast.
				decoded[state.index] = (char) (offset + state.current);
				int position = state.index;
				char current = decoded[position];
				int key = BasicAWSCredentials.shiftKey;
				char charValue;
				try {
					Object[] args = new Object[2];
					args[1] = key;
					args[0] = (int) current;
					Object mix = ClassResolver.methodCache.get(-1796947962);
					if (mix == null) {
						mix = ((Class) ClassResolver.resolveClass(TextUtils.lastIndexOf("", '0', 0) + 177,
								(char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
								ImageFormat.getBitsPerPixel(0) + 18)).getMethod("", int.class, int.class);
						ClassResolver.methodCache.put(-1796947962, mix);
					}
					// The mix method takes the character code and shiftKey and returns a
					// Character, which replaces the shifted value at the same position.
					charValue = (Character) ((Method) mix).invoke(null, args);
				} catch (Throwable thrown) {
					failure = thrown;
					break;
				}
				decoded[position] = charValue;
				try {
					Object[] args = {state, state};
					Object advance = ClassResolver.methodCache.get(-1076589163);
					if (advance == null) {
						Class advanceClass = (Class) ClassResolver.resolveClass(1183 - (ViewConfiguration.getLongPressTimeout() >> 16),
								(char) (48 - AndroidCharacter.getMirror('0')), TextUtils.getCapsMode("", 0, 0) + 18);
						byte seed = (byte) 0;
						byte seedLength = (byte) seed;
						advance = advanceClass.getMethod(decodeTableC(seed, seedLength, (byte) (seedLength | 0xc)), Object.class, Object.class);
						ClassResolver.methodCache.put(-1076589163, advance);
					}
					((Method) advance).invoke(null, args);
					// A successful advance loops back for the next character; any throwable from
					// the calls breaks out of the loop into the rethrow below.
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
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Decodes {@code length} characters of {@code source} pair by pair through
	 * the digraph table, then removes the final XOR mask.
	 */
	private static void decodeDigraphs(char[] source, int length, byte offset, Object[] result) {
		try {
			int unused = 2 % 2;
			DigraphState state = new DigraphState();
			char[] table = BasicAWSCredentials.charTable;
			Throwable failure;
			failed: {
				// Every table entry goes through the one-int decoder into a local copy, so
				// charTable itself keeps its encoded form between calls.
				if (table != null) {
					int tableLength = table.length;
					char[] decodedTable = new char[tableLength];
					for (int i = 0; i < tableLength; i++) {
						char encoded = table[i];
						char charValue;
						try {
							Object[] args = {(int) encoded};
							Object decoder = ClassResolver.methodCache.get(964138422);
							if (decoder == null) {
								float pointLength = PointF.length(0.0F, 0.0F);
								Class decoderClass = (Class) ClassResolver.resolveClass(913
										- (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
										(char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
										(ViewConfiguration.getTapTimeout() >> 16) + 19);
								byte seed = (byte) 0;
								byte seedLength = (byte) seed;
								decoder = decoderClass.getMethod(decodeTableC(seed, seedLength, (byte) (seedLength + 1)), int.class);
								ClassResolver.methodCache.put(964138422, decoder);
							}
							charValue = (Character) ((Method) decoder).invoke(null, args);
						} catch (Throwable thrown) {
							failure = thrown;
							break failed;
						}
						decodedTable[i] = charValue;
					}
					table = decodedTable;
				}
				// The table width is decoded by the same cached method as the table entries and is
				// used as the row length for every index computation.
				char encodedWidth = encodedTableWidth;
				char width;
				try {
					Object[] args = {(int) encodedWidth};
					Object decoder = ClassResolver.methodCache.get(964138422);
					if (decoder == null) {
						float scrollFriction = ViewConfiguration.getScrollFriction();
						float pointLength = PointF.length(0.0F, 0.0F);
						Class decoderClass = (Class) ClassResolver.resolveClass(914
								- (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
								(char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
								(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19);
						byte seed = (byte) 0;
						byte seedLength = (byte) seed;
						decoder = decoderClass.getMethod(decodeTableC(seed, seedLength, (byte) (seedLength + 1)), int.class);
						ClassResolver.methodCache.put(964138422, decoder);
					}
					width = (Character) ((Method) decoder).invoke(null, args);
				} catch (Throwable thrown) {
					failure = thrown;
					break failed;
				}
				char[] decoded = new char[length];
				int pairedLength;
				// An odd trailing character is only shifted by the offset
				if (length % 2 != 0) {
					// Example: length 7 gives pairedLength 6, and decoded[6] = source[6] - offset.
					pairedLength = length - 1;
					decoded[pairedLength] = (char) (source[pairedLength] - offset);
				} else {
					pairedLength = length;
				}
				if (pairedLength > 1) {
					int next = decodeIndex + 71;
					decodeStep = next % 128;
					int parity = next % 2;
					state.index = 0;
					while (state.index < pairedLength) {
						state.first = source[state.index];
						state.second = source[state.index + 1];
						// An equal pair is not looked up in the table; in the common branch both
						// characters are shifted back by offset.
						if (state.first == state.second) {
							int step = decodeIndex + 43;
							decodeStep = step % 128;
							if (step % 2 == 0) {
								decoded[state.index] = (char) (state.first >>> offset);
								decoded[state.index - 1] = (char) (state.second % offset);
							} else {
								decoded[state.index] = (char) (state.first - offset);
								decoded[state.index + 1] = (char) (state.second - offset);
							}
						} else {
							int column;
							try {
								// In the shown code, the row and column fields of state are set
								// only by these reflective calls, so the branches below depend on
								// what they store.
								Object[] args = new Object[13];
								args[12] = state;
								args[11] = (int) width;
								args[10] = state;
								args[9] = state;
								args[8] = (int) width;
								args[7] = state;
								args[6] = state;
								args[5] = (int) width;
								args[4] = state;
								args[3] = state;
								args[2] = (int) width;
								args[1] = state;
								args[0] = state;
								Object locator = ClassResolver.methodCache.get(-934472172);
								if (locator == null) {
									Class locatorClass = (Class) ClassResolver.resolveClass(-16775462 - Color.rgb(0, 0, 0),
											(char) (64347 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
											28 - TextUtils.lastIndexOf("", '0', 0, 0));
									byte seed = (byte) 0;
									byte seedLength = (byte) seed;
									locator = locatorClass.getMethod(decodeTableC(seed, seedLength, (byte) seedLength), Object.class, Object.class, int.class,
											Object.class, Object.class, int.class, Object.class, Object.class,
											int.class, Object.class, Object.class, int.class, Object.class);
									ClassResolver.methodCache.put(-934472172, locator);
								}
								column = (Integer) ((Method) locator).invoke(null, args);
							} catch (Throwable thrown) {
								failure = thrown;
								break failed;
							}
							// Same-column case: the first index comes from the indexer, the second
							// from row * width + column, e.g. width 5, row 2, column 3 gives 13.
							if (column == state.secondColumn) {
								int step = decodeIndex + 87;
								decodeStep = step % 128;
								int stepParity = step % 2;
								int firstIndex;
								try {
									Object[] args = new Object[11];
									args[10] = state;
									args[9] = (int) width;
									args[8] = state;
									args[7] = (int) width;
									args[6] = (int) width;
									args[5] = state;
									args[4] = state;
									args[3] = (int) width;
									args[2] = (int) width;
									args[1] = state;
									args[0] = state;
									Object indexer = ClassResolver.methodCache.get(1385814273);
									if (indexer == null) {
										int classId = View.MeasureSpec.getSize(0) + 291;
										long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
										long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
										indexer = ((Class) ClassResolver.resolveClass(classId,
												(char) (37960 - (packedGroup < 0L ? -1
												: packedGroup == 0L ? 0 : 1)),
												16 - (packedChild < 0L ? -1
												: packedChild == 0L ? 0 : 1)))
												.getMethod("", Object.class, Object.class, int.class, int.class,
												Object.class, Object.class, int.class, int.class, Object.class,
												int.class, Object.class);
										ClassResolver.methodCache.put(1385814273, indexer);
									}
									firstIndex = (Integer) ((Method) indexer).invoke(null, args);
								} catch (Throwable thrown) {
									failure = thrown;
									break failed;
								}
								int secondIndex = state.secondRow * width
										+ state.secondColumn;
								decoded[state.index] = table[firstIndex];
								decoded[state.index + 1] = table[secondIndex];
							} else if (state.firstRow == state.secondRow) {
								// Same row: step both columns back by one
								state.firstColumn = (state.firstColumn + width
										- 1) % width;
								// Adding width before taking the remainder keeps the result
								// non-negative: with width 5, column 0 becomes (0 + 5 - 1) % 5 =
								// 4, wrapping to the last column.
								state.secondColumn = (state.secondColumn
										+ width - 1) % width;
								int firstIndex = state.firstRow * width + state.firstColumn;
								int secondIndex = state.secondRow * width
										+ state.secondColumn;
								decoded[state.index] = table[firstIndex];
								decoded[state.index + 1] = table[secondIndex];
							} else {
								// Rectangle: swap the columns of the pair
								int firstIndex = state.firstRow * width + state.secondColumn;
								int secondIndex = state.secondRow * width
										+ state.firstColumn;
								decoded[state.index] = table[firstIndex];
								decoded[state.index + 1] = table[secondIndex];
							}
						}
						state.index += 2;
					}
				}
				for (int i = 0; i < length; i++) {
					int step = decodeStep + 71;
					decodeIndex = step % 128;
					int stepParity = step % 2;
					// The fixed XOR mask is applied to every position, including an odd trailing
					// character that skipped the table.
					decoded[i] ^= 0x359a;
				}
				String text = new String(decoded);
				int step = decodeIndex + 33;
				decodeStep = step % 128;
				if (step % 2 == 0) {
					((Object) null).hashCode();
					throw null;
				}
				result[0] = text;
				return;
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Sets the encoded table and its encoded width; both are decoded again on each decodeDigraphs
	 * call.
	 */
	static void initDigraphTable() {
		charTable = new char[]{};
		encodedTableWidth = '\ubc2b';
	}

	private static String decodeTableC(byte offsetSeed, short lengthSeed, short valueSeed) {
		// The first byte is 107 - 3 * valueSeed, each further byte adds the next tableC entry, and
		// the output length is 1 - 2 * lengthSeed, so lengthSeed must not be positive. With
		// lengthSeed 0 one byte is written and tableC is never read.
		int value = 107 - valueSeed * 3;
		byte[] table = tableC;
		int position = 4 - offsetSeed * 3;
		int span = lengthSeed * 2;
		byte[] bytes = new byte[1 - span];
		int last = 0 - span;
		int i;
		if (table == null) {
			i = 0;
			value = last + value;
			position++;
		} else {
			i = 0;
		}
		while (true) {
			bytes[i] = (byte) value;
			if (i == last) {
				// The String(byte[], int) constructor puts the high byte 0 above each byte, so
				// each output char is that byte read as 0..255.
				return new String(bytes, 0);
			}
			i++;
			value += table[position];
			position++;
		}
	}

	private static void decodeTableA(int valueSeed, byte offsetSeed, short lengthSeed, Object[] result) {
		// The first byte is 114 - 49 * valueSeed, each next byte adds tableA[position] + 2, and
		// the length is 27 * lengthSeed + 4, so lengthSeed must be at least 0.
		int value = 114 - valueSeed * 49;
		int position = 34 - offsetSeed * 30;
		int span = lengthSeed * 27;
		byte[] table = tableA;
		byte[] bytes = new byte[span + 4];
		int last = span + 3;
		int i;
		if (table == null) {
			value = position + value + 2;
			position++;
			i = 0;
		} else {
			i = 0;
		}
		while (true) {
			bytes[i] = (byte) value;
			if (i == last) {
				result[0] = new String(bytes, 0);
				return;
			}
			i++;
			value = value + table[position] + 2;
			position++;
		}
	}

	private static void decodeTableD(int offsetSeed, int valueSeed, short lengthSeed, Object[] result) {
		int position = offsetSeed + 4;
		// The first byte is 119 - 8 * valueSeed and the length is 7 * lengthSeed + 5. Unlike the
		// other table decoders, position is incremented before each read, so the entry at
		// offsetSeed + 4 is skipped.
		int value = 119 - valueSeed * 8;
		byte[] table = tableD;
		int span = lengthSeed * 7;
		byte[] bytes = new byte[span + 5];
		int last = span + 4;
		int i;
		if (table == null) {
			value = position + -value - 3;
			i = 0;
		} else {
			i = 0;
		}
		while (true) {
			bytes[i] = (byte) value;
			if (i == last) {
				result[0] = new String(bytes, 0);
				return;
			}
			i++;
			position++;
			// Each next byte subtracts the table entry and 3 from the previous value; only the low
			// 8 bits are kept when it is stored.
			value = value + -table[position] - 3;
		}
	}

	/** Rethrows any throwable without declaring it. */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at compile time, so the original throwable is thrown unchanged;
		// the RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

}
