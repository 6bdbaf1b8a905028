/*
 * Writes maps, multisets and multimaps to an object stream as a count followed by their entries,
 * and reads them back into caller-supplied empty collections in the same layout. Each write method
 * is paired with a populate method; the two-argument populate reads the leading count itself,
 * while the three-argument form expects the caller to have already read it, for example through
 * readCount. FieldSetter writes one reflectively found field of an instance. Its Object overload
 * first runs a state check built from helpers that it resolves through MethodRegistry and from
 * strings that decodeBlocks, decodeChars, decodeFieldName and decodeClassName build out of static
 * tables.
 */
package com.google.common.collect;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

import support.IndexHolder;
import support.CursorHolder;
import support.MethodRegistry;

/**
 * Provides static methods for serializing collection classes.
 */
@ElementTypesAreNonnullByDefault
final class Serialization {
	/**
	 * Only static members are used, so no instance is ever created.
	 */
	private Serialization() {
	}

	/**
	 * Reads a count corresponding to a serialized map, multiset, or multimap.
	 */
	static int readCount(ObjectInputStream stream) throws IOException {
		// The count is a single int, the same width that the write methods emit with writeInt, so
		// it lines up with what they wrote first.
		return stream.readInt();
	}

	/**
	 * Layout is the size, then key and value alternately in entrySet order; for example {a=1, b=2}
	 * is written as 2, a, 1, b, 2.
	 */
	static <K, V> void writeMap(Map<K, V> map, ObjectOutputStream stream) throws IOException {
		stream.writeInt(map.size());
		for (Map.Entry<K, V> entry : map.entrySet()) {
			stream.writeObject(entry.getKey());
			stream.writeObject(entry.getValue());
		}
	}

	/**
	 * Reads the size that writeMap put first, then reads that many pairs through the
	 * three-argument overload.
	 */
	static <K, V> void populateMap(Map<K, V> map, ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		int size = stream.readInt();
		populateMap(map, stream, size);
	}

	/**
	 * Reads exactly size key/value pairs; a size of zero reads nothing. The casts are unchecked,
	 * so a wrong element type shows up only later, as a ClassCastException where the value is
	 * used.
	 */
	@SuppressWarnings("unchecked") // reading data stored by writeMap
	static <K, V> void populateMap(Map<K, V> map, ObjectInputStream stream, int size)
			throws IOException, ClassNotFoundException {
		for (int i = 0; i < size; i++) {
			@SuppressWarnings("nullness")
					K key = (K) stream.readObject();
			@SuppressWarnings("nullness")
					V value = (V) stream.readObject();
			// Pairs are put in stream order, so a map that keeps insertion order gets back the
			// writer's iteration order; a repeated key is replaced by its later value.
			map.put(key, value);
		}
	}

	/**
	 * Each distinct element is written once with its count rather than once per occurrence; for
	 * example [x, x, y] is written as 2, x, 2, y, 1.
	 */
	static <E> void writeMultiset(Multiset<E> multiset, ObjectOutputStream stream)
			throws IOException {
		// The entry set has one entry per distinct element, so this is the number of element/count
		// pairs that follow, not the total number of occurrences.
		int entryCount = multiset.entrySet().size();
		stream.writeInt(entryCount);
		for (Multiset.Entry<E> entry : multiset.entrySet()) {
			stream.writeObject(entry.getElement());
			stream.writeInt(entry.getCount());
		}
	}

	/**
	 * Pairs with writeMultiset: the first int is the number of distinct elements.
	 */
	static <E> void populateMultiset(Multiset<E> multiset, ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		int distinctElements = stream.readInt();
		populateMultiset(multiset, stream, distinctElements);
	}

	@SuppressWarnings("unchecked") // reading data stored by writeMultiset
	static <E> void populateMultiset(
			Multiset<E> multiset, ObjectInputStream stream, int distinctElements)
			throws IOException, ClassNotFoundException {
		// Each element is followed by its count. add(element, count) inserts all of those
		// occurrences in one call, and an element that appears twice in the stream has its counts
		// added together.
		for (int i = 0; i < distinctElements; i++) {
			@SuppressWarnings("unchecked")
					E element = (E) stream.readObject();
			int count = stream.readInt();
			multiset.add(element, count);
		}
	}

