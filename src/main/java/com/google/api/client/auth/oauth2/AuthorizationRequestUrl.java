/*
 * Holds an OAuth 2.0 authorization request as a GenericUrl whose @Key fields (response_type,
 * client_id, state, redirect_uri, scope) are written as query parameters, with fluent setters that
 * return this. The constructor parses the endpoint, rejects one that has a fragment, then requires
 * a client id and sets the response types. The set and clone overrides all pass through set_3 and
 * clone_3, which call the superclass and cast the result back. Every instance method first steps
 * the static counters counterA and counterB, which all instances share, and branches on the parity
 * of the result. getState returns the state only after a reflective check: it reads a stored
 * stamp, reuses or rebuilds a cached Object[] table, and compares two codes in that table. Class
 * and member names for the check come from decodeChars, decodeBytesA and decodeBytesC, and the
 * methods it finds are kept in ReflectionCache.methodCache under fixed int keys.
 */
package com.google.api.client.auth.oauth2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import com.google.api.client.http.GenericUrl;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Joiner;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collection;

import guard.DecodeState;
import guard.ReflectionCache;

public class AuthorizationRequestUrl extends GenericUrl {
	// Encoded character data read by decodeChars
	private static char[] charTable;
	/**
	 * Byte source for decodeBytesC, which subtracts one entry of it for each output byte after the
	 * first.
	 */
	private static final byte[] BYTES_J = {};
	/**
	 * Only its lowest bit is used. It becomes the value argument of decodeBytesC when decodeChars
	 * names its per-character lookup method.
	 */
	private static final int KEY_K;
	private static final int KEY_B;
	/**
	 * Passed unchanged as the third argument to the mixing method for every character that
	 * decodeChars builds, so changing it affects every string decoded from charTable.
	 */
	private static long readSeed;
	// Counters stepped by the instance methods
	private static int counterA;
	private static int counterB;
	// Counters stepped by decodeChars
	private static int decodeCounterA;
	private static int decodeCounterB;

	/**
	 * Byte source for decodeBytesA. getState also reads single entries of it (indexes 6, 15, 24
	 * and 62) to form the arguments of its decodeBytesA calls.
	 */
	private static final byte[] BYTES_A;

	/**
	 * Sent as the response_type parameter. It holds the joined string built by setResponseTypes,
	 * not the collection.
	 */
	@Key("response_type")
	private String responseTypes;

	/**
	 * Sent as the client_id parameter. The constructor always sets it through setClientId, which
	 * rejects null.
	 */
	@Key("client_id")
	private String clientId;

	@Key
	private String state;

	/**
	 * Sent as the redirect_uri parameter and stored exactly as given to setRedirectUri, without
	 * validation.
	 */
	@Key("redirect_uri")
	private String redirectUri;

	/**
	 * Sent as the scope parameter. setScopes leaves it null for a null or empty collection, not as
	 * an empty string.
	 */
	@Key("scope")
	private String scopes;

