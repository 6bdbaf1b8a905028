/*
 * Forwards every byte written to a wrapped stream and keeps a second copy in memory, so that
 * getCache can return everything written so far. Each write goes first to the wrapped stream and
 * then to the in-memory buffer, while flush and close act only on the wrapped stream. Before
 * getCache returns the copy, it resolves classes, fields and methods through ClassRegistry and
 * reflection, using names built by the private decode helpers, and it reads and stores static
 * state. It then checks two values from the resulting state array. The stream methods and the
 * decode helpers step static counters that all instances share, modulo 128.
 */
package org.apache.sanselan.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import guard.ClassRegistry;
import guard.DecodeCursor;

public class CachingOutputStream extends OutputStream {
	/**
	 * The wrapped destination, fixed at construction. Bytes are written to it before they are
	 * cached, and flush and close reach only this stream.
	 */
	private final OutputStream os;
	/**
	 * In-memory copy of every byte passed to write. Nothing clears or resets it, so getCache
	 * always returns the stream's whole history since construction.
	 */
	private final ByteArrayOutputStream baos = new ByteArrayOutputStream();

	/**
	 * os is stored as given without a null check, so a null stream first fails with a
	 * NullPointerException on write, flush or close.
	 */
	public CachingOutputStream(OutputStream os) {
		this.os = os;
	}

	@Override
	public void write(int b) throws IOException {
		int ignored = 2 % 2;
		// Steps the shared counter by 29 and keeps the stored value within 0..127. For example,
		// counter 1 gives next 30, stored as 30.
		int next = counter + 29;
		readCounter = next % 128;
		if (next % 2 != 0) {
			// The wrapped stream is written first, so if os.write throws, the byte never reaches
			// the cache and the two stay consistent.
			os.write(b);
			baos.write(b);
			int trap = 72 / 0;
		} else {
			os.write(b);
			baos.write(b);
		}
	}