	/**
	 * Layout is the number of distinct keys, then for each key the key itself, its value count and
	 * its values; for example {k=[1, 2], m=[3]} is written as 2, k, 2, 1, 2, m, 1, 3.
	 */
	static <K, V> void writeMultimap(Multimap<K, V> multimap, ObjectOutputStream stream)
			throws IOException {
		stream.writeInt(multimap.asMap().size());
		for (Map.Entry<K, Collection<V>> entry : multimap.asMap().entrySet()) {
			stream.writeObject(entry.getKey());
			stream.writeInt(entry.getValue().size());
			for (V value : entry.getValue()) {
				stream.writeObject(value);
			}
		}
	}

	/**
	 * Pairs with writeMultimap: the first int is the number of distinct keys.
	 */
	static <K, V> void populateMultimap(Multimap<K, V> multimap, ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		int distinctKeys = stream.readInt();
		populateMultimap(multimap, stream, distinctKeys);
	}

	@SuppressWarnings("unchecked") // reading data stored by writeMultimap
	static <K, V> void populateMultimap(
			Multimap<K, V> multimap, ObjectInputStream stream, int distinctKeys)
			throws IOException, ClassNotFoundException {
		for (int i = 0; i < distinctKeys; i++) {
			@SuppressWarnings("nullness")
					K key = (K) stream.readObject();
			// The collection returned by get is the multimap's own view for that key, so adding to
			// it inserts into the multimap and no put call is needed.
			Collection<V> values = multimap.get(key);
			// If a key is read with a value count of zero, nothing is added through its view.
			int valueCount = stream.readInt();
			for (int j = 0; j < valueCount; j++) {
				@SuppressWarnings("nullness")
						V value = (V) stream.readObject();
				values.add(value);
			}
		}
	}