	static {
		// The try lets any failure leave through sneakyThrow, including the checked
		// UnsupportedEncodingException that getBytes declares. An exception thrown from a static
		// initializer surfaces as ExceptionInInitializerError the first time the class is used.
		try {
			KEY_K = 159;
			// Starting values of the stepping counters. Each later step adds an odd constant and
			// takes the result mod 128, which keeps every counter in 0..127.
			decodeCounterA = 0;
			decodeCounterB = 1;
			BYTES_A = new byte[]{};
			KEY_B = 205;
			counterA = 0;
			counterB = 1;
			// asCharBuffer reads the bytes as big-endian chars, two bytes per char, and get copies
			// exactly 2289 of them. decodeChars indexes this table at offset plus position, so
			// offset + length must stay within 2289 for every call.
			char[] buffer = new char[2289];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(buffer, 0, 2289);
			charTable = buffer;
			// Fixed seed handed to the mixing step of decodeChars for every character.
			readSeed = 2763910440635509994L;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	public GenericUrl clone_4() {
		int i = 2 % 2;
		// All methods step the counters this way: add an odd constant to one counter, store the
		// sum mod 128 in the other, and branch on whether the sum is odd or even.
		int step = counterB + 61;
		counterA = step % 128;
		if (step % 2 != 0) {
			clone_3();
			((Object) null).hashCode();
			throw null;
		}
		// The actual copy comes from clone_3, which makes the superclass copy and casts it, so the
		// override can return the narrower GenericUrl type.
		AuthorizationRequestUrl url = clone_3();
		int next = counterA + 11;
		counterB = next % 128;
		if (next % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return url;
	}

	@Override
	public GenericData clone_5() {
		int i = 2 % 2;
		int step = counterB + 15;
		counterA = step % 128;
		if (step % 2 != 0) {
			clone_3();
			throw null;
		}
		// Same copy as clone_4, returned under the GenericData type.
		AuthorizationRequestUrl url = clone_3();
		int next = counterB + 13;
		counterA = next % 128;
		if (next % 2 != 0) {
			int trap = 24 / 0;
		}
		return url;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Nothing in this body throws the declared CloneNotSupportedException. The copy comes from
		// clone_3, whose signature declares no checked exceptions.
		int i = 2 % 2;
		int step = counterA + 15;
		counterB = step % 128;
		int parity = step % 2;
		AuthorizationRequestUrl url = clone_3();
		int next = counterA + 107;
		counterB = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return url;
	}

	@Override
	public GenericUrl set(String str0, Object obj1) {
		int i = 2 % 2;
		int step = counterA + 35;
		counterB = step % 128;
		int parity = step % 2;
		// Delegates to set_3, so set and set_4 share one typed path into GenericData's keyed
		// storage.
		AuthorizationRequestUrl url = set_3(str0, obj1);
		int next = counterA + 33;
		counterB = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return url;
	}

	@Override
	public GenericData set_4(String str0, Object obj1) {
		int i = 2 % 2;
		int step = counterB + 47;
		counterA = step % 128;
		if (step % 2 != 0) {
			set_3(str0, obj1);
			((Object) null).hashCode();
			throw null;
		}
		// Returns the result of set_3 under the GenericData type.
		return set_3(str0, obj1);
	}

	// Builds a string of the given length from charTable, starting at offset and keyed by key
	private static void decodeChars(int length, char key, int offset, Object[] out) {
		// Two passes over the output length. The first fills values[] with one mixed long per
		// character, the second narrows each long to a char, and out[0] receives the String. With
		// length 0 both loops end at once and out[0] becomes the empty string.
		try {
			int i = 2 % 2;
			// index is the loop position for both passes. Only the reflective advance method moves
			// it, called with the cursor as both arguments, so each loop depends on that call
			// stepping index forward.
			DecodeState cursor = new DecodeState();
			long[] values = new long[length];
			cursor.index = 0;
			Throwable e;
			while (true) {
				// Once the first pass has covered every position, the second pass resets index to
				// 0 and walks the positions again.
				if (cursor.index >= length) {
					char[] chars = new char[length];
					cursor.index = 0;
					while (true) {
						if (cursor.index >= length) {
							out[0] = new String(chars);
							return;
						}
						int step = decodeCounterB + 1;
						decodeCounterA = step % 128;
						if (step % 2 != 0) {
							chars[cursor.index] = (char) (int) values[cursor.index];
							try {
								Object[] advanceArgs = {cursor, cursor};
								Object advance = ReflectionCache.methodCache.get(-1923202327);
								if (advance == null) {
									int classId = MotionEvent.axisFromString("") + 429;
									long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
									advance = ((Class) ReflectionCache.loadClass(classId,
											21
											- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
											(char) TextUtils.indexOf("", "", 0, 0)))
											.getMethod("", Object.class, Object.class);
									ReflectionCache.methodCache.put(-1923202327, advance);
								}
								((Method) advance).invoke(null, advanceArgs);
							} catch (Throwable failure) {
								e = failure;
								break;
							}
							((Object) null).hashCode();
							throw null;
						}
						// The cast keeps only the low 16 bits of each mixed long. For example,
						// 0x12345 becomes the char 0x2345.
						chars[cursor.index] = (char) (int) values[cursor.index];
						try {
							Object[] advanceArgs = {cursor, cursor};
							// Methods are cached in ReflectionCache.methodCache under fixed int
							// keys. The lookup by name runs only while the cache has no entry for
							// the key; later calls reuse the stored Method.
							Object advance = ReflectionCache.methodCache.get(-1923202327);
							if (advance == null) {
								// The class comes from ReflectionCache.loadClass with three
								// arguments, each a constant plus or minus a platform-derived
								// value. The method taken from it is a public static one that
								// accepts two Objects.
								advance = ((Class) ReflectionCache.loadClass(427
										- ExpandableListView.getPackedPositionChild(0L),
										22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
										(char) ExpandableListView.getPackedPositionType(0L)))
										.getMethod("", Object.class, Object.class);
								ReflectionCache.methodCache.put(-1923202327, advance);
							}
							((Method) advance).invoke(null, advanceArgs);
						} catch (Throwable failure) {
							// A failing advance leaves both loops with the throwable stored in e,
							// which is rethrown below.
							e = failure;
							break;
						}
					}
					break;
				}
				int step = decodeCounterA + 113;
				decodeCounterB = step % 128;
				if (step % 2 == 0) {
					int index = cursor.index;
					char encoded = charTable[offset >> cursor.index];
					long charCode;
					try {
						Object[] codeArgs = {(int) encoded};
						Object codeMethod = ReflectionCache.methodCache.get(-853972277);
						if (codeMethod == null) {
							int classId = 1362 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
							long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
							long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
							Class codeClass = (Class) ReflectionCache.loadClass(classId,
									18 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
									(char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
									+ 5840));
							byte valueArg = (byte) (KEY_K & 1);
							byte lengthArg = (byte) (valueArg - 1);
							Object[] methodName = new Object[1];
							decodeBytesC(valueArg, lengthArg, (byte) lengthArg, methodName);
							codeMethod = codeClass.getMethod((String) methodName[0], int.class);
							ReflectionCache.methodCache.put(-853972277, codeMethod);
						}
						charCode = (Long) ((Method) codeMethod).invoke(null, codeArgs);
					} catch (Throwable failure) {
						e = failure;
						break;
					}
					long position = cursor.index;
					long seed = AuthorizationRequestUrl.readSeed;
					long mixed;
					try {
						Object[] mixArgs = new Object[4];
						mixArgs[3] = (int) key;
						mixArgs[2] = seed;
						mixArgs[1] = position;
						mixArgs[0] = charCode;
						Object mixMethod = ReflectionCache.methodCache.get(1763194945);
						if (mixMethod == null) {
							double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
							long uptimeMillis = SystemClock.uptimeMillis();
							Class mixClass = (Class) ReflectionCache.loadClass((convertQuartSecToDecDegrees
									> 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1866,
									(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17,
									(char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
							byte valueArg = (byte) 0;
							byte lengthArg = (byte) valueArg;
							Object[] methodName = new Object[1];
							decodeBytesC(valueArg, lengthArg, (byte) lengthArg, methodName);
							mixMethod = mixClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
							ReflectionCache.methodCache.put(1763194945, mixMethod);
						}
						mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
					} catch (Throwable failure) {
						e = failure;
						break;
					}
					values[index] = mixed;
					try {
						Object[] advanceArgs = {cursor, cursor};
						Object advance = ReflectionCache.methodCache.get(-1923202327);
						if (advance == null) {
							advance = ((Class) ReflectionCache.loadClass(427 - TextUtils.indexOf("", '0', 0),
									22 - (ViewConfiguration.getPressedStateDuration() >> 16),
									(char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", Object.class, Object.class);
							ReflectionCache.methodCache.put(-1923202327, advance);
						}
						((Method) advance).invoke(null, advanceArgs);
						continue;
					} catch (Throwable failure) {
						e = failure;
					}
				} else {
					int index = cursor.index;
					// Reads the stored char at offset plus the current position in charTable.
					char encoded = charTable[offset + cursor.index];
					long charCode;
					try {
						// The char is boxed as an int for a static method that takes an int and
						// returns a Long. The method's name comes from decodeBytesC and its class
						// from ReflectionCache.loadClass.
						Object[] codeArgs = {(int) encoded};
						Object codeMethod = ReflectionCache.methodCache.get(-853972277);
						if (codeMethod == null) {
							int classId = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1362;
							long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
							Class codeClass = (Class) ReflectionCache.loadClass(classId,
									(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 17,
									(char) (5889 - AndroidCharacter.getMirror('0')));
							byte valueArg = (byte) (KEY_K & 1);
							byte lengthArg = (byte) (valueArg - 1);
							Object[] methodName = new Object[1];
							decodeBytesC(valueArg, lengthArg, (byte) lengthArg, methodName);
							codeMethod = codeClass.getMethod((String) methodName[0], int.class);
							ReflectionCache.methodCache.put(-853972277, codeMethod);
						}
						// Unboxing the returned Long throws NullPointerException if the method
						// returns null. That exception reaches the catch and is rethrown as a
						// failure.
						charCode = (Long) ((Method) codeMethod).invoke(null, codeArgs);
					} catch (Throwable failure) {
						e = failure;
						break;
					}
					long position = cursor.index;
					long seed = AuthorizationRequestUrl.readSeed;
					long mixed;
					try {
						// The mixing method receives the char code, the position, readSeed and
						// key, so its result can depend on position, seed and key as well as on
						// the stored char.
						Object[] mixArgs = new Object[4];
						mixArgs[3] = (int) key;
						mixArgs[2] = seed;
						mixArgs[1] = position;
						mixArgs[0] = charCode;
						Object mixMethod = ReflectionCache.methodCache.get(1763194945);
						if (mixMethod == null) {
							Class mixClass = (Class) ReflectionCache.loadClass(1866
									- TextUtils.getOffsetBefore("", 0), Color.alpha(0) + 16,
									(char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
							byte valueArg = (byte) 0;
							byte lengthArg = (byte) valueArg;
							Object[] methodName = new Object[1];
							decodeBytesC(valueArg, lengthArg, (byte) lengthArg, methodName);
							mixMethod = mixClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
							ReflectionCache.methodCache.put(1763194945, mixMethod);
						}
						mixed = (Long) ((Method) mixMethod).invoke(null, mixArgs);
					} catch (Throwable failure) {
						e = failure;
						break;
					}
					// Stored at the index captured before the advance, so the write goes to the
					// correct slot even though the cursor moves next.
					values[index] = mixed;
					try {
						Object[] advanceArgs = {cursor, cursor};
						Object advance = ReflectionCache.methodCache.get(-1923202327);
						if (advance == null) {
							int classId = 428 - TextUtils.indexOf("", "", 0, 0);
							int nameLength = Color.green(0) + 22;
							float length1 = PointF.length(0.0F, 0.0F);
							advance = ((Class) ReflectionCache.loadClass(classId, nameLength,
									(char) (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)))
									.getMethod("", Object.class, Object.class);
							ReflectionCache.methodCache.put(-1923202327, advance);
						}
						((Method) advance).invoke(null, advanceArgs);
						// Goes back to the top of the first loop for the next position.
						continue;
					} catch (Throwable failure) {
						e = failure;
					}
				}
				break;
			}
			// Reflective invoke wraps exceptions thrown by the target method in
			// InvocationTargetException. Unwrapping rethrows the original exception, while
			// failures from the lookup itself, casts or unboxing have no cause and are rethrown as
			// they are.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		} catch (Throwable undeclared) {
			// sneakyThrow lets a checked throwable leave a method that declares none.
			throw sneakyThrow(undeclared);
		}
	}

	public AuthorizationRequestUrl(
			String end,
			String appId,
			Collection<String> responseTypesSet) {
		// GenericUrl parses the endpoint string here, so the fragment check below sees any part
		// after '#'.
		super(end);
		boolean noFragment;
		if (getFragment() == null) {
			int step = counterB + 79;
			counterA = step % 128;
			if (step % 2 == 0) {
				int i = 2 % 2;
			}
			noFragment = true;
		} else {
			noFragment = false;
		}
		// checkArgument throws IllegalArgumentException when the parsed endpoint has a fragment,
		// before any parameter is set.
		Preconditions.checkArgument(noFragment);
		// A null appId makes setClientId throw NullPointerException. That happens only after the
		// fragment check, so a URL with a fragment is reported first.
		setClientId(appId);
		// Response types are joined into one string here, and the getter later returns that
		// string.
		setResponseTypes(responseTypesSet);
		int step = counterA + 45;
		counterB = step % 128;
		if (step % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	public final String getResponseTypes() {
		int i = 2 % 2;
		int counter = AuthorizationRequestUrl.counterA;
		int step = counter + 51;
		counterB = step % 128;
		int parity = step % 2;
		// Returns the joined string stored by setResponseTypes.
		String ret = responseTypes;
		int next = counter + 41;
		counterB = next % 128;
		if (next % 2 == 0) {
			int trap = 12 / 0;
		}
		return ret;
	}

	public AuthorizationRequestUrl setResponseTypes(
			Collection<String> responseTypesSet) {
		int i = 2 % 2;
		int step = counterB + 23;
		counterA = step % 128;
		// Joiner concatenates the elements in the collection's iteration order into the single
		// response_type value.
		responseTypes = Joiner.on(step % 2 != 0 ? 'Y' : ' ').join(responseTypesSet);
		int next = counterA + 15;
		counterB = next % 128;
		if (next % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return this;
	}

	public final String getRedirectUri() {
		int i = 2 % 2;
		int step = counterB + 81;
		int next = step % 128;
		counterA = next;
		if (step % 2 != 0) {
			throw null;
		}
		// Returns the redirect URI exactly as setRedirectUri stored it.
		String ret = redirectUri;
		next += 55;
		counterB = next % 128;
		int parity = next % 2;
		return ret;
	}

	public AuthorizationRequestUrl setRedirectUri(String uri) {
		int i = 2 % 2;
		int step = counterA + 111;
		counterB = step % 128;
		int parity = step % 2;
		// No check is made, so null clears the parameter.
		redirectUri = uri;
		if (parity == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return this;
	}

	public final String getScopes() {
		int i = 2 % 2;
		int counter = AuthorizationRequestUrl.counterA;
		int step = counter + 11;
		counterB = step % 128;
		int parity = step % 2;
		// Returns the joined scope string, or null when no scopes were set or an empty collection
		// was given.
		String ret = scopes;
		int next = counter + 85;
		counterB = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return ret;
	}

	public AuthorizationRequestUrl setScopes(Collection<String> scopesSet) {
		int i = 2 % 2;
		int counter = AuthorizationRequestUrl.counterA;
		int step = counter + 83;
		counterB = step % 128;
		int parity = step % 2;
		String str;
		// A null collection and an empty one both store null. For example, ["email", "profile"] is
		// stored as "email profile", while [] is stored as null.
		if (scopesSet != null) {
			counter += 69;
			counterB = counter % 128;
			if (counter % 2 == 0) {
				scopesSet.iterator().hasNext();
				((Object) null).hashCode();
				throw null;
			}
			// Checking with a fresh iterator avoids storing an empty joined string for an empty
			// collection.
			if (scopesSet.iterator().hasNext()) {
				str = Joiner.on(' ').join(scopesSet);
			} else {
				str = null;
			}
		} else {
			str = null;
		}
		scopes = str;
		int next = counterB + 11;
		AuthorizationRequestUrl.counterA = next % 128;
		if (next % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return this;
	}

	public final String getClientId() {
		int i = 2 % 2;
		int counter = counterB;
		int step = counter + 111;
		counterA = step % 128;
		int parity = step % 2;
		// Returns the client id, which is non-null whenever setClientId set it.
		String ret = clientId;
		int next = counter + 57;
		counterA = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return ret;
	}

	public AuthorizationRequestUrl setClientId(String id) {
		int i = 2 % 2;
		int step = counterB + 59;
		counterA = step % 128;
		int parity = step % 2;
		// checkNotNull returns its argument, so the field is assigned only for a non-null id. A
		// null id throws NullPointerException and leaves the previous value in place.
		clientId = Preconditions.checkNotNull(id);
		int next = counterB + 65;
		counterA = next % 128;
		if (next % 2 != 0) {
			int trap = 34 / 0;
		}
		return this;
	}

	public final String getState() {
		// The state is returned only after a check. Labeled blocks route control: break cacheValid
		// leads to the reuse path, break needsRebuild to the rebuild path, break tableReady to the
		// final table check, and break invokeFailed to the unwrap-and-rethrow at the end.
		try {
			int i = 2 % 2;
			int counter = AuthorizationRequestUrl.counterA;
			int step = counter + 67;
			counterB = step % 128;
			if (step % 2 == 0) {
				int trap = 15 / 0;
			}
			counter += 23;
			counterB = counter % 128;
			int parity = counter % 2;
			Throwable e;
			invokeFailed: {
				byte[] bytes;
				Object[] table;
				tableReady: {
					needsRebuild: {
						cacheValid: {
							checkFailed: {
								Exception error;
								try {
									if (parity != 0) {
										int classId = 549 - KeyEvent.keyCodeFromString("");
										long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
										// The loaded class holds a static long field, named by
										// decodeBytesA. That field is the stamp that a rebuild
										// writes at its end.
										Class fieldClass = (Class) ReflectionCache.loadClass(classId,
												(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
												+ 18, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
										bytes = BYTES_A;
										byte indexArg = (byte) (bytes[24] - 1);
										byte valueArg = (byte) indexArg;
										Object[] fieldName = new Object[1];
										decodeBytesA(indexArg, valueArg, (byte) (valueArg | 0x27), fieldName);
										long stamp = fieldClass.getField((String) fieldName[0]).getLong(null);
										// A stamp of -1 skips the comparison and forces a rebuild.
										if (stamp != -1L) {
											int nameLength = 22 - KeyEvent.normalizeMetaState(0);
											char nameKey = (char) (38166 - KeyEvent.normalizeMetaState(0));
											long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
											int nameOffset = packedPositionForGroup < 0L ? -1
													: packedPositionForGroup == 0L ? 0 : 1;
											Object[] className = new Object[1];
											// The class that supplies the current value is named
											// by decoding 22 characters from charTable. Its
											// no-argument static method is named by a second
											// decodeChars call.
											decodeChars(nameLength, nameKey, nameOffset, className);
											Class<?> checkClass = Class.forName((String) className[0]);
											long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
											int methodLength = 16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
											long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0,
													0);
											char methodKey = (char) (55228 - (packedPositionForChild1 < 0L ? -1
													: packedPositionForChild1 == 0L ? 0 : 1));
											int methodOffset = 22 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
											Object[] methodName = new Object[1];
											decodeChars(methodLength, methodKey, methodOffset, methodName);
											// The cached table is reused while the current value
											// exceeds the stamp by at most 2036. For example, a
											// stamp of 10000 and a current value of 12036 reuse
											// the table, while 12037 leads to a rebuild; a current
											// value below the stamp also reuses it.
											if (stamp + 2036L >= ((Long) checkClass.getDeclaredMethod((String) methodName[0]).invoke(null))
													.longValue()) {
												break cacheValid;
											}
										}
										// Reached when there is no stamp or the stamp is too old.
										break needsRebuild;
									}
									Class fieldClass = (Class) ReflectionCache.loadClass(549
											- View.combineMeasuredStates(0, 0), 17 - Drawable.resolveOpacity(0, 0),
											(char) Gravity.getAbsoluteGravity(0, 0));
									byte indexArg = (byte) (BYTES_A[24] - 1);
									byte valueArg = (byte) indexArg;
									Object[] fieldName = new Object[1];
									decodeBytesA(indexArg, valueArg, (byte) (valueArg | 0x27), fieldName);
									fieldClass.getField((String) fieldName[0]).getLong(null);
								} catch (Exception caught) {
									error = caught;
									break checkFailed;
								}
								try {
									try {
										throw null;
									} catch (Exception caught) {
										error = caught;
									}
								} catch (Throwable caught) {
									throw caught;
								}
							}
							throw new RuntimeException();
						}
						// Reuse path. Both parity branches do the same work and differ only in how
						// the loadClass arguments are derived.
						int reuseStep = AuthorizationRequestUrl.counterA + 37;
						counterB = reuseStep % 128;
						Object result;
						if (reuseStep % 2 == 0) {
							Class holderClass = (Class) ReflectionCache.loadClass(549
									- (ViewConfiguration.getEdgeSlop() >> 16), View.resolveSize(0, 0) + 17,
									(char) (-1 - TextUtils.indexOf("", '0', 0)));
							byte indexArg = (byte) -bytes[62];
							byte lengthArg = (byte) (bytes[24] - 1);
							Object[] fieldName = new Object[1];
							decodeBytesA(indexArg, (byte) (indexArg - 1), lengthArg, fieldName);
							// The cached object is read from a static field whose name is decoded
							// with the same decodeBytesA argument pattern as the field the rebuild
							// stores its table into.
							Object cached = holderClass.getField((String) fieldName[0]).get(null);
							try {
								Object[] hashArgs = new Object[2];
								hashArgs[1] = 0;
								hashArgs[0] = 2068257894;
								Object hashMethod = ReflectionCache.methodCache.get(1385545363);
								if (hashMethod == null) {
									Class hashClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getPressedStateDuration()
											>> 16) + 549, Color.green(0) + 17, (char) View.resolveSize(0, 0));
									byte hashIndexArg = (byte) -bytes[15];
									byte hashValueArg = (byte) bytes[6];
									Object[] hashName = new Object[1];
									decodeBytesA(hashIndexArg, hashValueArg, (byte) (hashValueArg | 0x12), hashName);
									hashMethod = hashClass.getMethod((String) hashName[0], int.class, int.class);
									ReflectionCache.methodCache.put(1385545363, hashMethod);
								}
								// Hashes the fixed pair (2068257894, 0) with a static method that
								// takes two ints.
								int hash = (Integer) ((Method) hashMethod).invoke(null, hashArgs);
								Object[] lookupArgs = new Object[2];
								lookupArgs[1] = hash;
								lookupArgs[0] = cached;
								Object lookupMethod = ReflectionCache.methodCache.get(-928017605);
								if (lookupMethod == null) {
									long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
									lookupMethod = ((Class) ReflectionCache.loadClass((packedPositionForChild < 0L
											? -1 : packedPositionForChild == 0L ? 0 : 1) + 2306,
											16 - (KeyEvent.getMaxKeyCode() >> 16),
											(char) (Drawable.resolveOpacity(0, 0) + 12249)))
											.getMethod("IconCompatParcelizer", Object[].class, int.class);
									ReflectionCache.methodCache.put(-928017605, lookupMethod);
								}
								// The cached object and the hash go to the static
								// IconCompatParcelizer(Object[], int) of another loaded class, and
								// its result becomes the table.
								result = ((Method) lookupMethod).invoke(null, lookupArgs);
							} catch (Throwable failure) {
								e = failure;
								break invokeFailed;
							}
						} else {
							Class holderClass = (Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0)
									+ 549, (android.os.Process.myTid() >> 22) + 17,
									(char) KeyEvent.keyCodeFromString(""));
							byte indexArg = (byte) -bytes[62];
							byte lengthArg = (byte) (bytes[24] - 1);
							Object[] fieldName = new Object[1];
							decodeBytesA(indexArg, (byte) (indexArg - 1), lengthArg, fieldName);
							Object cached = holderClass.getField((String) fieldName[0]).get(null);
							try {
								Object[] hashArgs = new Object[2];
								hashArgs[1] = 0;
								hashArgs[0] = 2068257894;
								Object hashMethod = ReflectionCache.methodCache.get(1385545363);
								if (hashMethod == null) {
									Class hashClass = (Class) ReflectionCache.loadClass(549
											- Color.argb(0, 0, 0, 0), 17 - (ViewConfiguration.getScrollBarSize() >> 8),
											(char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
									byte hashIndexArg = (byte) -bytes[15];
									byte hashValueArg = (byte) bytes[6];
									Object[] hashName = new Object[1];
									decodeBytesA(hashIndexArg, hashValueArg, (byte) (hashValueArg | 0x12), hashName);
									hashMethod = hashClass.getMethod((String) hashName[0], int.class, int.class);
									ReflectionCache.methodCache.put(1385545363, hashMethod);
								}
								int hash = (Integer) ((Method) hashMethod).invoke(null, hashArgs);
								Object[] lookupArgs = new Object[2];
								lookupArgs[1] = hash;
								lookupArgs[0] = cached;
								Object lookupMethod = ReflectionCache.methodCache.get(-928017605);
								if (lookupMethod == null) {
									long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
									float maxVolume = AudioTrack.getMaxVolume();
									lookupMethod = ((Class) ReflectionCache.loadClass(2305
											- (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
											17 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
											(char) (12249 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))))
											.getMethod("IconCompatParcelizer", Object[].class, int.class);
									ReflectionCache.methodCache.put(-928017605, lookupMethod);
								}
								result = ((Method) lookupMethod).invoke(null, lookupArgs);
							} catch (Throwable failure) {
								e = failure;
								break invokeFailed;
							}
						}
						try {
							// A result that is not an Object[] throws ClassCastException here,
							// which goes to invokeFailed and is rethrown.
							table = (Object[]) result;
							break tableReady;
						} catch (Throwable failure) {
							e = failure;
							break invokeFailed;
						}
					}
					// Rebuild path. It first fetches a Context from a no-argument static method of
					// a class whose name is decoded here.
					int holderLength = View.MeasureSpec.getSize(0) + 26;
					char holderKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
					float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					int holderOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 37;
					Object[] holderName = new Object[1];
					decodeChars(holderLength, holderKey, holderOffset, holderName);
					Class<?> contextSource = Class.forName((String) holderName[0]);
					int getterLength = Gravity.getAbsoluteGravity(0, 0) + 18;
					char getterKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
					int getterOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 63;
					Object[] getterName = new Object[1];
					decodeChars(getterLength, getterKey, getterOffset, getterName);
					// Passing null as the varargs array means the method is called with no
					// arguments.
					Context context = (Context) contextSource.getMethod((String) getterName[0]).invoke(null, null);
					if (context != null) {
						// Only the application context is used from here on. A null context is
						// passed on as null and later skips the store step.
						context = context.getApplicationContext();
					}
					int codeClassLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 16;
					char codeClassKey = (char) TextUtils.indexOf("", "");
					int codeClassOffset = 81 - (ViewConfiguration.getScrollBarSize() >> 8);
					Object[] codeClassName = new Object[1];
					decodeChars(codeClassLength, codeClassKey, codeClassOffset, codeClassName);
					Class<?> codeSource = Class.forName((String) codeClassName[0]);
					long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
					int codeMethodLength = 15 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
					float complexToFloat = TypedValue.complexToFloat(0);
					char codeMethodKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
					long elapsedRealtime = SystemClock.elapsedRealtime();
					int codeMethodOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 96;
					Object[] codeMethodName = new Object[1];
					decodeChars(codeMethodLength, codeMethodKey, codeMethodOffset, codeMethodName);
					// An int is derived from this object by a static method that takes an Object,
					// and it is passed into the verify call.
					int objectCode = ((Integer) codeSource.getMethod((String) codeMethodName[0], Object.class).invoke(null, this)).intValue();
					int partLength0 = KeyEvent.keyCodeFromString("") + 64;
					char partKey0 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
					int partOffset0 = Color.blue(0) + 113;
					// The 35-entry parts array is filled in order, each entry from one decodeChars
					// call over its own slice of charTable with its own key.
					String[] parts = new String[35];
					Object[] partOut0 = new Object[1];
					decodeChars(partLength0, partKey0, partOffset0, partOut0);
					parts[0] = (String) partOut0[0];
					int partLength1 = KeyEvent.normalizeMetaState(0) + 64;
					char partKey1 = (char) View.resolveSizeAndState(0, 0, 0);
					int partOffset1 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 177;
					Object[] partOut1 = new Object[1];
					decodeChars(partLength1, partKey1, partOffset1, partOut1);
					parts[1] = (String) partOut1[0];
					int partLength2 = 63 - TextUtils.lastIndexOf("", '0');
					char partKey2 = (char) Drawable.resolveOpacity(0, 0);
					int partOffset2 = 241 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
					Object[] partOut2 = new Object[1];
					decodeChars(partLength2, partKey2, partOffset2, partOut2);
					parts[2] = (String) partOut2[0];
					int partLength3 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 64;
					char partKey3 = (char) (60322 - android.os.Process.getGidForName(""));
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					int partOffset3 = 306 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
					Object[] partOut3 = new Object[1];
					decodeChars(partLength3, partKey3, partOffset3, partOut3);
					parts[3] = (String) partOut3[0];
					float scrollFriction = ViewConfiguration.getScrollFriction();
					int partLength4 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 63;
					char partKey4 = (char) TextUtils.getOffsetBefore("", 0);
					long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					int partOffset4 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 368;
					Object[] partOut4 = new Object[1];
					decodeChars(partLength4, partKey4, partOffset4, partOut4);
					parts[4] = (String) partOut4[0];
					int partLength5 = 112 - AndroidCharacter.getMirror('0');
					char partKey5 = (char) (TextUtils.indexOf("", "") + 47374);
					int partOffset5 = 432 - TextUtils.indexOf("", '0', 0, 0);
					Object[] partOut5 = new Object[1];
					decodeChars(partLength5, partKey5, partOffset5, partOut5);
					parts[5] = (String) partOut5[0];
					long elapsedRealtime1 = SystemClock.elapsedRealtime();
					int partLength6 = 65 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1);
					char partKey6 = (char) (TextUtils.indexOf("", "", 0) + 7797);
					int partOffset6 = 496 - (byte) KeyEvent.getModifierMetaStateMask();
					Object[] partOut6 = new Object[1];
					decodeChars(partLength6, partKey6, partOffset6, partOut6);
					parts[6] = (String) partOut6[0];
					int partLength7 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 64;
					long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
					char partKey7 = (char) ((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1)
							+ 7950);
					int partOffset7 = Drawable.resolveOpacity(0, 0) + 561;
					Object[] partOut7 = new Object[1];
					decodeChars(partLength7, partKey7, partOffset7, partOut7);
					parts[7] = (String) partOut7[0];
					int partLength8 = 64 - View.getDefaultSize(0, 0);
					char partKey8 = (char) View.resolveSizeAndState(0, 0, 0);
					int partOffset8 = Color.alpha(0) + 625;
					Object[] partOut8 = new Object[1];
					decodeChars(partLength8, partKey8, partOffset8, partOut8);
					parts[8] = (String) partOut8[0];
					int partLength9 = View.resolveSize(0, 0) + 64;
					char partKey9 = (char) (View.MeasureSpec.getSize(0) + 58603);
					int partOffset9 = 688 - (byte) KeyEvent.getModifierMetaStateMask();
					Object[] partOut9 = new Object[1];
					decodeChars(partLength9, partKey9, partOffset9, partOut9);
					parts[9] = (String) partOut9[0];
					float complexToFloat1 = TypedValue.complexToFloat(0);
					int partLength10 = (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 64;
					long uptimeMillis = SystemClock.uptimeMillis();
					char partKey10 = (char) (3942 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
					long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
					int partOffset10 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 752;
					Object[] partOut10 = new Object[1];
					decodeChars(partLength10, partKey10, partOffset10, partOut10);
					parts[10] = (String) partOut10[0];
					int partLength11 = 63 - (byte) KeyEvent.getModifierMetaStateMask();
					char partKey11 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
					int partOffset11 = Color.rgb(0, 0, 0) + 16778033;
					Object[] partOut11 = new Object[1];
					decodeChars(partLength11, partKey11, partOffset11, partOut11);
					parts[11] = (String) partOut11[0];
					int partLength12 = (ViewConfiguration.getEdgeSlop() >> 16) + 64;
					char partKey12 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
					long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
					int partOffset12 = 880 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1);
					Object[] partOut12 = new Object[1];
					decodeChars(partLength12, partKey12, partOffset12, partOut12);
					parts[12] = (String) partOut12[0];
					int partLength13 = (ViewConfiguration.getLongPressTimeout() >> 16) + 64;
					char partKey13 = (char) (35237 - (ViewConfiguration.getJumpTapTimeout() >> 16));
					int partOffset13 = android.os.Process.getGidForName("") + 946;
					Object[] partOut13 = new Object[1];
					decodeChars(partLength13, partKey13, partOffset13, partOut13);
					parts[13] = (String) partOut13[0];
					long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
					int partLength14 = 63 - (packedPositionForChild2 < 0L ? -1 : packedPositionForChild2 == 0L ? 0 : 1);
					char partKey14 = (char) (64804 - View.MeasureSpec.getMode(0));
					int partOffset14 = Color.alpha(0) + 1009;
					Object[] partOut14 = new Object[1];
					decodeChars(partLength14, partKey14, partOffset14, partOut14);
					parts[14] = (String) partOut14[0];
					int partLength15 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 64;
					char partKey15 = (char) KeyEvent.getDeadChar(0, 0);
					int partOffset15 = 1072 - TextUtils.lastIndexOf("", '0', 0);
					Object[] partOut15 = new Object[1];
					decodeChars(partLength15, partKey15, partOffset15, partOut15);
					parts[15] = (String) partOut15[0];
					float minVolume = AudioTrack.getMinVolume();
					int partLength16 = 64 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
					char partKey16 = (char) (KeyEvent.getDeadChar(0, 0) + 10126);
					int partOffset16 = 1137 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
					Object[] partOut16 = new Object[1];
					decodeChars(partLength16, partKey16, partOffset16, partOut16);
					parts[16] = (String) partOut16[0];
					int partLength17 = (android.os.Process.myTid() >> 22) + 64;
					char partKey17 = (char) (35643 - KeyEvent.normalizeMetaState(0));
					int partOffset17 = AndroidCharacter.getMirror('0') + 1153;
					Object[] partOut17 = new Object[1];
					decodeChars(partLength17, partKey17, partOffset17, partOut17);
					parts[17] = (String) partOut17[0];
					int partLength18 = TextUtils.lastIndexOf("", '0') + 65;
					double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					char partKey18 = (char) (34253
							- (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
					int partOffset18 = 1265 - TextUtils.indexOf("", "");
					Object[] partOut18 = new Object[1];
					decodeChars(partLength18, partKey18, partOffset18, partOut18);
					parts[18] = (String) partOut18[0];
					int partLength19 = 64 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
					char partKey19 = (char) (19995 - TextUtils.lastIndexOf("", '0'));
					int partOffset19 = 1329 - TextUtils.getTrimmedLength("");
					Object[] partOut19 = new Object[1];
					decodeChars(partLength19, partKey19, partOffset19, partOut19);
					parts[19] = (String) partOut19[0];
					int partLength20 = 63 - TextUtils.lastIndexOf("", '0');
					char partKey20 = (char) (49131 - ExpandableListView.getPackedPositionChild(0L));
					long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
					int partOffset20 = (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) + 1392;
					Object[] partOut20 = new Object[1];
					decodeChars(partLength20, partKey20, partOffset20, partOut20);
					parts[20] = (String) partOut20[0];
					int partLength21 = 64 - Gravity.getAbsoluteGravity(0, 0);
					char partKey21 = (char) (MotionEvent.axisFromString("") + 1);
					int partOffset21 = AndroidCharacter.getMirror('0') + 1409;
					Object[] partOut21 = new Object[1];
					decodeChars(partLength21, partKey21, partOffset21, partOut21);
					parts[21] = (String) partOut21[0];
					int partLength22 = 63 - TextUtils.lastIndexOf("", '0', 0);
					float length = PointF.length(0.0F, 0.0F);
					char partKey22 = (char) (7660 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
					int partOffset22 = (ViewConfiguration.getLongPressTimeout() >> 16) + 1521;
					Object[] partOut22 = new Object[1];
					decodeChars(partLength22, partKey22, partOffset22, partOut22);
					parts[22] = (String) partOut22[0];
					long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
					int partLength23 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 63;
					float length1 = PointF.length(0.0F, 0.0F);
					char partKey23 = (char) (60323 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1));
					int partOffset23 = TextUtils.getCapsMode("", 0, 0) + 305;
					Object[] partOut23 = new Object[1];
					decodeChars(partLength23, partKey23, partOffset23, partOut23);
					parts[23] = (String) partOut23[0];
					int partLength24 = TextUtils.getCapsMode("", 0, 0) + 64;
					char partKey24 = (char) (2887 - TextUtils.indexOf("", '0'));
					int partOffset24 = 1585 - ExpandableListView.getPackedPositionGroup(0L);
					Object[] partOut24 = new Object[1];
					decodeChars(partLength24, partKey24, partOffset24, partOut24);
					parts[24] = (String) partOut24[0];
					float length2 = PointF.length(0.0F, 0.0F);
					int partLength25 = (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1) + 64;
					char partKey25 = (char) (ImageFormat.getBitsPerPixel(0) + 19125);
					int partOffset25 = 1649 - TextUtils.indexOf("", "");
					Object[] partOut25 = new Object[1];
					decodeChars(partLength25, partKey25, partOffset25, partOut25);
					parts[25] = (String) partOut25[0];
					int partLength26 = 64 - TextUtils.getCapsMode("", 0, 0);
					char partKey26 = (char) Color.green(0);
					int partOffset26 = 1713 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
					Object[] partOut26 = new Object[1];
					decodeChars(partLength26, partKey26, partOffset26, partOut26);
					parts[26] = (String) partOut26[0];
					int partLength27 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 64;
					char partKey27 = (char) (21857 - KeyEvent.getDeadChar(0, 0));
					int partOffset27 = (KeyEvent.getMaxKeyCode() >> 16) + 1777;
					Object[] partOut27 = new Object[1];
					decodeChars(partLength27, partKey27, partOffset27, partOut27);
					parts[27] = (String) partOut27[0];
					int partLength28 = View.MeasureSpec.getSize(0) + 64;
					char partKey28 = (char) Drawable.resolveOpacity(0, 0);
					int partOffset28 = View.getDefaultSize(0, 0) + 1841;
					Object[] partOut28 = new Object[1];
					decodeChars(partLength28, partKey28, partOffset28, partOut28);
					parts[28] = (String) partOut28[0];
					int partLength29 = 63 - TextUtils.lastIndexOf("", '0');
					char partKey29 = (char) Drawable.resolveOpacity(0, 0);
					int partOffset29 = View.resolveSizeAndState(0, 0, 0) + 1905;
					Object[] partOut29 = new Object[1];
					decodeChars(partLength29, partKey29, partOffset29, partOut29);
					parts[29] = (String) partOut29[0];
					int partLength30 = 64 - View.MeasureSpec.getMode(0);
					char partKey30 = (char) TextUtils.getOffsetAfter("", 0);
					int partOffset30 = 1968 - (byte) KeyEvent.getModifierMetaStateMask();
					Object[] partOut30 = new Object[1];
					decodeChars(partLength30, partKey30, partOffset30, partOut30);
					parts[30] = (String) partOut30[0];
					int partLength31 = 64 - KeyEvent.keyCodeFromString("");
					float length3 = PointF.length(0.0F, 0.0F);
					char partKey31 = (char) (length3 > 0.0F ? 1 : length3 == 0.0F ? 0 : -1);
					int partOffset31 = (ViewConfiguration.getEdgeSlop() >> 16) + 2033;
					Object[] partOut31 = new Object[1];
					decodeChars(partLength31, partKey31, partOffset31, partOut31);
					parts[31] = (String) partOut31[0];
					int partLength32 = Color.blue(0) + 64;
					char partKey32 = (char) (30658 - TextUtils.indexOf("", '0'));
					int partOffset32 = 2097 - (ViewConfiguration.getPressedStateDuration() >> 16);
					Object[] partOut32 = new Object[1];
					decodeChars(partLength32, partKey32, partOffset32, partOut32);
					parts[32] = (String) partOut32[0];
					int partLength33 = 63 - TextUtils.indexOf("", '0', 0, 0);
					char partKey33 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
					int partOffset33 = 2161 - View.resolveSize(0, 0);
					Object[] partOut33 = new Object[1];
					decodeChars(partLength33, partKey33, partOffset33, partOut33);
					parts[33] = (String) partOut33[0];
					int partLength34 = 64 - TextUtils.getCapsMode("", 0, 0);
					char partKey34 = (char) (54871 - AndroidCharacter.getMirror('0'));
					int partOffset34 = 2225 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
					Object[] partOut34 = new Object[1];
					decodeChars(partLength34, partKey34, partOffset34, partOut34);
					parts[34] = (String) partOut34[0];
					try {
						// The verify call receives the context, the parts, the object code, 1 and
						// the same constant used in the reuse hash. It returns the Object[] table
						// whose first three entries are read below as int arrays.
						Object[] verifyArgs = new Object[5];
						verifyArgs[4] = 2068257894;
						verifyArgs[3] = 1;
						verifyArgs[2] = objectCode;
						verifyArgs[1] = parts;
						verifyArgs[0] = context;
						Object verifyMethod = ReflectionCache.methodCache.get(-1003703809);
						if (verifyMethod == null) {
							Class verifyClass = (Class) ReflectionCache.loadClass(android.os.Process.getGidForName("")
									+ 550, 17 - TextUtils.indexOf("", ""), (char) (-1 - MotionEvent.axisFromString("")));
							byte indexArg = (byte) -bytes[62];
							byte lengthArg = (byte) (bytes[24] - 1);
							Object[] verifyName = new Object[1];
							decodeBytesA(indexArg, (byte) (indexArg - 1), lengthArg, verifyName);
							verifyMethod = verifyClass.getMethod((String) verifyName[0], Context.class, String[].class, int.class, int.class,
									int.class);
							ReflectionCache.methodCache.put(-1003703809, verifyMethod);
						}
						table = (Object[]) ((Method) verifyMethod).invoke(null, verifyArgs);
					} catch (Throwable failure) {
						e = failure;
						break invokeFailed;
					}
					int secondCode = ((int[]) table[1])[0];
					int firstCode = ((int[]) table[0])[0];
					// The new table is cached and the stamp refreshed only when a context exists.
					// Without one nothing is stored, so the next call compares against the old
					// stamp.
					if (context != null) {
						int storeStep = AuthorizationRequestUrl.counterA + 7;
						counterB = storeStep % 128;
						int storeParity = storeStep % 2;
						Class storeClass = (Class) ReflectionCache.loadClass(549
								- (ViewConfiguration.getScrollBarSize() >> 8),
								17 - ExpandableListView.getPackedPositionType(0L),
								(char) View.MeasureSpec.makeMeasureSpec(0, 0));
						byte indexArg = (byte) -bytes[62];
						byte lengthArg = (byte) (bytes[24] - 1);
						Object[] storeName = new Object[1];
						decodeBytesA(indexArg, (byte) (indexArg - 1), lengthArg, storeName);
						// Stores the new table in the static field that the reuse path reads.
						storeClass.getField((String) storeName[0]).set(null, table);
						long timeValue;
						try {
							int timeClassLength = 21 - ExpandableListView.getPackedPositionChild(0L);
							char timeClassKey = (char) (38166 - TextUtils.getOffsetAfter("", 0));
							int normalizeMetaState = KeyEvent.normalizeMetaState(0);
							Object[] timeClassName = new Object[1];
							decodeChars(timeClassLength, timeClassKey, normalizeMetaState, timeClassName);
							Class<?> timeClass = Class.forName((String) timeClassName[0]);
							float complexToFloat2 = TypedValue.complexToFloat(0);
							int timeMethodLength = 15 - (complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1);
							char timeMethodKey = (char) (View.resolveSize(0, 0) + 55229);
							long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
							int timeMethodOffset = (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) + 21;
							Object[] timeMethodName = new Object[1];
							decodeChars(timeMethodLength, timeMethodKey, timeMethodOffset, timeMethodName);
							// The fresh value comes from a decoded class and method, and it
							// becomes the new stamp that the check at the top compares against.
							timeValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
						} catch (Exception failure) {
							// Any failure while fetching the fresh value becomes a
							// RuntimeException without a cause.
							throw new RuntimeException();
						}
						Long boxedTime = timeValue;
						int stampClassId = AndroidCharacter.getMirror('0') + 501;
						long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
						Class stampClass = (Class) ReflectionCache.loadClass(stampClassId,
								(currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) + 16,
								(char) (ViewConfiguration.getScrollBarSize() >> 8));
						byte stampIndexArg = (byte) (bytes[24] - 1);
						byte stampValueArg = (byte) stampIndexArg;
						Object[] stampName = new Object[1];
						decodeBytesA(stampIndexArg, stampValueArg, (byte) (stampValueArg | 0x27), stampName);
						// The stamp is stored as a boxed Long in the field named with the same
						// decodeBytesA arguments as the stamp read at the start. Field.set unboxes
						// it for a long field.
						stampClass.getField((String) stampName[0]).set(null, boxedTime);
					}
				}
				// Both paths meet here, and the call fails unless table[0][0] equals table[1][0].
				int expected = ((int[]) table[1])[0];
				if (((int[]) table[0])[0] != expected) {
					throw null;
				}
				// The third entry is hashed and passed with the table to IconCompatParcelizer. The
				// result is discarded, so only a failure in these calls affects getState.
				int tableCode = ((int[]) table[2])[0];
				try {
					Object[] hashArgs = new Object[2];
					hashArgs[1] = 0;
					hashArgs[0] = tableCode;
					Object hashMethod = ReflectionCache.methodCache.get(1385545363);
					if (hashMethod == null) {
						Class hashClass = (Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0) + 549,
								TextUtils.indexOf("", '0', 0) + 18,
								(char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
						byte hashIndexArg = (byte) -bytes[15];
						byte hashValueArg = (byte) bytes[6];
						Object[] hashName = new Object[1];
						decodeBytesA(hashIndexArg, hashValueArg, (byte) (hashValueArg | 0x12), hashName);
						hashMethod = hashClass.getMethod((String) hashName[0], int.class, int.class);
						ReflectionCache.methodCache.put(1385545363, hashMethod);
					}
					int hash = (Integer) ((Method) hashMethod).invoke(null, hashArgs);
					Object[] lookupArgs = new Object[2];
					lookupArgs[1] = hash;
					lookupArgs[0] = table;
					Object lookupMethod = ReflectionCache.methodCache.get(-928017605);
					if (lookupMethod == null) {
						int lookupClassId = Drawable.resolveOpacity(0, 0) + 2305;
						int lookupNameLength = 16 - (ViewConfiguration.getWindowTouchSlop() >> 8);
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						lookupMethod = ((Class) ReflectionCache.loadClass(lookupClassId, lookupNameLength,
								(char) (12250 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
								.getMethod("IconCompatParcelizer", Object[].class, int.class);
						ReflectionCache.methodCache.put(-928017605, lookupMethod);
					}
					((Method) lookupMethod).invoke(null, lookupArgs);
				} catch (Throwable failure) {
					e = failure;
					break invokeFailed;
				}
				int returnStep = counterB + 47;
				AuthorizationRequestUrl.counterA = returnStep % 128;
				if (returnStep % 2 != 0) {
					((Object) null).hashCode();
					throw null;
				}
				// The state parameter value as stored by setState, possibly null.
				return state;
			}
			// Reached from any reflective failure marked invokeFailed, and unwraps the target's
			// exception the same way decodeChars does.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public AuthorizationRequestUrl setState(String state) {
		int i = 2 % 2;
		int step = counterB + 27;
		counterA = step % 128;
		int parity = step % 2;
		// Stored without a check, and getState returns it only after its check passes.
		this.state = state;
		if (parity != 0) {
			throw null;
		}
		return this;
	}

	public AuthorizationRequestUrl set_3(String field,
			Object value) {
		int i = 2 % 2;
		int step = counterA + 27;
		counterB = step % 128;
		int parity = step % 2;
		// GenericData.set puts a value whose name matches an @Key name into that field and keeps
		// any other name as an extra parameter. The cast narrows the returned object back to this
		// type.
		AuthorizationRequestUrl n = (AuthorizationRequestUrl) super.set(field, value);
		if (parity == 0) {
			((Object) null).hashCode();
			throw null;
		}
		int next = counterA + 91;
		counterB = next % 128;
		int nextParity = next % 2;
		return n;
	}

	public AuthorizationRequestUrl clone_3() {
		int i = 2 % 2;
		int step = counterB + 89;
		counterA = step % 128;
		int parity = step % 2;
		// The cast assumes the superclass copy keeps this runtime class; if it does not, a
		// ClassCastException is thrown.
		AuthorizationRequestUrl n = (AuthorizationRequestUrl) super.clone_4();
		int next = counterA + 71;
		counterB = next % 128;
		if (next % 2 == 0) {
			int trap = 87 / 0;
		}
		return n;
	}

	// Builds a string from BYTES_A: index and value are offset, length is the output size minus five
	private static void decodeBytesA(short offset, short length, short state2,
			Object[] stringArray) {
		// The output has state2 + 5 bytes. The first byte is length + 77 truncated to a byte, and
		// each later byte adds the next entry of BYTES_A, starting at index offset + 4. For
		// example, offset 0, length 0 and state2 0 give five bytes: 77, then 77 plus BYTES_A[4],
		// and so on through BYTES_A[7].
		byte[] rv = BYTES_A;
		int i = offset + 4;
		int j = length + 77;
		int k = state2 + 5;
		byte[] res = new byte[k];
		int resIdx = 0;
		if (rv == null) {
			int start = i;
			i++;
			j = start + k;
		}
		while (true) {
			res[resIdx] = (byte) j;
			if (++resIdx == k) {
				// The hibyte constructor with 0 maps each byte to the char with that low byte, so
				// negative bytes become chars 0x80 to 0xFF.
				stringArray[0] = new String(res, 0);
				return;
			}
			byte delta = rv[i];
			i++;
			j += delta;
		}
	}

	// Builds a string from BYTES_J by subtracting successive bytes from a running value
	private static void decodeBytesC(short offset, short length, byte state2,
			Object[] stringArray) {
		// The output has length * 4 + 1 bytes. The first byte is 104 - 7 * offset, and each later
		// byte subtracts the BYTES_J entry at an index that starts at 4 - 2 * state2 and rises by
		// one. For example, length 1 writes five bytes.
		int i = 3 - state2 * 2;
		int j = 104 - offset * 7;
		byte[] res = BYTES_J;
		int k = length * 4;
		byte[] rv = new byte[k + 1];
		int resIdx;
		if (res == null) {
			j = k + -i;
			resIdx = 0;
		} else {
			resIdx = 0;
		}
		while (true) {
			rv[resIdx] = (byte) j;
			i++;
			// The stop check comes after the write at index k, which is why the buffer holds k + 1
			// bytes.
			if (resIdx == k) {
				stringArray[0] = new String(rv, 0);
				return;
			}
			resIdx++;
			j += -res[i];
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast is never checked and any throwable, checked or not, is thrown
		// as it is. The method never returns, and its RuntimeException return type lets callers
		// write throw sneakyThrow(x).
		throw (T) thrown;
	}
}