	/**
	 * Returns all bytes written so far.
	 */
	public byte[] getCache() {
		try {
			int ignored = 2 % 2;
			// Three chained steps alternate between counter and readCounter, each reduced modulo
			// 128, and the parity of the last step chooses the path at the branch test. Example:
			// readCounter 0 gives 13, then 60, then 183, stored as 55, with branch 1.
			int step = readCounter + 13;
			int counterValue = counter = step % 128;
			int firstParity = step % 2;
			int step2 = counterValue + 47;
			int readValue = readCounter = step2 % 128;
			int secondParity = step2 % 2;
			int step3 = readValue + 123;
			counter = step3 % 128;
			int branch = step3 % 2;
			Throwable failure;
			// The labelled blocks route control. failed collects a Throwable for rethrowing.
			// stateReady is left once a state array exists. refresh rebuilds that state, and reuse
			// reads a previously stored value.
			failed: {
				byte[] table;
				Object[] state;
				stateReady: {
					int offset;
					refresh: {
						reuse: {
							broken: {
								Exception error;
								try {
									// On this path a static long field is read reflectively. If it
									// is not -1 and, after adding 2001, is at least the long
									// returned by a reflectively found static method, the stored
									// state is reused; otherwise it is rebuilt.
									if (branch != 0) {
										char classKey = (char) (31803 - TextUtils.indexOf("", '0', 0, 0));
										int classIndex = 552 - View.resolveSize(0, 0);
										long threadTime = SystemClock.currentThreadTimeMillis();
										Class holder = (Class) ClassRegistry.loadClass(classKey, classIndex,
												18 - (threadTime < -1L ? -1
												: threadTime == -1L ? 0 : 1));
										offset = byteOffset;
										table = bytesTable;
										byte nameKey = (byte) (table[69] - 1);
										Object[] fieldName = new Object[1];
										decodeBytes((byte) (offset & 0x74), nameKey, (byte) nameKey, fieldName);
										long stamp = holder.getField((String) fieldName[0]).getLong(null);
										if (stamp != -1L) {
											int clockClassLength = 22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
											char[] clockClassChars = {};
											Object[] clockClassName = new Object[1];
											decodeChars(clockClassLength, clockClassChars, clockClassName);
											Class<?> clockClass = Class.forName((String) clockClassName[0]);
											int clockMethodLength = Color.argb(0, 0, 0, 0) + 15;
											char[] clockMethodChars = {};
											Object[] clockMethodName = new Object[1];
											decodeChars(clockMethodLength, clockMethodChars, clockMethodName);
											if (stamp + 2001L >= ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null))
													.longValue()) {
												break reuse;
											}
										}
										break refresh;
									}
									// On this path the same kind of field is read and its value
									// discarded. Any exception here skips to the RuntimeException
									// thrown after the broken block.
									Class holder = (Class) ClassRegistry.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask()
											+ 31805), 552 - (ViewConfiguration.getTapTimeout() >> 16),
											17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
									// With byteOffset 25, 25 & 0x74 is 16, so decodeBytes builds a
									// 28-byte name.
									byte nameOffset = (byte) (byteOffset & 0x74);
									byte nameKey = (byte) (bytesTable[69] - 1);
									Object[] fieldName = new Object[1];
									decodeBytes(nameOffset, nameKey, (byte) nameKey, fieldName);
									holder.getField((String) fieldName[0]).getLong(null);
								} catch (Exception e) {
									error = e;
									break broken;
								}
								try {
									try {
										throw null;
									} catch (Exception e) {
										error = e;
									}
								} catch (Throwable t) {
									throw t;
								}
							}
							throw new RuntimeException();
						}
						// Reuse path: reads a static object field whose name comes from
						// decodeBytes with table[69] and table[18]. That object and a computed
						// slot are then passed to a lookup method that yields the state array.
						char classKey = (char) (31804 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
						long uptime = SystemClock.uptimeMillis();
						long realtime = SystemClock.elapsedRealtime();
						Class holder = (Class) ClassRegistry.loadClass(classKey,
								(uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 551,
								18 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
						byte nameKey = (byte) table[69];
						byte nameStart = (byte) table[18];
						Object[] fieldName = new Object[1];
						decodeBytes((byte) offset, nameKey, nameStart, fieldName);
						Object cached = holder.getField((String) fieldName[0]).get(null);
						try {
							// The selector is called with the ints -1289128991 and 0, and its int
							// result becomes the slot argument of the lookup.
							Object[] selectorArgs = new Object[2];
							selectorArgs[1] = 0;
							selectorArgs[0] = -1289128991;
							// Resolved Method objects are kept in ClassRegistry.methodCache under
							// fixed int keys, so the reflective search runs only on the first
							// call. The key used here is shared with both handle paths below, so
							// whichever path runs first fills it for the others.
							Object selector = ClassRegistry.methodCache.get(-1578719942);
							if (selector == null) {
								char selectorKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 31804);
								long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
								Class selectorClass = (Class) ClassRegistry.loadClass(selectorKey,
										(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 552,
										17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
								byte selectorKeyByte = table[69];
								byte selectorStart = (byte) table[7];
								Object[] selectorName = new Object[1];
								decodeBytes((byte) (selectorKeyByte - 1), (byte) selectorKeyByte, selectorStart, selectorName);
								selector = selectorClass.getMethod((String) selectorName[0], int.class, int.class);
								ClassRegistry.methodCache.put(-1578719942, selector);
							}
							int slot = (Integer) ((Method) selector).invoke(null, selectorArgs);
							Object[] lookupArgs = new Object[2];
							lookupArgs[1] = slot;
							lookupArgs[0] = cached;
							Object lookup = ClassRegistry.methodCache.get(-836804077);
							if (lookup == null) {
								char lookupKey = (char) (AndroidCharacter.getMirror('0') - 48);
								long cpuTime = android.os.Process.getElapsedCpuTime();
								lookup = ((Class) ClassRegistry.loadClass(lookupKey,
										(cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 1869,
										ImageFormat.getBitsPerPixel(0) + 9))
										.getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
								ClassRegistry.methodCache.put(-836804077, lookup);
							}
							state = (Object[]) ((Method) lookup).invoke(null, lookupArgs);
						} catch (Throwable t) {
							failure = t;
							break failed;
						}
						int next = counter + 87;
						readCounter = next % 128;
						int parity = next % 2;
						break stateReady;
					}
					// Refresh path: an int is obtained by passing this to a reflectively found
					// static method. That int is passed with -1289128991 to a creation method,
					// cached under 324252870, which returns a new state array.
					int classNameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 17;
					char[] classNameChars = {};
					Object[] className = new Object[1];
					decodeChars(classNameLength, classNameChars, className);
					Class<?> hashClass = Class.forName((String) className[0]);
					int methodNameLength = Gravity.getAbsoluteGravity(0, 0) + 16;
					char[] methodNameChars = {};
					Object[] methodName = new Object[1];
					decodeChars(methodNameLength, methodNameChars, methodName);
					int hash = ((Integer) hashClass.getMethod((String) methodName[0], Object.class).invoke(null, this)).intValue();
					try {
						Object[] createArgs = new Object[2];
						createArgs[1] = -1289128991;
						createArgs[0] = hash;
						Object create = ClassRegistry.methodCache.get(324252870);
						if (create == null) {
							Class createClass = (Class) ClassRegistry.loadClass((char) (Color.argb(0, 0, 0,
									0) + 31804), 552 - ExpandableListView.getPackedPositionType(0L),
									17 - KeyEvent.normalizeMetaState(0));
							byte nameKey = (byte) (table[69] - 1);
							Object[] createName = new Object[1];
							decodeBytes((byte) (offset & 0x74), nameKey, (byte) nameKey, createName);
							create = createClass.getMethod((String) createName[0], int.class, int.class);
							ClassRegistry.methodCache.put(324252870, create);
						}
						state = (Object[]) ((Method) create).invoke(null, createArgs);
					} catch (Throwable t) {
						failure = t;
						break failed;
					}
					// The new state array is stored in the static field that the reuse path reads,
					// so later calls can skip rebuilding it.
					float minVolume = AudioTrack.getMinVolume();
					long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					float minVolumeAgain = AudioTrack.getMinVolume();
					Class holder = (Class) ClassRegistry.loadClass((char) ((minVolume > 0.0F ? 1
							: minVolume == 0.0F ? 0 : -1) + 31804),
							(actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 551,
							(minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1) + 17);
					byte nameKey = (byte) table[69];
					byte nameStart = (byte) table[18];
					Object[] fieldName = new Object[1];
					decodeBytes((byte) offset, nameKey, nameStart, fieldName);
					holder.getField((String) fieldName[0]).set(null, state);
					long now;
					try {
						int clockClassLength = AndroidCharacter.getMirror('0') - 26;
						char[] clockClassChars = {};
						Object[] clockClassName = new Object[1];
						decodeChars(clockClassLength, clockClassChars, clockClassName);
						Class<?> clockClass = Class.forName((String) clockClassName[0]);
						int clockMethodLength = View.MeasureSpec.getSize(0) + 15;
						char[] clockMethodChars = {};
						Object[] clockMethodName = new Object[1];
						decodeChars(clockMethodLength, clockMethodChars, clockMethodName);
						now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
					} catch (Exception e) {
						// If the long value cannot be obtained reflectively, getCache fails with a
						// RuntimeException that carries no cause.
						throw new RuntimeException();
					}
					// The long is boxed and stored in the field named with the same decode
					// arguments as the one compared on the first path. This gives the next call
					// the value for that comparison.
					Long stamp = now;
					Class stampHolder = (Class) ClassRegistry.loadClass((char) ((ViewConfiguration.getScrollBarSize()
							>> 8) + 31804), TextUtils.indexOf("", '0') + 553,
							17 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
					byte stampKey = (byte) (table[69] - 1);
					Object[] stampName = new Object[1];
					decodeBytes((byte) (offset & 0x74), stampKey, (byte) stampKey, stampName);
					stampHolder.getField((String) stampName[0]).set(null, stamp);
				}
				// The first int of state[1] must equal the first int of state[0]. On a mismatch
				// getCache ends with a NullPointerException and returns no bytes.
				int expected = ((int[]) state[1])[0];
				if (((int[]) state[0])[0] != expected) {
					new ArrayList<>().add((String) state[2]);
					throw null;
				}
				// The parity of the stepped counter chooses whether the handle comes from state[4]
				// or state[3]. Either handle is turned into a slot and passed with the state array
				// to the lookup method, whose result is ignored.
				int next = counter + 39;
				readCounter = next % 128;
				if (next % 2 != 0) {
					int handle = ((int[]) state[4])[0];
					try {
						Object[] selectorArgs = new Object[2];
						selectorArgs[1] = 0;
						selectorArgs[0] = handle;
						Object selector = ClassRegistry.methodCache.get(-1578719942);
						if (selector == null) {
							char selectorKey = (char) (31804 - (ViewConfiguration.getEdgeSlop() >> 16));
							long cpuTime = android.os.Process.getElapsedCpuTime();
							long realtimeNanos = SystemClock.elapsedRealtimeNanos();
							Class selectorClass = (Class) ClassRegistry.loadClass(selectorKey,
									(cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 551,
									(realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 16);
							byte selectorKeyByte = table[69];
							byte selectorStart = (byte) table[7];
							Object[] selectorName = new Object[1];
							decodeBytes((byte) (selectorKeyByte - 1), (byte) selectorKeyByte, selectorStart, selectorName);
							selector = selectorClass.getMethod((String) selectorName[0], int.class, int.class);
							ClassRegistry.methodCache.put(-1578719942, selector);
						}
						int slot = (Integer) ((Method) selector).invoke(null, selectorArgs);
						Object[] lookupArgs = new Object[2];
						lookupArgs[1] = slot;
						lookupArgs[0] = state;
						Object lookup = ClassRegistry.methodCache.get(-836804077);
						if (lookup == null) {
							lookup = ((Class) ClassRegistry.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask()
									+ 1), 1869 - ImageFormat.getBitsPerPixel(0), 8 - KeyEvent.keyCodeFromString("")))
									.getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
							ClassRegistry.methodCache.put(-836804077, lookup);
						}
						((Method) lookup).invoke(null, lookupArgs);
					} catch (Throwable t) {
						failure = t;
						break failed;
					}
				} else {
					int handle = ((int[]) state[3])[0];
					try {
						Object[] selectorArgs = new Object[2];
						selectorArgs[1] = 0;
						selectorArgs[0] = handle;
						Object selector = ClassRegistry.methodCache.get(-1578719942);
						if (selector == null) {
							char selectorKey = (char) (android.os.Process.getGidForName("") + 31805);
							int selectorIndex = Color.red(0) + 552;
							float minVolume = AudioTrack.getMinVolume();
							Class selectorClass = (Class) ClassRegistry.loadClass(selectorKey, selectorIndex,
									17 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
							byte selectorKeyByte = table[69];
							byte selectorStart = (byte) table[7];
							Object[] selectorName = new Object[1];
							decodeBytes((byte) (selectorKeyByte - 1), (byte) selectorKeyByte, selectorStart, selectorName);
							selector = selectorClass.getMethod((String) selectorName[0], int.class, int.class);
							ClassRegistry.methodCache.put(-1578719942, selector);
						}
						int slot = (Integer) ((Method) selector).invoke(null, selectorArgs);
						Object[] lookupArgs = new Object[2];
						lookupArgs[1] = slot;
						lookupArgs[0] = state;
						Object lookup = ClassRegistry.methodCache.get(-836804077);
						if (lookup == null) {
							lookup = ((Class) ClassRegistry.loadClass((char) (ViewConfiguration.getWindowTouchSlop()
									>> 8), Color.alpha(0) + 1870, 7 - TextUtils.indexOf("", '0', 0, 0)))
									.getMethod("RemoteActionCompatParcelizer", Object[].class, int.class);
							ClassRegistry.methodCache.put(-836804077, lookup);
						}
						((Method) lookup).invoke(null, lookupArgs);
					} catch (Throwable t) {
						failure = t;
						break failed;
					}
				}
				// ByteArrayOutputStream.toByteArray returns a newly allocated array, so callers
				// may change the result without touching the cache.
				byte[] bytes = baos.toByteArray();
				int last = counter + 51;
				readCounter = last % 128;
				int lastParity = last % 2;
				return bytes;
			}
			// Exceptions from reflective calls arrive wrapped, so the cause is rethrown when
			// present and the throwable itself otherwise.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// Every throwable, checked or not, leaves getCache unchanged and unwrapped, even
			// though the method declares no exceptions.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void close() throws IOException {
		int ignored = 2 % 2;
		int next = counter + 7;
		readCounter = next % 128;
		int parity = next % 2;
		// Only the wrapped stream is closed. The in-memory copy stays readable, so getCache still
		// works after close.
		os.close();
		if (parity != 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	@Override
	public void flush() throws IOException {
		int ignored = 2 % 2;
		int next = readCounter + 97;
		counter = next % 128;
		int parity = next % 2;
		// Only the wrapped stream needs flushing, because ByteArrayOutputStream holds its bytes in
		// memory.
		os.flush();
		if (parity == 0) {
			int trap = 12 / 0;
		}
	}

	/**
	 * Source bytes for decodeShorts. Each step of that method subtracts one byte of this table
	 * from its running value.
	 */
	private static final byte[] stringKeyBytes = {};
	private static final int xorSeed = 234;

	// Decodes a string from the key bytes into result[0].
	private static void decodeShorts(byte startIndex, short endIndex, byte byteOffset, Object[] result) {
		// Result length is 1 - startIndex * 3, so startIndex 0 gives one byte. Table reads start
		// just after index 3 - byteOffset * 2, and the running value starts at 106 - endIndex * 4.
		int i = 1 - startIndex * 3;
		int savedByteOffset = 3 - byteOffset * 2;
		byte[] bytes = stringKeyBytes;
		int xorValue = 106 - endIndex * 4;
		byte[] tempBuffer = new byte[i];
		int arrayIndex;
		if (bytes == null) {
			xorValue += -savedByteOffset;
			arrayIndex = 0;
		} else {
			arrayIndex = 0;
		}
		// Each pass stores the running value as the next byte. The loop stops when the buffer is
		// full, and otherwise subtracts the next table byte, so a one-byte result reads nothing
		// from the table.
		while (true) {
			int nextIndex = arrayIndex + 1;
			tempBuffer[arrayIndex] = (byte) xorValue;
			if (nextIndex == i) {
				// The String(byte[], int) constructor sets each char's high byte to 0, giving
				// chars 0..255 from the bytes taken unsigned.
				result[0] = new String(tempBuffer, 0);
				return;
			}
			savedByteOffset++;
			xorValue += -bytes[savedByteOffset];
			arrayIndex = nextIndex;
		}
	}

	/**
	 * Read through bytesTable users as offset. Inside decodeBytes this name is shadowed by a
	 * parameter, so the field is not used there.
	 */
	private static final int byteOffset = 25;

	// Decodes a string from the byte table into result[0].
	private static void decodeBytes(byte startIndex, int endIndex, byte byteOffset, Object[] result) {
		// The running value starts at 82 - endIndex * 5, and the result holds 44 - startIndex
		// bytes. Table reads begin at index byteOffset * 9 + 4 and add one table byte per further
		// output byte. A startIndex above 44 gives a NegativeArraySizeException.
		int i = 82 - endIndex * 5;
		int byteOffsetTemp = byteOffset * 9 + 4;
		byte[] b = bytesTable;
		byte[] tempBuffer2 = new byte[44 - startIndex];
		int j = 43 - startIndex;
		int arrayIndex2;
		if (b == null) {
			int previousOffset = byteOffsetTemp;
			arrayIndex2 = 0;
			byteOffsetTemp++;
			i += previousOffset;
		} else {
			arrayIndex2 = 0;
		}
		while (true) {
			tempBuffer2[arrayIndex2] = (byte) i;
			// The loop stops once index j, the last slot, is written, so exactly 44 - startIndex
			// bytes are filled.
			if (arrayIndex2 == j) {
				result[0] = new String(tempBuffer2, 0);
				return;
			}
			arrayIndex2++;
			byte y2 = b[byteOffsetTemp];
			byteOffsetTemp++;
			i += y2;
		}
	}

	/**
	 * Step counters for decodeChars, kept modulo 128 and shared by every call.
	 */
	private static int slotIndex = 0;
	private static int nextSlotIndex = 1;

	private static final byte[] bytesTable = {};

	// Decodes the char pairs in input and stores the first length chars as a string in result[0].
	private static void decodeChars(int length, char[] input, Object[] result) {
		try {
			int ignored = 2 % 2;
			DecodeCursor cursor = new DecodeCursor();
			char[] output = new char[input.length];
			cursor.index = 0;
			char[] pair = new char[2];
			// The outer loop ends only if the reflectively called advance method moves
			// cursor.index forward, because nothing else in this method changes it.
			while (cursor.index < input.length) {
				pair[0] = input[cursor.index];
				pair[1] = input[cursor.index + 1];
				// Each pair goes through 16 rounds. In each round both halves are replaced in turn
				// by a four-int method, and sum falls by 40503 per round from 58224, wrapping as
				// an int.
				int sum = 58224;
				int round = 0;
				while (true) {
					Throwable failure;
					step: {
						if (round < 16) {
							int next = slotIndex + 5;
							nextSlotIndex = next % 128;
							int parity = next % 2;
							char high = pair[1];
							char low = pair[0];
							// By Java precedence this is (low + sum) XOR ((low << 4) + key).
							// Casting the long XOR to char keeps only its low 16 bits, so only
							// 0x1a86 of the constant affects the key.
							int mixed = low + sum ^ (low << 4) + (char) (int) (charKeyC ^ 0x9e9cf6a63e951a86L);
							int shifted = low >>> 5;
							char key = charKeyD;
							char decoded;
							try {
								Object[] args = new Object[4];
								args[3] = (int) key;
								args[2] = shifted;
								args[1] = mixed;
								args[0] = (int) high;
								Object method = ClassRegistry.methodCache.get(1557006422);
								if (method == null) {
									Class resolved = (Class) ClassRegistry.loadClass((char) (53963
											- (ViewConfiguration.getEdgeSlop() >> 16)),
											MotionEvent.axisFromString("") + 570,
											11 - (android.os.Process.myTid() >> 22));
									byte zero = (byte) 0;
									byte one = (byte) (zero + 1);
									Object[] name = new Object[1];
									decodeShorts(zero, one, (byte) (one - 1), name);
									method = resolved.getMethod((String) name[0], int.class, int.class, int.class, int.class);
									ClassRegistry.methodCache.put(1557006422, method);
								}
								decoded = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break step;
							}
							// The replaced half feeds the second half-round at once, so the order
							// of these two updates matters.
							pair[1] = decoded;
							char second = pair[0];
							int mixedAgain = decoded + sum ^ (decoded << 4)
									+ (char) (int) (charKeyA ^ 0x9e9cf6a63e951a86L);
							int shiftedAgain = decoded >>> 5;
							char keyAgain = charKeyB;
							char decodedAgain;
							try {
								Object[] args = new Object[4];
								args[3] = (int) keyAgain;
								args[2] = shiftedAgain;
								args[1] = mixedAgain;
								args[0] = (int) second;
								Object method = ClassRegistry.methodCache.get(1557006422);
								if (method == null) {
									char classKey = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 53963);
									double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
									Class resolved = (Class) ClassRegistry.loadClass(classKey,
											(degrees > 0.0 ? 1
											: degrees == 0.0 ? 0 : -1) + 569,
											10 - TextUtils.indexOf("", '0', 0, 0));
									byte zero = (byte) 0;
									byte one = (byte) (zero + 1);
									Object[] name = new Object[1];
									decodeShorts(zero, one, (byte) (one - 1), name);
									method = resolved.getMethod((String) name[0], int.class, int.class, int.class, int.class);
									ClassRegistry.methodCache.put(1557006422, method);
								}
								decodedAgain = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break step;
							}
							pair[0] = decodedAgain;
							sum -= 40503;
							round++;
							continue;
						}
						// Once all 16 rounds are done, the pair is written back at the same
						// positions it was read from.
						output[cursor.index] = pair[0];
						output[cursor.index + 1] = pair[1];
						try {
							Object[] args = {cursor, cursor};
							Object advance = ClassRegistry.methodCache.get(864885359);
							if (advance == null) {
								char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
								int classIndex = ExpandableListView.getPackedPositionGroup(0L) + 651;
								float maxVolume = AudioTrack.getMaxVolume();
								Class resolved = (Class) ClassRegistry.loadClass(classKey, classIndex,
										12 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
								byte zero = (byte) 0;
								byte zeroAgain = (byte) zero;
								Object[] name = new Object[1];
								decodeShorts(zero, zeroAgain, (byte) zeroAgain, name);
								advance = resolved.getMethod((String) name[0], Object.class, Object.class);
								ClassRegistry.methodCache.put(864885359, advance);
							}
							((Method) advance).invoke(null, args);
							break;
						} catch (Throwable t) {
							failure = t;
						}
					}
					// A failure in any reflective call ends decoding, rethrowing the cause when
					// one exists.
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
			}
			String s = new String(output, 0, length);
			int next = nextSlotIndex + 89;
			slotIndex = next % 128;
			if (next % 2 != 0) {
				int trap = 96 / 0;
				result[0] = s;
				return;
			}
			result[0] = s;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * readCounter and counter are stepped by the stream methods, alternately in getCache, and are
	 * shared by all instances.
	 */
	private static int readCounter = 0;

	private static int counter = 1;

	/**
	 * The four key chars are read in every decodeChars round, alternately for the low and the high
	 * half.
	 */
	private static char charKeyA = '\ud06d';

	private static char charKeyB = '\u2840';

	private static char charKeyC = '\uec7c';

	private static char charKeyD = '\u1d22';

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original throwable is rethrown unchanged. The
		// RuntimeException return type lets callers write throw sneakyThrow(t) as the last
		// statement of a method.
		throw (T) thrown;
	}

}