	// Returns a setter for the declared field with the given name.
	static <T> FieldSetter<T> getFieldSetter(final Class<T> clazz, String fieldName) {
		try {
			// getDeclaredField looks only at fields declared on clazz itself, not at inherited
			// ones. A missing name surfaces as an AssertionError instead of a checked exception.
			Field field = clazz.getDeclaredField(fieldName);
			return new FieldSetter<T>(field);
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	// Sets the value of a field reflectively.
	static final class FieldSetter<T> {
		/**
		 * These four keys are assigned by initKeys from the static initializer. Each round of
		 * decodeBlocks reads them.
		 */
		private static char firstRoundShiftKey;
		private static char secondRoundShiftKey;
		private static char firstRoundKey;
		private static char secondRoundKey;
		/**
		 * Byte table that decodeMethodName walks through, adding each entry to a running value.
		 */
		private static final byte[] methodNameData = {};
		private static final int methodNameSeed;
		/**
		 * Step counters that the decode methods update with % 128, which keeps them in 0..127.
		 */
		private static int flowCounter;
		private static int flowCounterNext;
		/**
		 * Tables read by decodeClassName and decodeFieldName, in the same running-sum way as the
		 * method name table.
		 */
		private static final byte[] classNameData;
		private static final int classNameSeed;
		private static final byte[] fieldNameData;
		private static final int fieldNameSeed;
		/**
		 * Step counters of the same kind, updated by the two set overloads.
		 */
		private static int setCounter;
		private static int setCounterNext;
		/**
		 * Character table read by decodeChars from a caller-given offset; charKey is handed to one
		 * of its helpers on every character.
		 */
		private static char[] encodedChars;
		private static long charKey;
		/** The field being set. */
		private final Field field;

		static {
			// The initializer runs once, when the class is first used, so the tables and keys are
			// in place before any decode method or set call reads them.
			methodNameSeed = 124;
			flowCounter = 0;
			flowCounterNext = 1;
			classNameData = new byte[]{};
			classNameSeed = 14;
			fieldNameData = new byte[]{};
			fieldNameSeed = 72;
			setCounter = 0;
			setCounterNext = 1;
			// Must run before any call to decodeBlocks, whose rounds read the four keys that it
			// sets.
			initKeys();
			encodedChars = new char[]{};
			charKey = 5891046449779332358L;
			int step = setCounter + 101;
			setCounterNext = step % 128;
			int parity = step % 2;
		}

		// Decodes a string from the encoded character table through reflectively resolved helpers.
		private static void decodeChars(char key, int length, int offset, Object[] out) {
			// Works in two passes over length positions. The first pass maps encodedChars[offset +
			// i] through one registry helper, then combines that result with the position, charKey
			// and key through a second helper, and keeps the results as longs. The second pass
			// narrows each long to a char and stores the String in out[0]. Each helper is looked
			// up by a fixed id and resolved only when the lookup returns null.
			try {
				int unused = 2 % 2;
				IndexHolder holder = new IndexHolder();
				long[] decoded = new long[length];
				holder.index = 0;
				int step = flowCounter + 73;
				flowCounterNext = step % 128;
				int parity = step % 2;
				Throwable e;
				while (true) {
					if (holder.index < length) {
						int current = holder.index;
						char encoded = encodedChars[offset + holder.index];
						long mixed;
						try {
							Object[] args = {(int) encoded};
							// A non-null lookup result is used directly; the resolve branch runs
							// only when nothing is registered under this id.
							Object method = MethodRegistry.lookup(711139588);
							if (method == null) {
								int lookupLength = 20 - (ViewConfiguration.getTapTimeout() >> 16);
								int lookupOffset = (byte) KeyEvent.getModifierMetaStateMask() + 813;
								char lookupKey = (char) KeyEvent.getDeadChar(0, 0);
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								method = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, 2007259258, false,
										decodeMethodName(zero, zeroCopy, (byte) (zeroCopy | 6)),
										new Class[]{int.class});
							}
							// invoke with a null target calls a static method; the result is
							// unboxed as a Long.
							mixed = (Long) ((Method) method).invoke(null, args);
						} catch (Throwable failure) {
							e = failure;
							break;
						}
						long position = holder.index;
						long keyValue = charKey;
						long decodedValue;
						try {
							Object[] args = new Object[4];
							args[3] = (int) key;
							args[2] = keyValue;
							args[1] = position;
							args[0] = mixed;
							Object method = MethodRegistry.lookup(2029808967);
							if (method == null) {
								int lookupLength = ImageFormat.getBitsPerPixel(0) + 13;
								int lookupOffset = Color.argb(0, 0, 0, 0) + 1691;
								char lookupKey = (char) (19155 - ExpandableListView.getPackedPositionChild(0L));
								byte zero = (byte) 0;
								method = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, 624628793, false,
										decodeMethodName(zero, (byte) zero, (byte) methodNameData.length),
										new Class[]{long.class, long.class, long.class, int.class});
							}
							decodedValue = (Long) ((Method) method).invoke(null, args);
						} catch (Throwable failure) {
							e = failure;
							break;
						}
						decoded[current] = decodedValue;
						try {
							// The loop never increments holder.index itself. This helper receives
							// the holder twice and is what advances the index, so the loop depends
							// on it to finish.
							Object[] args = {holder, holder};
							Object method = MethodRegistry.lookup(-1547129386);
							if (method == null) {
								int lookupLength = 19 - TextUtils.indexOf("", '0', 0, 0);
								int lookupOffset = 1278 - TextUtils.indexOf("", '0', 0);
								char lookupKey = (char) (58551 - (ViewConfiguration.getScrollBarSize() >> 8));
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								method = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, -32516952, false,
										decodeMethodName(zero, zeroCopy, (byte) (zeroCopy | 7)),
										new Class[]{Object.class, Object.class});
							}
							((Method) method).invoke(null, args);
						} catch (Throwable failure) {
							e = failure;
							break;
						}
						int nextStep = flowCounter + 3;
						flowCounterNext = nextStep % 128;
						if (nextStep % 2 == 0) {
							int filler = 5 / 3;
						}
						continue;
					}
					// Second pass: the index is reset to zero and each stored long keeps only its
					// low 16 bits as a char.
					char[] chars = new char[length];
					holder.index = 0;
					while (true) {
						if (holder.index >= length) {
							// The result goes through out[0] because the method returns void.
							out[0] = new String(chars);
							return;
						}
						chars[holder.index] = (char) (int) decoded[holder.index];
						try {
							Object[] args = {holder, holder};
							Object method = MethodRegistry.lookup(-1547129386);
							if (method == null) {
								int lookupLength = 20 - (ViewConfiguration.getEdgeSlop() >> 16);
								float maxVolume = AudioTrack.getMaxVolume();
								int lookupOffset = 1280 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
								char lookupKey = (char) (TextUtils.getOffsetAfter("", 0) + 58551);
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								method = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, -32516952, false,
										decodeMethodName(zero, zeroCopy, (byte) (zeroCopy | 7)),
										new Class[]{Object.class, Object.class});
							}
							((Method) method).invoke(null, args);
						} catch (Throwable failure) {
							e = failure;
							break;
						}
					}
					break;
				}
				// Any failure in a helper breaks out with e. If e carries a cause, such as the
				// target exception that reflective invocation wraps, that cause is thrown instead,
				// so callers see the helper's own exception.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			} catch (Throwable thrown) {
				// rethrow lets checked throwables through without a throws clause.
				throw rethrow(thrown);
			}
		}

		// Decodes a string from pairs of characters in 16 rounds through reflectively resolved helpers.
		private static void decodeBlocks(int length, char[] source, Object[] out) {
			// Takes source two chars at a time and runs 16 rounds on each pair. In each round a
			// helper builds a new right char from the left one, then a new left char from that new
			// right, and sum drops by 40503. The sum used in the first round is 58224, in the
			// second 17721, and after all 16 rounds it has dropped to -589824. Pairs are read at
			// position and position + 1, so the source must have an even length; output is cut to
			// length chars.
			try {
				int unused = 2 % 2;
				CursorHolder cursor = new CursorHolder();
				char[] decoded = new char[source.length];
				cursor.position = 0;
				char[] block = new char[2];
				while (cursor.position < source.length) {
					int step = flowCounter + 23;
					flowCounterNext = step % 128;
					int parity = step % 2;
					block[0] = source[cursor.position];
					block[1] = source[cursor.position + 1];
					int sum = 58224;
					int round = 0;
					while (true) {
						Throwable e;
						failed: {
							if (round < 16) {
								int innerStep = flowCounter + 13;
								flowCounterNext = innerStep % 128;
								int innerParity = innerStep % 2;
								char right = block[1];
								char left = block[0];
								// Since + binds tighter than ^, this is (left + sum) ^ ((left <<
								// 4) + k). Here k is the low 16 bits of the key XOR the constant,
								// because the cast to char drops the higher bits.
								int mixedLeft = left + sum ^ (left << 4) + (char) (int) (firstRoundKey ^ 0x2c6dc9257e0a9216L);
								int shiftedLeft = left >>> 5;
								char shiftKey = firstRoundShiftKey;
								char newRight;
								try {
									Object[] args = new Object[4];
									args[3] = (int) shiftKey;
									args[2] = shiftedLeft;
									args[1] = mixedLeft;
									args[0] = (int) right;
									Object method = MethodRegistry.lookup(-1595664337);
									if (method == null) {
										float scrollFriction = ViewConfiguration.getScrollFriction();
										int lookupLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19;
										int lookupOffset = 1279 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
										char lookupKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 58551);
										byte zero = (byte) 0;
										byte zeroCopy = (byte) zero;
										method = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, -48012975, false,
												decodeMethodName(zero, zeroCopy, (byte) zeroCopy),
												new Class[]{int.class, int.class, int.class, int.class});
									}
									newRight = (Character) ((Method) method).invoke(null, args);
								} catch (Throwable failure) {
									e = failure;
									break failed;
								}
								// The new right char has to be stored before the second half of
								// the round, because the new left char is computed from it.
								block[1] = newRight;
								char currentLeft = block[0];
								int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (secondRoundKey ^ 0x2c6dc9257e0a9216L);
								int shiftedRight = newRight >>> 5;
								char secondShiftKey = secondRoundShiftKey;
								char newLeft;
								try {
									Object[] args = new Object[4];
									args[3] = (int) secondShiftKey;
									args[2] = shiftedRight;
									args[1] = mixedRight;
									args[0] = (int) currentLeft;
									Object method = MethodRegistry.lookup(-1595664337);
									if (method == null) {
										int lookupLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 20;
										float scrollFriction = ViewConfiguration.getScrollFriction();
										int lookupOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1278;
										char lookupKey = (char) (58551 - TextUtils.getCapsMode("", 0, 0));
										byte zero = (byte) 0;
										byte zeroCopy = (byte) zero;
										method = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, -48012975, false,
												decodeMethodName(zero, zeroCopy, (byte) zeroCopy),
												new Class[]{int.class, int.class, int.class, int.class});
									}
									newLeft = (Character) ((Method) method).invoke(null, args);
								} catch (Throwable failure) {
									e = failure;
									break failed;
								}
								block[0] = newLeft;
								sum -= 40503;
								round++;
								continue;
							}
							// After the 16 rounds the pair is written back at the same positions
							// it was read from.
							decoded[cursor.position] = block[0];
							decoded[cursor.position + 1] = block[1];
							try {
								Object[] args = {cursor, cursor};
								// As in decodeChars, this helper receives the cursor twice and
								// advances cursor.position; the outer while relies on it to end.
								Object method = MethodRegistry.lookup(-1692882958);
								if (method == null) {
									int lookupLength = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
									int lookupOffset = 1823 - TextUtils.getOffsetBefore("", 0);
									char lookupKey = (char) ExpandableListView.getPackedPositionType(0L);
									byte zero = (byte) 0;
									byte zeroCopy = (byte) zero;
									method = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, -958407028, false,
											decodeMethodName(zero, zeroCopy, (byte) (zeroCopy + 3)),
											new Class[]{Object.class, Object.class});
								}
								((Method) method).invoke(null, args);
							} catch (Throwable failure) {
								e = failure;
								break failed;
							}
							int doneStep = flowCounterNext + 85;
							flowCounter = doneStep % 128;
							int doneParity = doneStep % 2;
							break;
						}
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
				// Only the first length chars are kept, so length may be shorter than source.
				out[0] = new String(decoded, 0, length);
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		private FieldSetter(Field field) {
			this.field = field;
			// Access is granted once, here, so later set calls can write private fields.
			field.setAccessible(true);
		}

		/**
		 * Before writing, reads a static long through a registry-resolved field. If it is not -1
		 * and is close enough to a value from a reflectively found static method, a cached state
		 * array is reused; otherwise a state array comes from a check method called with an
		 * application Context and a hash of this, and is cached together with a fresh value. The
		 * write happens only when slot 0 of the state equals slot 1.
		 */
		final void set(T instance, Object value) {
			try {
				int unused = 2 % 2;
				Object timestampField = MethodRegistry.lookup(1798536927);
				if (timestampField == null) {
					int lookupLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 15;
					int lookupOffset = ExpandableListView.getPackedPositionType(0L) + 552;
					long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
					char lookupKey = (char) (37108
							- (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
					byte[] data = fieldNameData;
					byte first = data[6];
					byte second = (byte) data[31];
					Object[] name = new Object[1];
					decodeFieldName((byte) first, second, (byte) first, name);
					timestampField = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, 921962401, false,
							(String) name[0], null);
				}
				// getLong(null) reads a static field; a value of -1 skips reuse of the cached
				// state.
				long timestamp = ((Field) timestampField).getLong(null);
				Object[] state;
				computed: {
					if (timestamp != -1L) {
						int targetClassLength = 22 - (ViewConfiguration.getFadingEdgeLength() >> 16);
						char[] encodedTargetClass = {};
						Object[] targetClassName = new Object[1];
						decodeBlocks(targetClassLength, encodedTargetClass, targetClassName);
						Class<?> targetClass = Class.forName((String) targetClassName[0]);
						int targetMethodLength = TextUtils.indexOf("", '0') + 16;
						char[] encodedTargetMethod = {};
						Object[] targetMethodName = new Object[1];
						decodeBlocks(targetMethodLength, encodedTargetMethod, targetMethodName);
						// Reuse holds while the stored value plus 1902 is at least the current
						// one. For example, with 10000 stored, a current value of 11500 reuses the
						// cache (11902 >= 11500), while 12000 rebuilds the state.
						if (timestamp + 1902L >= ((Long) targetClass.getDeclaredMethod((String) targetMethodName[0])
								.invoke(null)).longValue()) {
							Object cacheField = MethodRegistry.lookup(-1502130021);
							if (cacheField == null) {
								int lookupLength = TextUtils.getOffsetAfter("", 0) + 15;
								int lookupOffset = TextUtils.getTrimmedLength("") + 552;
								char lookupKey = (char) (Color.green(0) + 37107);
								byte[] data = fieldNameData;
								byte first = data[31];
								byte second = (byte) data[6];
								Object[] name = new Object[1];
								decodeFieldName((byte) first, second, (byte) first, name);
								cacheField = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, -72341019, false,
										(String) name[0], null);
							}
							Object[] cached = (Object[]) ((Field) cacheField).get(null);
							// Slots 0 and 1 are copied from the cached array. Slot 2 is derived
							// from the identity hash of this.
							state = new Object[]{new int[1], new int[1], new int[1]};
							int cachedFirst = ((int[]) cached[0])[0];
							int cachedSecond = ((int[]) cached[1])[0];
							((int[]) state[0])[0] = cachedFirst;
							((int[]) state[1])[0] = cachedSecond;
							int identityHashCode = System.identityHashCode(this);
							int inverted = ~identityHashCode;
							int mixed = -1798879940 + (~(0x78cfdcee | inverted) | 0x820cce) * 220
									+ (~(inverted | 0x78865cce) | 0xcb8cee) * -440 + (identityHashCode | 0x78cfdcee) * 220
									+ 761464656;
							// These two lines and the next apply the 13, 17 and 5 shift-and-xor
							// steps of a 32-bit xorshift.
							int shifted = mixed << 13 ^ mixed;
							int folded = shifted ^ shifted >>> 17;
							((int[]) state[2])[0] = folded ^ folded << 5;
							break computed;
						}
					}
					int contextClassLength = 25 - TextUtils.indexOf("", '0');
					char[] encodedContextClass = {};
					Object[] contextClassName = new Object[1];
					decodeBlocks(contextClassLength, encodedContextClass, contextClassName);
					Class<?> contextClass = Class.forName((String) contextClassName[0]);
					int contextMethodLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
					char[] encodedContextMethod = {};
					Object[] contextMethodName = new Object[1];
					decodeBlocks(contextMethodLength, encodedContextMethod, contextMethodName);
					// Passing null as the argument array calls a static method that takes no
					// arguments.
					Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, null);
					if (context != null) {
						// A wrapper without a base context counts as no context at all. Otherwise
						// the application context replaces it, so the cached state is tied to the
						// process-wide context rather than to a shorter-lived one.
						if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
							context = null;
						} else {
							context = context.getApplicationContext();
						}
					}
					int hashClassLength = Color.rgb(0, 0, 0) + 16777232;
					char[] encodedHashClass = {};
					Object[] hashClassName = new Object[1];
					decodeBlocks(hashClassLength, encodedHashClass, hashClassName);
					Class<?> hashClass = Class.forName((String) hashClassName[0]);
					int hashMethodLength = 16 - (ViewConfiguration.getEdgeSlop() >> 16);
					char[] encodedHashMethod = {};
					Object[] hashMethodName = new Object[1];
					decodeBlocks(hashMethodLength, encodedHashMethod, hashMethodName);
					// The hash comes from a reflectively found static method that takes one
					// Object, here this.
					int hash = ((Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, this))
							.intValue();
					try {
						Object[] args = new Object[3];
						args[2] = 761464656;
						args[1] = hash;
						args[0] = context;
						byte[] data = classNameData;
						byte first = (byte) data[10];
						byte second = (byte) first;
						Object[] checkClassName = new Object[1];
						decodeClassName(first, second, (byte) (second - 1), checkClassName);
						Class<?> checkClass = Class.forName((String) checkClassName[0]);
						byte third = data[10];
						byte fourth = (byte) (third - 1);
						Object[] checkMethodName = new Object[1];
						decodeClassName(fourth, (byte) fourth, (byte) third, checkMethodName);
						String checkMethod = (String) checkMethodName[0];
						Class[] parameterTypes = new Class[3];
						char parameterKey = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 34322);
						int parameterLength = 23 - TextUtils.getTrimmedLength("");
						int parameterOffset = Color.blue(0);
						Object[] parameterClassName = new Object[1];
						decodeChars(parameterKey, parameterLength, parameterOffset, parameterClassName);
						parameterTypes[0] = Class.forName((String) parameterClassName[0]);
						parameterTypes[1] = int.class;
						parameterTypes[2] = int.class;
						// The check method takes a context-typed argument and two ints, and
						// returns the three-slot state array.
						state = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
					} catch (Throwable e) {
						// Reflective calls wrap failures, so the cause is thrown when there is
						// one.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// The state and the value are cached only when a context was found; otherwise
					// this state is used for this call alone.
					if (context != null) {
						Object cacheTarget = MethodRegistry.lookup(-1502130021);
						if (cacheTarget == null) {
							int lookupLength = 15 - KeyEvent.normalizeMetaState(0);
							int lookupOffset = 552 - Gravity.getAbsoluteGravity(0, 0);
							char lookupKey = (char) (37107 - KeyEvent.keyCodeFromString(""));
							byte[] data = fieldNameData;
							byte first = data[31];
							byte second = (byte) data[6];
							Object[] name = new Object[1];
							decodeFieldName((byte) first, second, (byte) first, name);
							cacheTarget = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, -72341019, false,
									(String) name[0], null);
						}
						((Field) cacheTarget).set(null, state);
						long currentValue;
						try {
							long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
							int sourceClassLength = 23 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
							char[] encodedSourceClass = {};
							Object[] sourceClassName = new Object[1];
							decodeBlocks(sourceClassLength, encodedSourceClass, sourceClassName);
							Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
							int sourceMethodLength = 15 - (ViewConfiguration.getScrollBarSize() >> 8);
							char[] encodedSourceMethod = {};
							Object[] sourceMethodName = new Object[1];
							decodeBlocks(sourceMethodLength, encodedSourceMethod, sourceMethodName);
							currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null))
									.longValue();
						} catch (Exception e) {
							// Any failure in the reflective read becomes a RuntimeException with
							// no cause.
							throw new RuntimeException();
						}
						Long boxedValue = currentValue;
						Object timestampTarget = MethodRegistry.lookup(1798536927);
						if (timestampTarget == null) {
							int lookupLength = 15 - (KeyEvent.getMaxKeyCode() >> 16);
							int lookupOffset = Color.red(0) + 552;
							char lookupKey = (char) (37107 - (android.os.Process.myPid() >> 22));
							byte[] data = fieldNameData;
							byte first = data[6];
							byte second = (byte) data[31];
							Object[] name = new Object[1];
							decodeFieldName((byte) first, second, (byte) first, name);
							timestampTarget = MethodRegistry.resolve(lookupLength, lookupOffset, lookupKey, 921962401, false,
									(String) name[0], null);
						}
						((Field) timestampTarget).set(null, boxedValue);
					}
				}
				Object checkSlot;
				Object expectedSlot = checkSlot = state[1];
				int expected = ((int[]) checkSlot)[0];
				Object actualSlot;
				Object storedSlot = actualSlot = state[0];
				// Slots 0 and 1 must match. throw null throws a NullPointerException, so a
				// mismatch stops the call before the field is written.
				if (((int[]) actualSlot)[0] != expected) {
					throw null;
				}
				int step = setCounter + 53;
				setCounterNext = step % 128;
				int parity = step % 2;
				Object[] result = {new int[1], new int[1], new int[1]};
				int seed = ((int[]) state[2])[0];
				int stored = ((int[]) storedSlot)[0];
				int expectedValue = ((int[]) expectedSlot)[0];
				((int[]) result[0])[0] = stored;
				((int[]) result[1])[0] = expectedValue;
				int identityHashCode = System.identityHashCode(this);
				int maskedHash = ~(0xf68cefec | identityHashCode);
				int inverted = ~identityHashCode;
				int mixed = seed + (1985981364 + (0x210012 | maskedHash) * -280 + (maskedHash | ~(0x90212656 | identityHashCode)) * 140
						+ (~(inverted | 0x99733657) | (~(0xf6adeffe | identityHashCode) | ~(0xffdeffed | inverted))) * 140);
				int shifted = mixed << 13 ^ mixed;
				int folded = shifted ^ shifted >>> 17;
				((int[]) result[2])[0] = folded ^ folded << 5;
				int nextStep = setCounterNext + 5;
				setCounter = nextStep % 128;
				int nextParity = nextStep % 2;
				try {
					// The actual write. An IllegalAccessException here is wrapped in an
					// AssertionError.
					field.set(instance, value);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
				int finalStep = setCounterNext + 13;
				setCounter = finalStep % 128;
				if (finalStep % 2 != 0) {
					int trap = 38 / 0;
				}
			} catch (Throwable thrown) {
				// Anything thrown above, checked or not, leaves through rethrow without being
				// wrapped.
				throw rethrow(thrown);
			}
		}

		/**
		 * The int is boxed to Integer; Field.set unboxes it again when the field is primitive.
		 * Both parity branches do the same write, and an IllegalAccessException is reported as an
		 * AssertionError.
		 */
		final void set(T instance, int value) {
			int unused = 2 % 2;
			int step = setCounterNext + 75;
			setCounter = step % 128;
			int parity = step % 2;
			IllegalAccessException e;
			failed: {
				try {
					if (parity == 0) {
						field.set(instance, value);
						return;
					}
					field.set(instance, value);
				} catch (IllegalAccessException failure) {
					e = failure;
					break failed;
				}
				try {
					try {
						if (false) {
							throw (IllegalAccessException) null;
						}
						((Object) null).hashCode();
						throw null;
					} catch (IllegalAccessException failure) {
						e = failure;
					}
				} catch (Throwable failure) {
					throw failure;
				}
			}
			throw new AssertionError(e);
		}

		/**
		 * Sets the two round keys and two shift keys that every decodeBlocks round reads.
		 */
		static void initKeys() {
			secondRoundKey = '\u4a2c';
			secondRoundShiftKey = '\u4d00';
			firstRoundKey = '\u820c';
			firstRoundShiftKey = '\ua809';
		}

		// Decodes a method name from the method name data.
		private static String decodeMethodName(byte sizeFactor, int indexFactor, short valueSeed) {
			// Builds sizeFactor * 3 + 1 bytes. The first byte is valueSeed + 108, and each later
			// byte adds data[index] to the previous one, with index starting at 4 - 3 *
			// indexFactor. With sizeFactor 0 only the first byte is produced and the table is not
			// read. The String(byte[], int) constructor with a high byte of 0 turns each byte into
			// a char from 0 to 255.
			int value = valueSeed + 108;
			int index = 3 - indexFactor * 3;
			int last = sizeFactor * 3;
			byte[] data = methodNameData;
			byte[] decoded = new byte[last + 1];
			int position = -1;
			if (data == null) {
				value = last + value;
			}
			while (true) {
				position++;
				decoded[position] = (byte) value;
				index++;
				if (position == last) {
					return new String(decoded, 0);
				}
				value += data[index];
			}
		}

		// Decodes a field name from the field name data.
		private static void decodeFieldName(short sizeFactor, int valueFactor, byte indexFactor, Object[] out) {
			// The output length is 31 - 27 * sizeFactor (31 bytes for 0, 4 for 1). The first byte
			// is 114 - 49 * valueFactor, and each later byte adds the next table entry plus 2,
			// reading from index 7 - 3 * indexFactor onward.
			int index = 7 - indexFactor * 3;
			byte[] data = fieldNameData;
			int value = 114 - valueFactor * 49;
			int sizeOffset = sizeFactor * 27;
			byte[] decoded = new byte[31 - sizeOffset];
			int last = 30 - sizeOffset;
			done: {
				int position;
				int delta;
				if (data == null) {
					position = 0;
					delta = last;
				} else {
					int current = 0;
					decoded[current] = (byte) value;
					position = current + 1;
					if (current == last) {
						break done;
					}
					delta = data[index];
				}
				while (true) {
					value = value + delta + 2;
					index++;
					int current = position;
					decoded[current] = (byte) value;
					position = current + 1;
					if (current == last) {
						break;
					}
					delta = data[index];
				}
			}
			out[0] = new String(decoded, 0);
		}

		// Decodes a class or method name from the class name data.
		private static void decodeClassName(int sizeFactor, int valueFactor, short indexFactor, Object[] out) {
			// The output length is 49 * sizeFactor + 4. The first byte is 114 - 15 * valueFactor,
			// and each later byte adds a table entry minus 9, reading from index 52 * indexFactor
			// + 4 onward.
			byte[] data = classNameData;
			int size = sizeFactor * 49;
			int index = indexFactor * 52 + 4;
			int value = 114 - valueFactor * 15;
			byte[] decoded = new byte[size + 4];
			int last = size + 3;
			int position = 0;
			if (data == null) {
				index++;
				value = last + value - 9;
			}
			while (true) {
				decoded[position] = (byte) value;
				if (position == last) {
					out[0] = new String(decoded, 0);
					return;
				}
				byte delta = data[index];
				position++;
				index++;
				value = value + delta - 9;
			}
		}

		// Rethrows any throwable without declaring it.
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is erased, so a checked throwable passes without being declared. The
			// method never returns; its RuntimeException return type only lets callers write throw
			// rethrow(...) so the compiler sees the path end.
			throw (T) thrown;
		}
	}
}
