/*
 * Decides whether a uid belongs to the Google Play Services package and whether that package is
 * Google public signed. isGooglePlayServicesUid first checks the pairing of uid and package name.
 * It then reaches a PackageInfo through two reflective calls whose class and method names are
 * rebuilt at runtime by decodeString, and hands that PackageInfo to GoogleSignatureVerifier.
 * decodeString undoes a two-character table cipher, using helper methods from MethodCache whose
 * names come from buildDecodeKey and the NAME_KEY bytes. Reflective failures are unwrapped to
 * their cause and rethrown through sneakyThrow, except a NameNotFoundException from the package
 * lookup, which yields false.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.wrappers.Wrappers;

import java.lang.reflect.Method;

import cipher.CipherState;
import cipher.MethodCache;

public final class UidVerifier {
	/**
	 * Bytes that buildDecodeKey adds up into helper method names; decodeString also reads
	 * NAME_KEY[3] as the seed for those calls.
	 */
	private static final byte[] NAME_KEY = {};
	private static final int NAME_KEY_OFFSET;
	/**
	 * Character grid read as table[row * width + column]; decodeString transforms a local copy on
	 * each call and does not reassign this field.
	 */
	private static char[] cipherTable;
	/**
	 * Passed through the same cached helper as the grid characters to give the grid width used in
	 * decodeString.
	 */
	private static char cipherKey;

	static {
		NAME_KEY_OFFSET = 26;
		cipherTable = new char[]{};
		cipherKey = '\u7395';
	}

	/**
	 * Returns false early when the uid does not map to the package, so no reflection runs for
	 * other uids.
	 */
	public static boolean isGooglePlayServicesUid(Context context, int i) {
		try {
			if (uidHasPackageName(context, i, "com.google.android.gms")) {
				Object receiver;
				try {
					// MeasureSpec.getMode(0) is 0, so this name is decoded with length 23, and
					// Color.alpha(0) is 0, so the shift byte is 78.
					int i2 = View.MeasureSpec.getMode(0) + 23;
					byte b = (byte) (78 - ExpandableListView.getPackedPositionGroup(0L));
					char[] cArr = new char[0];
					Object[] objArr = new Object[1];
					decodeString(i2, b, cArr, objArr);
					Class<?> cls = Class.forName((String) objArr[0]);
					i2 = View.getDefaultSize(0, 0) + 17;
					b = (byte) (117 - Color.alpha(0));
					cArr = new char[0];
					Object[] objArr2 = new Object[1];
					decodeString(i2, b, cArr, objArr2);
					receiver = cls.getMethod((String) objArr2[0], (Class<?>[]) null)
							.invoke(context, (Object[]) null);
				} catch (Throwable th) {
					// Method.invoke wraps exceptions thrown by the target, so the cause is
					// rethrown to expose the real failure; a throwable with no cause is rethrown
					// itself.
					Throwable cause = th.getCause();
					if (cause == null) {
						throw th;
					}
					throw cause;
				}
				PackageInfo packageInfo;
				try {
					// Arguments for the reflective (String, int) lookup: the package name and the
					// flags value 64.
					Object[] objArr2 = new Object[]{
							"com.google.android.gms", Integer.valueOf(64)
					};
					int i2 = 33 - (ViewConfiguration.getLongPressTimeout() >> 16);
					byte b = (byte) (9 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
					char[] cArr = new char[0];
					Object[] objArr3 = new Object[1];
					decodeString(i2, b, cArr, objArr3);
					Class<?> cls = Class.forName((String) objArr3[0]);
					i2 = 14 - ExpandableListView.getPackedPositionGroup(0L);
					b = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 70);
					cArr = new char[0];
					Object[] objArr4 = new Object[1];
					decodeString(i2, b, cArr, objArr4);
					packageInfo = (PackageInfo) cls
							.getMethod((String) objArr4[0], String.class, int.class)
							.invoke(receiver, objArr2);
				} catch (Throwable th2) {
					try {
						Throwable cause2 = th2.getCause();
						if (cause2 == null) {
							throw th2;
						}
						throw cause2;
					} catch (PackageManager.NameNotFoundException unused) {
						return false;
					}
				}
				// The verdict depends entirely on the signature check of the PackageInfo fetched
				// above.
				return GoogleSignatureVerifier.getInstance(context)
						.isGooglePublicSignedPackage(packageInfo);
			}
			return false;
		} catch (Throwable thrown) {
			// The original throwable, checked or not, leaves unchanged and is not wrapped.
			throw sneakyThrow(thrown);
		}
	}

	public static boolean uidHasPackageName(Context context, int i,
											String str) {
		// Delegates the whole check, so its result decides whether isGooglePlayServicesUid goes on
		// at all.
		return Wrappers.packageManager(context).zza(i, str);
	}

	// Decodes an obfuscated string of length i from cArr into objArr[0].
	private static void decodeString(int i, byte b, char[] cArr,
									 Object[] objArr) {
		try {
			CipherState state = new CipherState();
			// Transforming into a new array keeps cipherTable as it was, so repeated calls start
			// from the same table.
			char[] table = cipherTable;
			if (table != null) {
				int length = table.length;
				char[] transformed = new char[length];
				for (int i2 = 0; i2 < length; i2++) {
					try {
						Object[] args = {(int) table[i2]};
						// The helper is looked up by a fixed id, and MethodCache.create runs only
						// when get returns null, with a name from buildDecodeKey and a single int
						// parameter.
						Object method = MethodCache.get(-138941553);
						if (method == null) {
							int i3 = 14 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
							int i4 = 1584 - Color.red(0);
							char c = (char) (24611 - AndroidCharacter.getMirror('0'));
							byte b1 = NAME_KEY[3];
							byte b2 = (byte) (b1 - 1);
							method = MethodCache.create(i3, i4, c, -1435462927, false,
									buildDecodeKey(b2, (byte) (b2 | 0x35), (byte) (b1 - 1)),
									new Class[]{int.class});
						}
						transformed[i2] = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable th) {
						Throwable cause = th.getCause();
						if (cause == null) {
							throw th;
						}
						throw cause;
					}
				}
				table = transformed;
			}
			// Grid width, used below both as the row stride and as the modulus for column
			// wrapping.
			char width;
			try {
				Object[] args = {(int) cipherKey};
				Object method = MethodCache.get(-138941553);
				if (method == null) {
					int i3 = 14 - (KeyEvent.getMaxKeyCode() >> 16);
					float complexToFloat = TypedValue.complexToFloat(0);
					int i4 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1584;
					char c = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24563);
					byte b1 = NAME_KEY[3];
					byte b2 = (byte) (b1 - 1);
					method = MethodCache.create(i3, i4, c, -1435462927, false,
							buildDecodeKey(b2, (byte) (b2 | 0x35), (byte) (b1 - 1)),
							new Class[]{int.class});
				}
				width = (Character) ((Method) method).invoke(null, args);
			} catch (Throwable th) {
				Throwable cause = th.getCause();
				if (cause == null) {
					throw th;
				}
				throw cause;
			}
			char[] cArr4 = new char[i];
			int pairLength;
			// An odd length leaves the last character without a partner, so it is only shifted
			// down by b; for i = 5, pairLength is 4 and cArr4[4] = cArr[4] - b.
			if (i % 2 != 0) {
				pairLength = i - 1;
				cArr4[pairLength] = (char) (cArr[pairLength] - b);
			} else {
				pairLength = i;
			}
			if (pairLength > 1) {
				state.index = 0;
				while (state.index < pairLength) {
					state.first = cArr[state.index];
					state.second = cArr[state.index + 1];
					// Two identical characters cannot be placed as a pair in the grid, so each is
					// simply shifted down by b.
					if (state.first == state.second) {
						cArr4[state.index] = (char) (state.first - b);
						cArr4[state.index + 1] = (char) (state.second - b);
					} else {
						int intValue;
						try {
							Object[] args = new Object[]{
									state, state, (int) width,
									state, state, (int) width,
									state, state, (int) width,
									state, state, (int) width,
									state
							};
							Object method = MethodCache.get(1447777145);
							if (method == null) {
								int i3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 29;
								long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
								int i4 = 964
										- (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
								char c = (char) (14882 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
								byte b1 = NAME_KEY[3];
								byte b2 = (byte) (b1 - 1);
								method = MethodCache.create(i3, i4, c, 193735175, false,
										buildDecodeKey(b2, (byte) (b2 | 0x37), (byte) (b1 - 1)),
										new Class[]{Object.class, Object.class, int.class, Object.class,
												Object.class, int.class, Object.class, Object.class, int.class,
												Object.class, Object.class, int.class, Object.class});
							}
							intValue = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable th2) {
							Throwable cause2 = th2.getCause();
							if (cause2 == null) {
								throw th2;
							}
							throw cause2;
						}
						// When the helper result matches state.secondColumn, the first index comes
						// from a second helper and the second from secondRow * width +
						// secondColumn.
						if (intValue == state.secondColumn) {
							int intValue1;
							try {
								Object[] args = new Object[]{
										state, state, (int) width,
										(int) width, state, state,
										(int) width, (int) width, state,
										(int) width, state
								};
								Object method = MethodCache.get(-1781539278);
								if (method == null) {
									int i3 = 58 - (ViewConfiguration.getFadingEdgeLength() >> 16);
									long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
									int i4 = 1184 - (packedPositionForGroup < 0L ? -1
											: packedPositionForGroup == 0L ? 0 : 1);
									char c = (char) (TextUtils.lastIndexOf("", '0') + 58028);
									byte b1 = (byte) (NAME_KEY[3] - 1);
									byte b2 = (byte) b1;
									method = MethodCache.create(i3, i4, c, -938956980, false,
											buildDecodeKey(b1, b2, (byte) b2),
											new Class[]{Object.class, Object.class, int.class, int.class,
													Object.class, Object.class, int.class, int.class, Object.class,
													int.class, Object.class});
								}
								intValue1 = (Integer) ((Method) method).invoke(null, args);
							} catch (Throwable th3) {
								Throwable cause3 = th3.getCause();
								if (cause3 == null) {
									throw th3;
								}
								throw cause3;
							}
							int intValue2 = state.secondRow * width + state.secondColumn;
							cArr4[state.index] = table[intValue1];
							cArr4[state.index + 1] = table[intValue2];
						} else if (state.firstRow == state.secondRow) {
							state.firstColumn = (state.firstColumn + width - 1) % width;
							state.secondColumn = (state.secondColumn + width - 1) % width;
							int i5 = state.firstRow * width + state.firstColumn;
							int i6 = state.secondRow * width + state.secondColumn;
							cArr4[state.index] = table[i5];
							cArr4[state.index + 1] = table[i6];
						} else {
							int i7 = state.firstRow * width + state.secondColumn;
							int i8 = state.secondRow * width + state.firstColumn;
							cArr4[state.index] = table[i7];
							cArr4[state.index + 1] = table[i8];
						}
					}
					state.index += 2;
				}
			}
			// This pass XORs every character, including an unpaired last one, with the same
			// constant before the String is built.
			for (int i9 = 0; i9 < i; i9++) {
				cArr4[i9] = (char) (cArr4[i9] ^ 13722);
			}
			objArr[0] = new String(cArr4);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private UidVerifier() {
	}

	// Builds a method name from the bytes of NAME_KEY.
	private static String buildDecodeKey(short s, byte b, short s2) {
		byte[] bArr = NAME_KEY;
		// The first byte is b + 67, and each later byte adds NAME_KEY[i2] to the running total,
		// starting at index 4 - 3 * s2 and truncated to a byte.
		int i = b + 67;
		int i1 = s * 3;
		int i2 = 4 - s2 * 3;
		byte[] bArr2 = new byte[1 - i1];
		int last = 0 - i1;
		int i3 = -1;
		if (bArr == null) {
			i += i2;
			i2++;
			i3 = -1;
		}
		while (true) {
			i3++;
			bArr2[i3] = (byte) i;
			if (i3 == last) {
				// String(byte[], int hibyte) builds each char from its byte with a zero high byte,
				// so every char lies in 0 to 255.
				return new String(bArr2, 0);
			}
			i += bArr[i2];
			i2++;
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
