/*
 * Shows modal error and choice dialogs, builds text and line lists for entries, and opens browser
 * links picked from the user's answers. Most methods take a 64-bit key, either as one long or as a
 * short, int and char packed into one long. They XOR it with constants and split the result back
 * into 16-, 32- and 16-bit parts for o.a. Strings come from a static table that bury decodes
 * lazily; most other values come from reflective calls through call. Dialog results leave the
 * event-thread lambdas through a one-element array or a Ref, and checked exceptions are rethrown
 * unchanged through sneakyThrow.
 */
package com.intellij.ide.c.F;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.c.G.cA;
import com.intellij.ide.c.G.cN;
import com.intellij.ide.c.G.cR;
import com.intellij.ide.c.G.cY;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.o;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Each public method overrides a member of Z; several overloads share the name d and differ only
 * in parameter order, so the argument types pick the overload.
 */
public class D implements com.intellij.ide.c.Z {
	protected G d;

	/**
	 * Encoded entries filled once by the static initializer; bury indexes it with the same slot it
	 * uses for decodedStrings.
	 */
	private static final String[] baseStrings;
	/**
	 * Cache parallel to baseStrings: a null slot means that entry has not been decoded yet, and
	 * bury fills it on first use.
	 */
	private static final String[] decodedStrings;

	// Fills the encoded string table from two packed segment lists.
	static {
		// Both loops below append to this one array through the shared count, so the second list's
		// entries follow the first list's.
		String[] strings = new String[48];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		// Length of the first segment; each later segment's length is read from the character that
		// follows the previous segment.
		char segmentLength = '<';
		int position = -1;
		while (true) {
			// Steps over the length character. Trace with a first length of 60: position goes from
			// -1 to 0, the segment is [0, 60), position becomes 60, and if data is longer,
			// charAt(60) gives the next length and the next segment starts at 61.
			position++;
			// Segments of this list are decoded with seed 74; the second list uses seed 78.
			strings[count++] = decodeSegment(data.substring(position, position + segmentLength), 74);
			if ((position += segmentLength) >= dataLength) {
				break;
			}
			segmentLength = data.charAt(position);
		}
		data = "";
		dataLength = "".length();
		segmentLength = '\u001c';
		position = -1;
		while (true) {
			position++;
			strings[count++] = decodeSegment(data.substring(position, position + segmentLength), 78);
			if ((position += segmentLength) >= dataLength) {
				break;
			}
			segmentLength = data.charAt(position);
		}
		baseStrings = strings;
		// Same size as baseStrings, so a slot that is valid for one array is valid for the other.
		decodedStrings = new String[48];
	}

	/**
	 * XORs each character with seed ^ mask, where mask cycles with period 7 over the character
	 * position. Example: position 9 gives 9 % 7 = 2 and mask 10, so with seed 74 the character is
	 * XORed with 74 ^ 10 = 64. Because XOR is its own inverse, running the same seed over the
	 * output restores the input.
	 */
	private static String decodeSegment(final String segment, final int seed) {
		final char[] chars = segment.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 85;
					break;
				case 1:
					mask = 85;
					break;
				case 2:
					mask = 10;
					break;
				case 3:
					mask = 48;
					break;
				case 4:
					mask = 114;
					break;
				case 5:
					mask = 120;
					break;
				default:
					mask = 19;
					break;
			}
			chars[index] = (char) (chars[index] ^ (seed ^ mask));
			index++;
		} while (index < chars.length);
		// Interned, so equal entries share one instance.
		return new String(chars).intern();
	}

	/**
	 * Passes this and context to set on the object that o.c returns for a fixed constant and the
	 * given key; any failure is rethrown unchanged through sneakyThrow.
	 */
	public D(final long key, final G context) {
		try {
			o.c(-2913403357494405602L, key).set(this, context);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Shows a modal error dialog on the event dispatch thread and waits until it closes. The
	 * message and the title are both formatted from table entries. The outer catch discards any
	 * Throwable from the dialog path, so this method never throws to its caller.
	 */
	@Override
	public void d(final short keyHigh, final com.intellij.ide.c.x descriptor, final int keyMid, final char keyLow) {
		try {
			EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
				try {
					long dialogKey = 10605121612218L;
					// The key is XORed with a constant and split into the 16-bit high, 32-bit
					// middle and 16-bit low parts that o.a takes as (short, int, char). Example:
					// 0x0001_0000_0002_0003 splits into high 1 (>>> 48), middle 2 (<< 16 >>> 32,
					// bits 16 to 47) and low 3 (<< 48 >>> 48).
					long formatKey = dialogKey ^ 0xd8b3c31032cL;
					int formatHigh = (int) (formatKey >>> 48);
					int formatMid = (int) (formatKey << 16 >>> 32);
					int formatLow = (int) (formatKey << 48 >>> 48);
					// The parent is the shared JOptionPane root frame, not a particular project
					// window.
					Frame rootFrame = JOptionPane.getRootFrame();
					// Message and title use the same reflective method and an empty argument array
					// for the pattern; they differ only in the table entry bury selects.
					String message = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
							bury(-847367550 - 1843, -847367550 - -14512, (int) dialogKey), new Object[0]),
							o.d(-6278466105944005691L, dialogKey), null);
					String title = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
							bury(-847367550 - 1844, -847367550 - -5910, (int) dialogKey), new Object[0]),
							o.d(-6278466105944005691L, dialogKey), null);
					Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Shows a modal error dialog for a failure, built from table entries. Unlike the overload
	 * above, no outer catch surrounds invokeAndWaitIfNeeded, so a Throwable rethrown inside the
	 * lambda can reach the caller.
	 */
	@Override
	public void d(final com.intellij.ide.c.x descriptor, final short keyHigh, final cN error, final int keyMid, final char keyLow) {
		EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
			try {
				long dialogKey = 121995501926395L;
				long formatKey = dialogKey ^ 0x6ada443edd6dL;
				int formatHigh = (int) (formatKey >>> 48);
				int formatMid = (int) (formatKey << 16 >>> 32);
				int formatLow = (int) (formatKey << 48 >>> 48);
				com.intellij.ide.c.Q[] flags = t.d();
				Throwable cause = error.getCause();
				String errorMessage;
				// The cause's message is used when t.d() returns non-null or a cause exists; only
				// when both are null does it fall back to the error's own message.
				if (flags != null || cause != null) {
					errorMessage = cause.getMessage();
				} else {
					errorMessage = error.getMessage();
				}
				Frame rootFrame = JOptionPane.getRootFrame();
				String message = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
						bury(-1250801010 - 21890, 1250801010 + 27850, (int) dialogKey), new Object[]{}),
						o.d(8547567136702168452L, dialogKey), null);
				String title = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
						bury(-1250801010 - 21889, -1250801010 + -(char) -26206, (int) dialogKey), new Object[0]),
						o.d(8547567136702168452L, dialogKey), null);
				Messages.showMessageDialog(rootFrame, message, title, Messages.getErrorIcon());
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		});
	}

	/**
	 * Builds a List of text lines for entry along one of two paths. When t.d() is null and entry
	 * is not a cY, lines are joined in one StringBuilder and converted at the end. Otherwise a
	 * registry taken from the owner is queried, and lines are added to list one at a time before
	 * the list is converted. The signs of keyHigh and keyMid steer which table entries are used.
	 */
	@Override
	public List d(final short keyHigh, final int keyMid, final com.intellij.ide.c.x descriptor, final com.intellij.d.c.e entry,
			final char keyLow) {
		try {
			// Reassembles the 64-bit key from its three parts. Example: keyHigh 1, keyMid 2 and
			// keyLow 3 give 0x0001_0000_0002_0003; the << 32 >>> 16 on keyMid drops its sign
			// extension and zero-fills bits 48 to 63, so a negative keyMid cannot spill into
			// keyHigh's bits.
			long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			long ownerKey = key ^ 0x5a42226b6e41L;
			long nameKey = key ^ 0x4aae7ff8b7fL;
			int nameHigh = (int) (nameKey >>> 48);
			int nameMid = (int) (nameKey << 16 >>> 32);
			int nameLow = (int) (nameKey << 48 >>> 48);
			long requestDateKey = key ^ 0x1890a6bf0da7L;
			long requestKey = key ^ 0x4f70dbacc811L;
			long queryKey = key ^ 0x6068a68da63dL;
			int queryHigh = (int) (queryKey >>> 48);
			int queryMid = (int) (queryKey << 16 >>> 32);
			int queryLow = (int) (queryKey << 48 >>> 48);
			long formatKey = key ^ 0x5d1ab6475ecL;
			int formatHigh = (int) (formatKey >>> 48);
			int formatMid = (int) (formatKey << 16 >>> 32);
			int formatLow = (int) (formatKey << 48 >>> 48);
			long entryDateKey = key ^ 0x1910ead1985dL;
			long storedDateKey = key ^ 0x6edd782be780L;
			long textKey = key ^ 0x464ce247a38L;
			long primaryStateKey = key ^ 0x4748cbd7fb66L;
			int primaryHigh = (int) (primaryStateKey >>> 48);
			int primaryMid = (int) (primaryStateKey << 16 >>> 32);
			int primaryLow = (int) (primaryStateKey << 48 >>> 48);
			long secondaryStateKey = key ^ 0x6fe5e29fdad2L;
			long extraStateKey = key ^ 0x616906a73d77L;
			com.intellij.ide.c.Q[] flags = t.d();
			ArrayList list = new ArrayList<>();
			// First path: the builder collects an optional state or date line and the entry's
			// text, and the final call turns builder's content into the returned List.
			if (flags == null && !(entry instanceof cY)) {
				StringBuilder builder = new StringBuilder();
				Date entryDate = (Date) call(o.a(entryDateKey), o.d(-2488762675370459588L, key), entry);
				Object[] textArgs;
				// The sign of keyHigh and whether the entry has a date pick one of three branches.
				// For keyHigh < 0 the t.d() array itself becomes the argument array for fetching
				// the text.
				if (keyHigh >= 0 && entryDate != null) {
					// True for any entry that is not a com.intellij.ide.c.G.I; it picks between
					// pairs of table entries and decides whether the plain date line may be used.
					boolean generalEntry = !(entry instanceof com.intellij.ide.c.G.I);
					// The date pattern is filled with the entry date converted to a string, so
					// dateLine is ready before any branch below needs it.
					String datePattern = bury(1512809940 - 18482, -1512809940 - -11203, (int) key);
					String dateLine = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow, datePattern,
							new Object[]{(String) call(o.a(entryDate), o.d(-2524672395128892857L, key), null)}),
							o.d(-2441408334948608763L, key), null);
					boolean primaryState = (Boolean) call(o.a((short) primaryHigh, primaryMid, (char) primaryLow),
							o.d(-2491626251853220291L, key), entry);
					// With keyMid ≤ 0 only the primary state is checked. With keyMid > 0 a false
					// primary state falls through to the secondary state. Example: keyMid 5, both
					// states false and generalEntry true append dateLine.
					if (keyMid <= 0) {
						if (primaryState) {
							builder.append((String) call(o.a((short) (generalEntry ? 1 : 0), formatMid, (char) formatLow,
									bury(1512809940 - 18478, -1512809940 - -10392, (int) key), new Object[0]),
									o.d(-2441408334948608763L, key), null));
						} else if (generalEntry) {
							builder.append(dateLine);
						}
					} else if (primaryState) {
						String line;
						if (generalEntry) {
							line = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
									bury(1512809940 - 18479, 1512809940 - (char) -32627, (int) key), new Object[]{}),
									o.d(-2441408334948608763L, key), null);
						} else {
							line = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
									bury(1512809940 - 18480, 1512809940 - 19953, (int) key), new Object[0]),
									o.d(-2441408334948608763L, key), null);
						}
						builder.append(line);
					} else {
						boolean secondaryState = (Boolean) call(o.a(secondaryStateKey), o.d(-2492720778869671995L, key),
								entry);
						if (secondaryState) {
							String line;
							if (generalEntry) {
								line = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
										bury(1512809940 - 18477, -1512809940 - -15538, (int) key), new Object[]{}),
										o.d(-2441408334948608763L, key), null);
							} else {
								line = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
										bury(1512809940 - 18478, -1512809940 - -10392, (int) key), new Object[0]),
										o.d(-2441408334948608763L, key), null);
							}
							builder.append(line);
						} else if (generalEntry) {
							builder.append(dateLine);
						}
					}
					textArgs = o.a(textKey);
				} else if (keyHigh < 0) {
					textArgs = flags;
				} else {
					// No entry date and keyHigh ≥ 0: a single line is appended only when the
					// extra-state call returns true.
					boolean extraState = (Boolean) call(o.a(extraStateKey), o.d(-2492159431310575072L, key), entry);
					if (extraState) {
						builder.append((String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
								bury(1512809940 - 18475, 1512809940 - 29670, (int) key), new Object[0]),
								o.d(-2441408334948608763L, key), null));
					}
					textArgs = o.a(textKey);
				}
				// The entry's text is fetched with whichever argument array the branch above
				// chose.
				String text = (String) call(textArgs, o.d(-2500691354053311149L, key), entry);
				if (text != null && !text.isEmpty()) {
					// Records whether builder already held a line before the text, so the
					// separator entry is placed between the two only in that case.
					boolean hasContent = !builder.isEmpty();
					if (keyLow >= '\0') {
						if (hasContent) {
							builder.append(bury(1512809940 - 18476, 1512809940 - 20601, (int) key));
						}
						if (keyHigh >= 0) {
							builder.append(text);
						}
					}
					if (hasContent) {
						if (keyMid < 0) {
							Object raw = text;
							return (List) raw;
						}
						if (!text.endsWith("")) {
							builder.append("");
						}
					}
				}
				// The builder can be empty here when no branch appended anything and the text was
				// null or empty; the conversion still runs on that empty content.
				Object result = call(o.a((Object) builder.toString()), o.d(-2504258505802044359L, key), null);
				return (List) result;
			}
			// Second path, taken when t.d() is non-null or entry is a cY. It requires entry to be
			// a cY, because otherwise the cast throws ClassCastException.
			cY owner = (cY) entry;
			com.intellij.ide.c.G.Z registry = (com.intellij.ide.c.G.Z) call(o.a(ownerKey), o.d(-2449882029951048850L, key),
					owner);
			Boolean expected = Boolean.TRUE;
			String name = (String) call(o.a((short) nameHigh, nameMid, (char) nameLow), o.d(-2445871287700154203L, key),
					descriptor);
			Date requestDate = (Date) call(o.a(requestDateKey), o.d(-2448352498857118648L, key), owner);
			// The request pairs the descriptor's name with the owner's date and the derived
			// requestKey, and it is put to the registry obtained from the owner.
			cA request = new cA(name, requestDate, requestKey);
			Object answer = call(o.a((short) queryHigh, request, queryMid, (char) queryLow), o.d(-2449760283811778783L, key),
					registry);
			// Boolean.TRUE.equals(answer) is false for a null or non-Boolean answer, so only an
			// explicit TRUE adds this line.
			if (flags == null && expected.equals(answer)) {
				Object line = call(o.a((short) formatHigh, formatMid, (char) formatLow,
						bury(1512809940 - 18483, 1512809940 - 19458, (int) key), new Object[0]),
						o.d(-2441408334948608763L, key), null);
				((Boolean) call(o.a(line), o.d(-2389794020639944304L, key), list)).booleanValue();
			}
			Date entryDate = (Date) call(o.a(entryDateKey), o.d(-2488762675370459588L, key), entry);
			String storedName = (String) call(o.a((short) nameHigh, nameMid, (char) nameLow),
					o.d(-2445871287700154203L, key), descriptor);
			// A second registry query, with a cR built from the same name, yields the stored date.
			Date storedDate = (Date) call(o.a((short) queryHigh, new cR(storedName, storedDateKey), queryMid, (char) queryLow),
					o.d(-2449760283811778783L, key), registry);
			Object value = storedDate;
			boolean checkDates;
			// Decides whether a date line is considered. With keyMid ≥ 0 and t.d() null,
			// checkDates depends on a stored date existing, and value then holds the entry date;
			// otherwise checkDates is true and value keeps the stored date. Example: keyMid 0,
			// t.d() null and a null stored date give checkDates false, so no date line is added.
			if (keyMid >= 0 && flags == null) {
				checkDates = value != null;
				if (checkDates) {
					value = entryDate;
				}
			} else {
				checkDates = true;
			}
			// Inside this block a date line is added only when checkDates holds and value is
			// non-null; value is then replaced by the entry's text.
			if (!checkDates || keyHigh >= 0) {
				if (checkDates && value != null) {
					Date now = new Date();
					// The boolean from call, with storedDate as the argument and the current time
					// as the target, chooses between two table entries for the date line.
					boolean dateState = (Boolean) call(o.a(storedDate), o.d(-2500799920976467653L, key), now);
					String dateLine;
					if (dateState) {
						dateLine = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
								bury(1512809940 - 18484, -1512809940 - -(char) -25192, (int) key), new Object[]{}),
								o.d(-2441408334948608763L, key), null);
					} else {
						dateLine = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
								bury(1512809940 - 18481, 1512809940 - 22891, (int) key), new Object[]{}),
								o.d(-2441408334948608763L, key), null);
					}
					call(o.a(dateLine), o.d(-2389794020639944304L, key), list);
				}
				value = call(o.a(textKey), o.d(-2500691354053311149L, key), entry);
			}
			String text = (String) value;
			Object result = text;
			if (keyLow >= '\0') {
				// The text, when it is non-empty, becomes the last line added before the final
				// call converts list into the returned value.
				if (!StringUtil.isEmpty(text)) {
					String line;
					if (flags != null) {
						line = text + "";
					} else if (text.endsWith("")) {
						line = text;
					} else {
						line = text + "";
					}
					call(o.a(line), o.d(-2389794020639944304L, key), list);
				}
				result = call(o.a(list), o.d(-2466865442111210038L, key), null);
			}
			return (List) result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Resolves the link before showing the dialog, so the URL is fixed whether or not the dialog
	 * succeeds. It then shows a two-option dialog on the event dispatch thread and logs an event
	 * with useDescriptorName and variant. The link opens in the browser only when key ≥ 0 and the
	 * exit code is 1. The return value is read with get(null) from the object o.c yields and does
	 * not depend on the answer.
	 */
	@Override
	public com.intellij.ide.c.m d_3(final com.intellij.ide.c.x descriptor, final boolean useDescriptorName, final boolean variant,
			final long key) {
		try {
			long descriptorKey = key ^ 0x9bdae66b914L;
			int descriptorHigh = (int) (descriptorKey >>> 48);
			int descriptorMid = (int) (descriptorKey << 16 >>> 32);
			int descriptorLow = (int) (descriptorKey << 48 >>> 48);
			long linkKey = key ^ 0x59d1bc915b56L;
			long defaultLinkKey = key ^ 0x35b63b396910L;
			// One-element array so the lambda can hand the exit code out. It stays -1 when the
			// dialog path throws and the outer catch discards the failure, so no link is opened.
			int[] exitCode = {-1};
			String url;
			// With useDescriptorName the link is keyed by the descriptor's id; otherwise a default
			// link is looked up on the same links object.
			if (useDescriptorName) {
				Object links = o.c(-1252581850440487150L, key).get(this);
				Object id = call(o.a((short) descriptorHigh, descriptorMid, (char) descriptorLow),
						o.d(-1412573295008077106L, key), descriptor);
				url = (String) call(o.a(id, linkKey), o.d(-1253083124140004508L, key), links);
			} else {
				Object links = o.c(-1252581850440487150L, key).get(this);
				url = (String) call(o.a(defaultLinkKey), o.d(-1253016433551453836L, key), links);
			}
			try {
				EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
					try {
						long dialogKey = 130310399590430L;
						long nameKey = dialogKey ^ 0x7dc3eb7ebdb9L;
						long formatKey = dialogKey ^ 0x72aa4fa4aa88L;
						int formatHigh = (int) (formatKey >>> 48);
						int formatMid = (int) (formatKey << 16 >>> 32);
						int formatLow = (int) (formatKey << 48 >>> 48);
						long dialogIdKey = dialogKey ^ 0x65978991acfcL;
						com.intellij.ide.c.Q[] dialogFlags = t.d();
						// The arguments match F's parameter list (descriptor, key, flag) and give
						// the name that fills the message pattern.
						String productName = (String) call(o.a(descriptor, nameKey, useDescriptorName),
								o.d(257794832833697193L, dialogKey), null);
						String messagePattern;
						// Four message entries. With t.d() null and useDescriptorName, variant
						// picks between two; otherwise the ternary tests useDescriptorName when
						// t.d() is non-null and variant when it is null. Example: t.d() null,
						// useDescriptorName false and variant true select the third entry.
						if (dialogFlags == null && useDescriptorName) {
							if (variant) {
								messagePattern = bury(-1091813100 + -(char) -16839, -1091813100 + -(char) -19549, (int) dialogKey);
							} else {
								messagePattern = bury(-1091813100 + -(char) -16838, 1091813100 + 21899, (int) dialogKey);
							}
						} else if (dialogFlags != null ? useDescriptorName : variant) {
							messagePattern = bury(-1091813100 + -(char) -16849, 1091813100 + 20207, (int) dialogKey);
						} else {
							messagePattern = bury(-1091813100 + -(char) -16848, 1091813100 + (char) -27480, (int) dialogKey);
						}
						String message = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow, messagePattern,
								new Object[]{productName}), o.d(106423337163754081L, dialogKey), null);
						String title = null;
						// The second title overwrites the first when both conditions hold. Variant
						// true with t.d() non-null ends with the second title; variant true with
						// t.d() null keeps the first.
						if (variant) {
							title = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
									bury(-1091813100 + -(char) -16856, -1091813100 - 26614, (int) dialogKey), new Object[]{}),
									o.d(106423337163754081L, dialogKey), null);
						}
						if (!variant || dialogFlags != null) {
							title = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
									bury(-1091813100 + -(char) -16859, -1091813100 + -(char) -28049, (int) dialogKey),
									new Object[]{}), o.d(106423337163754081L, dialogKey), null);
						}
						String[] options = new String[2];
						options[0] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
								bury(-1091813100 + -(char) -16858, -1091813100 - 18044, (int) dialogKey), new Object[0]),
								o.d(106423337163754081L, dialogKey), null);
						options[1] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
								bury(-1091813100 + -(char) -16844, 1091813100 + 30690, (int) dialogKey), new Object[0]),
								o.d(106423337163754081L, dialogKey), null);
						// Option 0 is the default. The exit code read after the following call is
						// what decides whether the link opens.
						dB dialog = new dB(JOptionPane.getRootFrame(), title, message, options, 0, dialogIdKey,
								Messages.getErrorIcon());
						((EventId2) o.c(256815118050327795L, dialogKey).get(null)).log(useDescriptorName, variant);
						call(o.d(), o.d(256717116236483045L, dialogKey), dialog);
						exitCode[0] = dialog.getExitCode();
					} catch (Throwable thrown) {
						throw sneakyThrow(thrown);
					}
				});
			} catch (Throwable ignored) {
			}
			int result = exitCode[0];
			// Exit code 1 is the second option. With key < 0 nothing opens, whatever the answer.
			if (key >= 0L && result == 1) {
				BrowserUtil.browse(url);
			}
			return (com.intellij.ide.c.m) o.c(-1252080107039916705L, key).get(null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Shows up to two dialogs and turns the chosen option index into a boolean. It may open the
	 * descriptor's link in between, depending on t.d(), useDescriptorName and the user's choice.
	 */
	@Override
	public boolean d(final com.intellij.ide.c.x descriptor, final long key, final boolean useDescriptorName, final boolean variant) {
		com.intellij.ide.c.Q[] flags = t.d();
		// The Ref carries the option index out of the lambda; it is unboxed after
		// invokeAndWaitIfNeeded returns.
		Ref ref = new Ref();
		try {
			EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
				try {
					long dialogKey = 77058865781754L;
					long nameKey = dialogKey ^ 0x4d520038e65dL;
					long formatKey = dialogKey ^ 0x423ba4e2f16cL;
					int formatHigh = (int) (formatKey >>> 48);
					int formatMid = (int) (formatKey << 16 >>> 32);
					int formatLow = (int) (formatKey << 48 >>> 48);
					long idKey = dialogKey ^ 0x4340e8790fffL;
					int idHigh = (int) (idKey >>> 48);
					int idMid = (int) (idKey << 16 >>> 32);
					int idLow = (int) (idKey << 48 >>> 48);
					long linkKey = dialogKey ^ 0x7c469cc4b2ccL;
					int linkHigh = (int) (linkKey >>> 48);
					int linkMid = (int) (linkKey << 16 >>> 32);
					int linkLow = (int) (linkKey << 48 >>> 48);
					com.intellij.ide.c.Q[] dialogFlags = t.d();
					String productName = (String) call(o.a(descriptor, nameKey, useDescriptorName),
							o.d(6374827238792990285L, dialogKey), null);
					String titlePattern;
					// Same four-way selection as the message pattern in d_3, here for the title:
					// variant decides only when t.d() is null and useDescriptorName is set.
					if (dialogFlags == null && useDescriptorName) {
						if (variant) {
							titlePattern = bury(1437444690 + 12013, 1437444690 + 11331, (int) dialogKey);
						} else {
							titlePattern = bury(1437444690 + 12012, -1437444690 - 1563, (int) dialogKey);
						}
					} else if (dialogFlags != null ? useDescriptorName : variant) {
						titlePattern = bury(1437444690 + 11951, -1437444690 - -145, (int) dialogKey);
					} else {
						titlePattern = bury(1437444690 + 11950, -1437444690 - 19774, (int) dialogKey);
					}
					String title = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow, titlePattern,
							new Object[]{productName}), o.d(6529700387055948165L, dialogKey), null);
					String messagePattern;
					// Only variant picks the message entry; both patterns receive the same name.
					if (variant) {
						messagePattern = bury(1437444690 + 11953, 1437444690 + 8870, (int) dialogKey);
					} else {
						messagePattern = bury(1437444690 + 11952, 1437444690 + 16793, (int) dialogKey);
					}
					String message = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow, messagePattern,
							new Object[]{productName}), o.d(6529700387055948165L, dialogKey), null);
					// The first dialog step runs only when t.d() is non-null or useDescriptorName
					// is set. With t.d() null the user picks one of three options; with it
					// non-null, choice is 1 for useDescriptorName and 0 otherwise, without asking.
					if (dialogFlags != null || useDescriptorName) {
						int choice;
						if (dialogFlags == null) {
							Frame rootFrame = JOptionPane.getRootFrame();
							String[] options = new String[3];
							options[0] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
									bury(1437444690 + 11955, 1437444690 + 7041, (int) dialogKey), new Object[0]),
									o.d(6529700387055948165L, dialogKey), null);
							options[1] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
									bury(1437444690 + 11954, -1437444690 - -6012, (int) dialogKey), new Object[0]),
									o.d(6529700387055948165L, dialogKey), null);
							options[2] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
									bury(1437444690 + 11957, 1437444690 - 7594, (int) dialogKey), new Object[0]),
									o.d(6529700387055948165L, dialogKey), null);
							ref.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));
							choice = (Integer) ref.get();
						} else {
							choice = useDescriptorName ? 1 : 0;
						}
						// Any choice other than 1 ends the lambda and leaves ref as the
						// three-option dialog set it.
						if (choice != 1) {
							return;
						}
						Object links = o.c(6374464346767694329L, dialogKey).get(this);
						Object id = call(o.a((short) idHigh, idMid, (char) idLow), o.d(6525367245177658405L, dialogKey),
								descriptor);
						String url = (String) call(o.a(id, (short) linkHigh, linkMid, (char) linkLow),
								o.d(6374735984749304341L, dialogKey), links);
						// Choice 1 opens the descriptor's link. With t.d() null the lambda then
						// ends with ref holding 1; otherwise it goes on to the second dialog.
						BrowserUtil.browse(url);
						if (dialogFlags == null) {
							return;
						}
					}
					// Second, two-option dialog; its index overwrites whatever ref held.
					Frame rootFrame = JOptionPane.getRootFrame();
					String[] options = new String[2];
					options[0] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
							bury(1437444690 + 11956, 1437444690 + 11461, (int) dialogKey), new Object[0]),
							o.d(6529700387055948165L, dialogKey), null);
					options[1] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
							bury(1437444690 + 11959, 1437444690 - 8452, (int) dialogKey), new Object[0]),
							o.d(6529700387055948165L, dialogKey), null);
					ref.set(Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon()));
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
		} catch (Throwable ignored) {
		}
		int answer = (Integer) ref.get();
		// With the outer t.d() null, index 0 maps to true and any other index, including -1, maps
		// to false. Example: index 1 gives answer 0, so false. Otherwise the low bit of the index
		// is returned, so index 1 gives true.
		if (flags == null) {
			answer = answer == 0 ? 1 : 0;
		}
		return (answer & 1) != 0;
	}

	/**
	 * Builds a title and message from table entries and shows a two-option dialog on the calling
	 * thread rather than through EdtInvocationManager. It then opens either the descriptor's link
	 * or the default link, unless the answer ends the method first.
	 */
	@Override
	public void d(final com.intellij.ide.c.x descriptor, final boolean useDescriptorName, final boolean variant, final long key) {
		try {
			long nameKey = key ^ 0x178794466f84L;
			long formatKey = key ^ 0x18ee309c78b5L;
			int formatHigh = (int) (formatKey >>> 48);
			int formatMid = (int) (formatKey << 16 >>> 32);
			int formatLow = (int) (formatKey << 48 >>> 48);
			long idKey = key ^ 0x19957c078626L;
			int idHigh = (int) (idKey >>> 48);
			int idMid = (int) (idKey << 16 >>> 32);
			int idLow = (int) (idKey << 48 >>> 48);
			long linkKey = key ^ 0x49f96ef06464L;
			long defaultLinkKey = key ^ 0x259ee9585622L;
			com.intellij.ide.c.Q[] flags = t.d();
			String productName = (String) call(o.a(descriptor, nameKey, useDescriptorName), o.d(-3337530933048572012L, key),
					null);
			String titlePattern;
			// Title entry: with key ≥ 0, t.d() null and useDescriptorName, variant picks one of
			// two. Otherwise selector comes from variant or useDescriptorName and, for key > 0,
			// picks one of two more; for key ≤ 0 selector itself is passed as the bury index.
			if (key >= 0L && flags == null && useDescriptorName) {
				if (variant) {
					titlePattern = bury(-1043055060 + -(char) -4806, -1043186130 - -(char) -15678, (int) key);
				} else {
					titlePattern = bury(-1043055060 + -(char) -4807, 1043186130 - (char) -5711, (int) key);
				}
			} else {
				int selector = (key >= 0L && flags == null ? variant : useDescriptorName) ? 1 : 0;
				if (key > 0L) {
					if (selector != 0) {
						titlePattern = bury(-1043055060 + -(char) -4808, 1043186130 - (char) -10900, (int) key);
					} else {
						titlePattern = bury(-1043055060 + -(char) -4809, 1043186130 - (char) -7348, (int) key);
					}
				} else {
					titlePattern = bury(selector, 1043186130 - (char) -7348, (int) key);
				}
			}
			String title = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow, titlePattern,
					new Object[]{productName}), o.d(-3222469352908531620L, key), null);
			String messagePattern;
			// The message tests key > 0 where the title tests key ≥ 0, so a key of 0 with t.d()
			// null and useDescriptorName takes the first title branch but the fallback message
			// branch.
			if (key > 0L && flags == null && useDescriptorName) {
				if (variant) {
					messagePattern = bury(-1043055060 + -(char) -4810, -1043186130 - -(char) -4139, (int) key);
				} else {
					messagePattern = bury(-1043055060 + -(char) -4811, 1043055060 + (char) -14635, (int) key);
				}
			} else {
				int selector = (key > 0L && flags == null ? variant : useDescriptorName) ? 1 : 0;
				if (key > 0L) {
					if (selector != 0) {
						messagePattern = bury(-1043055060 + -(char) -4796, -1043186130 - -(char) -7948, (int) key);
					} else {
						messagePattern = bury(-1043055060 + -(char) -4797, 1043055060 + (char) -2474, (int) key);
					}
				} else {
					messagePattern = bury(selector, 1043055060 + (char) -2474, (int) key);
				}
			}
			String message = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow, messagePattern,
					new Object[]{productName}), o.d(-3222469352908531620L, key), null);
			// Starts at 1, so a failure while showing the dialog, which the catch discards, is
			// handled as if the second option had been chosen.
			int choice = 1;
			try {
				Frame rootFrame = JOptionPane.getRootFrame();
				String[] options = new String[2];
				options[0] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
						bury(-1043055060 + -(char) -4798, 1043055060 + (char) -15242, (int) key), new Object[0]),
						o.d(-3222469352908531620L, key), null);
				options[1] = (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
						bury(-1043055060 + -(char) -4799, 1043186130 - (char) -5461, (int) key), new Object[0]),
						o.d(-3222469352908531620L, key), null);
				choice = Messages.showDialog(rootFrame, message, title, options, 0, Messages.getErrorIcon());
			} catch (Throwable ignored) {
			}
			int selection = choice;
			// With key ≥ 0 and t.d() null, only option 0 continues, and it maps to 1 when
			// useDescriptorName is set. Example: option 0 with useDescriptorName true opens the
			// descriptor's link; option 1 returns without opening anything.
			if (key >= 0L && flags == null) {
				if (selection != 0) {
					return;
				}
				selection = useDescriptorName ? 1 : 0;
			}
			String url;
			// A nonzero selection looks up the link by the descriptor's id; zero uses the default
			// link.
			if (selection != 0) {
				Object links = o.c(-3337168039630761952L, key).get(this);
				Object id = call(o.a((short) idHigh, idMid, (char) idLow), o.d(-3217936032486517252L, key), descriptor);
				url = (String) call(o.a(id, linkKey), o.d(-3337669107226504106L, key), links);
			} else {
				Object links = o.c(-3337168039630761952L, key).get(this);
				url = (String) call(o.a(defaultLinkKey), o.d(-3337602620594229690L, key), links);
			}
			BrowserUtil.browse(url);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reassembles the key from its three parts, as the list method does, and formats one of two
	 * table entries. With useDescriptorName the entry is filled with a name obtained from F-shaped
	 * arguments whose flag is always false; otherwise no arguments are used.
	 */
	@Override
	public String e(final short keyHigh, final com.intellij.ide.c.x descriptor, final int keyMid, final boolean useDescriptorName,
			final char keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			long nameKey = key ^ 0x7f8bc1b75f4eL;
			long formatKey = key ^ 0x70e2656d487fL;
			int formatHigh = (int) (formatKey >>> 48);
			int formatMid = (int) (formatKey << 16 >>> 32);
			int formatLow = (int) (formatKey << 48 >>> 48);
			if (useDescriptorName) {
				return (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
						bury(-1809683490 - 3000, 1809683490 + 2158, (int) key),
						new Object[]{(String) call(o.a(descriptor, nameKey, false), o.d(-2205394646510454946L, key), null)}),
						o.d(-2049958898315761514L, key), null);
			}
			return (String) call(o.a((short) formatHigh, formatMid, (char) formatLow,
					bury(-1809683490 - 2999, 1809683490 + 15538, (int) key), new Object[0]),
					o.d(-2049958898315761514L, key), null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Uses DateFormat.LONG in Locale.ENGLISH, so the text ignores the default locale. DateFormat
	 * instances are not meant for concurrent use, and a new one per call means none is shared.
	 */
	private static String d(final Date date) {
		return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(date);
	}

	/**
	 * Chooses a link the same way d_3 does: an id-keyed link when useDescriptorName is set,
	 * otherwise the default link, both read from the same links object.
	 */
	@Override
	public String d(final com.intellij.ide.c.x descriptor, final boolean useDescriptorName, final long key) {
		try {
			long idKey = key ^ 0x7038b82fb528L;
			int idHigh = (int) (idKey >>> 48);
			int idMid = (int) (idKey << 16 >>> 32);
			int idLow = (int) (idKey << 48 >>> 48);
			long linkKey = key ^ 0x2054aad8576aL;
			long defaultLinkKey = key ^ 0x4c332d70652cL;
			if (useDescriptorName) {
				Object links = o.c(-2116244372517444818L, key).get(this);
				Object id = call(o.a((short) idHigh, idMid, (char) idLow), o.d(-2280526102933920014L, key), descriptor);
				return (String) call(o.a(id, linkKey), o.d(-2116588416248305832L, key), links);
			}
			Object links = o.c(-2116244372517444818L, key).get(this);
			return (String) call(o.a(defaultLinkKey), o.d(-2116659164553323192L, key), links);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns null when useDescriptorName is set; otherwise it looks up a string on the links
	 * object, keyed by a value obtained through a call on this.
	 */
	@Override
	public String c(final com.intellij.ide.c.x descriptor, final boolean useDescriptorName, final long key) {
		try {
			long descriptionKey = key ^ 0x60dbc8b8153fL;
			long linkKey = key ^ 0x236b418b27fL;
			int linkHigh = (int) (linkKey >>> 48);
			int linkMid = (int) (linkKey << 16 >>> 32);
			int linkLow = (int) (linkKey << 48 >>> 48);
			if (useDescriptorName) {
				return null;
			}
			Object links = o.c(-5151367419347535603L, key).get(this);
			Object description = call(o.a(descriptionKey), o.d(-5151916787520956839L, key), this);
			return (String) call(o.a(description, (short) linkHigh, linkMid, (char) linkLow), o.d(-5151717456869803021L, key),
					links);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Protected, so a subclass can replace the entry returned; the entry depends only on key,
	 * through bury's slot computation.
	 */
	protected String d_4(final long key) {
		return bury(1563009750 + (char) -30170, 1563009750 + 25262, (int) key);
	}

	/**
	 * Formats the table entry that key selects, with an empty argument array.
	 */
	@Override
	public String g(final com.intellij.ide.c.x descriptor, final boolean useDescriptorName, final long key) {
		try {
			long formatKey = key ^ 0x15ce3f5f3321L;
			return (String) call(o.a((short) (formatKey >>> 48), (int) (formatKey << 16 >>> 32),
					(char) (formatKey << 48 >>> 48), bury(-837799440 - 5749, 837799440 - 57, (int) key), new Object[0]),
					o.d(-7434475335509437496L, key), null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Same form as g: the key XORed with its own constant is split into three parts, and one entry
	 * is formatted without arguments.
	 */
	@Override
	public String G(final long key, final com.intellij.ide.c.x descriptor, final boolean useDescriptorName) {
		try {
			long formatKey = key ^ 0x759958788d53L;
			return (String) call(o.a((short) (formatKey >>> 48), (int) (formatKey << 16 >>> 32),
					(char) (formatKey << 48 >>> 48), bury(-1455925560 + -(char) -20030, -1455925560 - 29319, (int) key),
					new Object[0]), o.d(2783523933241552314L, key), null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reads a G back from this instance through get on the object that o.c returns for key.
	 */
	@Override
	public G d(final long key) {
		try {
			return (G) o.c(6724580904749964509L, key).get(this);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the descriptor's name when useDescriptorName is set, otherwise the full product name
	 * from ApplicationNamesInfo. A null result with t.d() null falls back to the descriptor's
	 * name. Example: useDescriptorName false and a null product name give the descriptor's name.
	 */
	private static String F(final com.intellij.ide.c.x descriptor, final long key, final boolean useDescriptorName) {
		try {
			long nameKey = key ^ 0x76d5c5d3e476L;
			com.intellij.ide.c.Q[] flags = t.d();
			String name;
			if (useDescriptorName) {
				name = (String) call(o.a(nameKey), o.d(-4890041364740082908L, key), descriptor);
			} else {
				name = ApplicationNamesInfo.getInstance().getFullProductName();
			}
			if (flags != null || name != null) {
				return name;
			}
			return (String) call(o.a(nameKey), o.d(-4890041364740082908L, key), descriptor);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Formats a fixed table entry without arguments; only key affects the result.
	 */
	@Override
	public String d(final long key, final com.intellij.ide.c.x descriptor) {
		try {
			long formatKey = key ^ 0x1da995d24d38L;
			return (String) call(o.a((short) (formatKey >>> 48), (int) (formatKey << 16 >>> 32),
					(char) (formatKey << 48 >>> 48), bury(1688050530 - 13814, -1688050530 - -9119, (int) key), new Object[0]),
					o.d(-1816507052344480303L, key), null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Like the overload above, with its own XOR constant and table entry.
	 */
	@Override
	public String c(final long key, final com.intellij.ide.c.x descriptor) {
		try {
			long formatKey = key ^ 0x38b027b85ad3L;
			return (String) call(o.a((short) (formatKey >>> 48), (int) (formatKey << 16 >>> 32),
					(char) (formatKey << 48 >>> 48), bury(-688379640 + -(char) -18812, -688510710 - -(char) -9515, (int) key),
					new Object[0]), o.d(-1071472515761964486L, key), null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reassembles the key from short, int and char before deriving the format parts, then formats
	 * one entry without arguments.
	 */
	@Override
	public String G(final short keyHigh, final com.intellij.ide.c.x descriptor, final int keyMid, final char keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			long formatKey = key ^ 0x58e3c760f2dfL;
			return (String) call(o.a((short) (formatKey >>> 48), (int) (formatKey << 16 >>> 32),
					(char) (formatKey << 48 >>> 48), bury(909101520 + 4281, 909101520 + 2013, (int) key), new Object[0]),
					o.d(6425859586798998070L, key), null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Formats one entry chosen by key with an empty argument array.
	 */
	@Override
	public String d(final com.intellij.ide.c.x descriptor, final String text, final long key) {
		try {
			long formatKey = key ^ 0x231dd8356e48L;
			return (String) call(o.a((short) (formatKey >>> 48), (int) (formatKey << 16 >>> 32),
					(char) (formatKey << 48 >>> 48), bury(695850630 + 28563, 695850630 + (char) -30568, (int) key),
					new Object[]{}), o.d(-4198965905664455007L, key), null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Same form as the overload above, with a different constant and table entry.
	 */
	@Override
	public String d(final long key, final String text) {
		try {
			long formatKey = key ^ 0x10da2c91053L;
			return (String) call(o.a((short) (formatKey >>> 48), (int) (formatKey << 16 >>> 32),
					(char) (formatKey << 48 >>> 48), bury(1401269370 + (char) -29815, 1401269370 + 26553, (int) key),
					new Object[]{}), o.d(-4926545664359747398L, key), null);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Invokes a reflectively resolved method and rethrows what the callee threw.
	private static Object call(final Object[] args, final Method method, final Object target) throws Throwable {
		try {
			// Exceptions from the reflective access itself, such as IllegalAccessException,
			// propagate as they are.
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Unwrapping lets callers see the callee's own exception, which sneakyThrow then
			// rethrows unchanged.
			throw e.getTargetException();
		}
	}

	// Decodes an entry of the string table once and caches it.
	private static String bury(final int index, final int stringKey, final int seed) {
		// The seed is the low int of the caller's key, so one index maps to different slots for
		// different keys. Example: index 5 with seed 0 gives 5 ^ 0xFFFF82DB, which masked to 16
		// bits is 0x82DE.
		final int slot = (index ^ seed ^ 0xFFFF82DB) & 0xFFFF;
		// Each slot is decoded once; later calls return the cached string.
		if (decodedStrings[slot] == null) {
			final char[] chars = baseStrings[slot].toCharArray();
			int keyIndex;
			// The low byte of the first character selects a value from a fixed 256-case table; the
			// default case covers byte 255.
			switch (chars[0] & 0xFF) {
				case 0: keyIndex = 70; break;
				case 1: keyIndex = 46; break;
				case 2: keyIndex = 79; break;
				case 3: keyIndex = 37; break;
				case 4: keyIndex = 25; break;
				case 5: keyIndex = 128; break;
				case 6: keyIndex = 24; break;
				case 7: keyIndex = 168; break;
				case 8: keyIndex = 216; break;
				case 9: keyIndex = 21; break;
				case 10: keyIndex = 154; break;
				case 11: keyIndex = 36; break;
				case 12: keyIndex = 105; break;
				case 13: keyIndex = 149; break;
				case 14: keyIndex = 222; break;
				case 15: keyIndex = 152; break;
				case 16: keyIndex = 65; break;
				case 17: keyIndex = 142; break;
				case 18: keyIndex = 51; break;
				case 19: keyIndex = 32; break;
				case 20: keyIndex = 6; break;
				case 21: keyIndex = 82; break;
				case 22: keyIndex = 23; break;
				case 23: keyIndex = 63; break;
				case 24: keyIndex = 189; break;
				case 25: keyIndex = 8; break;
				case 26: keyIndex = 180; break;
				case 27: keyIndex = 191; break;
				case 28: keyIndex = 192; break;
				case 29: keyIndex = 132; break;
				case 30: keyIndex = 215; break;
				case 31: keyIndex = 119; break;
				case 32: keyIndex = 231; break;
				case 33: keyIndex = 159; break;
				case 34: keyIndex = 77; break;
				case 35: keyIndex = 211; break;
				case 36: keyIndex = 145; break;
				case 37: keyIndex = 212; break;
				case 38: keyIndex = 19; break;
				case 39: keyIndex = 160; break;
				case 40: keyIndex = 136; break;
				case 41: keyIndex = 91; break;
				case 42: keyIndex = 197; break;
				case 43: keyIndex = 188; break;
				case 44: keyIndex = 74; break;
				case 45: keyIndex = 151; break;
				case 46: keyIndex = 246; break;
				case 47: keyIndex = 4; break;
				case 48: keyIndex = 194; break;
				case 49: keyIndex = 94; break;
				case 50: keyIndex = 182; break;
				case 51: keyIndex = 99; break;
				case 52: keyIndex = 52; break;
				case 53: keyIndex = 62; break;
				case 54: keyIndex = 111; break;
				case 55: keyIndex = 138; break;
				case 56: keyIndex = 3; break;
				case 57: keyIndex = 130; break;
				case 58: keyIndex = 165; break;
				case 59: keyIndex = 163; break;
				case 60: keyIndex = 207; break;
				case 61: keyIndex = 43; break;
				case 62: keyIndex = 116; break;
				case 63: keyIndex = 102; break;
				case 64: keyIndex = 71; break;
				case 65: keyIndex = 50; break;
				case 66: keyIndex = 118; break;
				case 67: keyIndex = 100; break;
				case 68: keyIndex = 80; break;
				case 69: keyIndex = 249; break;
				case 70: keyIndex = 200; break;
				case 71: keyIndex = 10; break;
				case 72: keyIndex = 112; break;
				case 73: keyIndex = 98; break;
				case 74: keyIndex = 169; break;
				case 75: keyIndex = 72; break;
				case 76: keyIndex = 150; break;
				case 77: keyIndex = 242; break;
				case 78: keyIndex = 49; break;
				case 79: keyIndex = 220; break;
				case 80: keyIndex = 174; break;
				case 81: keyIndex = 166; break;
				case 82: keyIndex = 225; break;
				case 83: keyIndex = 164; break;
				case 84: keyIndex = 126; break;
				case 85: keyIndex = 92; break;
				case 86: keyIndex = 206; break;
				case 87: keyIndex = 127; break;
				case 88: keyIndex = 96; break;
				case 89: keyIndex = 147; break;
				case 90: keyIndex = 153; break;
				case 91: keyIndex = 221; break;
				case 92: keyIndex = 103; break;
				case 93: keyIndex = 41; break;
				case 94: keyIndex = 204; break;
				case 95: keyIndex = 144; break;
				case 96: keyIndex = 16; break;
				case 97: keyIndex = 20; break;
				case 98: keyIndex = 47; break;
				case 99: keyIndex = 175; break;
				case 100: keyIndex = 0; break;
				case 101: keyIndex = 230; break;
				case 102: keyIndex = 155; break;
				case 103: keyIndex = 139; break;
				case 104: keyIndex = 198; break;
				case 105: keyIndex = 229; break;
				case 106: keyIndex = 184; break;
				case 107: keyIndex = 173; break;
				case 108: keyIndex = 250; break;
				case 109: keyIndex = 113; break;
				case 110: keyIndex = 245; break;
				case 111: keyIndex = 170; break;
				case 112: keyIndex = 66; break;
				case 113: keyIndex = 141; break;
				case 114: keyIndex = 84; break;
				case 115: keyIndex = 123; break;
				case 116: keyIndex = 162; break;
				case 117: keyIndex = 115; break;
				case 118: keyIndex = 208; break;
				case 119: keyIndex = 69; break;
				case 120: keyIndex = 12; break;
				case 121: keyIndex = 202; break;
				case 122: keyIndex = 244; break;
				case 123: keyIndex = 161; break;
				case 124: keyIndex = 217; break;
				case 125: keyIndex = 176; break;
				case 126: keyIndex = 209; break;
				case 127: keyIndex = 28; break;
				case 128: keyIndex = 11; break;
				case 129: keyIndex = 26; break;
				case 130: keyIndex = 129; break;
				case 131: keyIndex = 101; break;
				case 132: keyIndex = 195; break;
				case 133: keyIndex = 196; break;
				case 134: keyIndex = 239; break;
				case 135: keyIndex = 68; break;
				case 136: keyIndex = 104; break;
				case 137: keyIndex = 214; break;
				case 138: keyIndex = 179; break;
				case 139: keyIndex = 9; break;
				case 140: keyIndex = 240; break;
				case 141: keyIndex = 172; break;
				case 142: keyIndex = 90; break;
				case 143: keyIndex = 85; break;
				case 144: keyIndex = 14; break;
				case 145: keyIndex = 253; break;
				case 146: keyIndex = 203; break;
				case 147: keyIndex = 213; break;
				case 148: keyIndex = 137; break;
				case 149: keyIndex = 205; break;
				case 150: keyIndex = 233; break;
				case 151: keyIndex = 81; break;
				case 152: keyIndex = 146; break;
				case 153: keyIndex = 199; break;
				case 154: keyIndex = 124; break;
				case 155: keyIndex = 44; break;
				case 156: keyIndex = 133; break;
				case 157: keyIndex = 34; break;
				case 158: keyIndex = 2; break;
				case 159: keyIndex = 75; break;
				case 160: keyIndex = 148; break;
				case 161: keyIndex = 17; break;
				case 162: keyIndex = 187; break;
				case 163: keyIndex = 178; break;
				case 164: keyIndex = 241; break;
				case 165: keyIndex = 39; break;
				case 166: keyIndex = 57; break;
				case 167: keyIndex = 48; break;
				case 168: keyIndex = 140; break;
				case 169: keyIndex = 88; break;
				case 170: keyIndex = 59; break;
				case 171: keyIndex = 87; break;
				case 172: keyIndex = 42; break;
				case 173: keyIndex = 248; break;
				case 174: keyIndex = 13; break;
				case 175: keyIndex = 64; break;
				case 176: keyIndex = 15; break;
				case 177: keyIndex = 131; break;
				case 178: keyIndex = 223; break;
				case 179: keyIndex = 201; break;
				case 180: keyIndex = 177; break;
				case 181: keyIndex = 193; break;
				case 182: keyIndex = 110; break;
				case 183: keyIndex = 254; break;
				case 184: keyIndex = 86; break;
				case 185: keyIndex = 167; break;
				case 186: keyIndex = 60; break;
				case 187: keyIndex = 125; break;
				case 188: keyIndex = 183; break;
				case 189: keyIndex = 234; break;
				case 190: keyIndex = 30; break;
				case 191: keyIndex = 135; break;
				case 192: keyIndex = 56; break;
				case 193: keyIndex = 186; break;
				case 194: keyIndex = 108; break;
				case 195: keyIndex = 181; break;
				case 196: keyIndex = 190; break;
				case 197: keyIndex = 227; break;
				case 198: keyIndex = 55; break;
				case 199: keyIndex = 219; break;
				case 200: keyIndex = 22; break;
				case 201: keyIndex = 143; break;
				case 202: keyIndex = 38; break;
				case 203: keyIndex = 58; break;
				case 204: keyIndex = 61; break;
				case 205: keyIndex = 185; break;
				case 206: keyIndex = 1; break;
				case 207: keyIndex = 134; break;
				case 208: keyIndex = 157; break;
				case 209: keyIndex = 122; break;
				case 210: keyIndex = 120; break;
				case 211: keyIndex = 83; break;
				case 212: keyIndex = 210; break;
				case 213: keyIndex = 35; break;
				case 214: keyIndex = 97; break;
				case 215: keyIndex = 121; break;
				case 216: keyIndex = 171; break;
				case 217: keyIndex = 243; break;
				case 218: keyIndex = 95; break;
				case 219: keyIndex = 252; break;
				case 220: keyIndex = 89; break;
				case 221: keyIndex = 73; break;
				case 222: keyIndex = 238; break;
				case 223: keyIndex = 158; break;
				case 224: keyIndex = 235; break;
				case 225: keyIndex = 53; break;
				case 226: keyIndex = 54; break;
				case 227: keyIndex = 45; break;
				case 228: keyIndex = 31; break;
				case 229: keyIndex = 226; break;
				case 230: keyIndex = 117; break;
				case 231: keyIndex = 33; break;
				case 232: keyIndex = 40; break;
				case 233: keyIndex = 247; break;
				case 234: keyIndex = 237; break;
				case 235: keyIndex = 156; break;
				case 236: keyIndex = 251; break;
				case 237: keyIndex = 27; break;
				case 238: keyIndex = 236; break;
				case 239: keyIndex = 67; break;
				case 240: keyIndex = 228; break;
				case 241: keyIndex = 18; break;
				case 242: keyIndex = 218; break;
				case 243: keyIndex = 114; break;
				case 244: keyIndex = 7; break;
				case 245: keyIndex = 76; break;
				case 246: keyIndex = 255; break;
				case 247: keyIndex = 29; break;
				case 248: keyIndex = 106; break;
				case 249: keyIndex = 107; break;
				case 250: keyIndex = 78; break;
				case 251: keyIndex = 109; break;
				case 252: keyIndex = 232; break;
				case 253: keyIndex = 93; break;
				case 254: keyIndex = 224; break;
				default: keyIndex = 5; break;
			}
			final int key = keyIndex;
			// The low byte of this value seeds the even-position key and the second byte seeds the
			// odd-position key.
			final int mixedKey = stringKey ^ seed;
			// The subtraction wraps into 0 to 255. Example: low byte 16 and table value 70 give
			// -54, which becomes 202.
			int decKeyA = (mixedKey & 0xFF) - key;
			if (decKeyA < 0) {
				decKeyA += 256;
			}
			int decKeyB = ((mixedKey & 0xFFFF) >>> 8) - key;
			if (decKeyB < 0) {
				decKeyB += 256;
			}
			// Even positions use decKeyA and odd ones decKeyB. After each character its key is
			// rotated right by 3 within 8 bits and XORed with the decoded character. Example: key
			// 0x96 rotates to 0xD2, and with character 0x41 becomes 0x93.
			for (int i = 0; i < chars.length; ++i) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ decKeyA);
					decKeyA = ((decKeyA >>> 3 | decKeyA << 5) ^ chars[i]) & 0xFF;
				} else {
					chars[i] = (char) (chars[i] ^ decKeyB);
					decKeyB = ((decKeyB >>> 3 | decKeyB << 5) ^ chars[i]) & 0xFF;
				}
			}
			// Stored before returning, so a repeat call skips decoding; interned like
			// decodeSegment's output.
			decodedStrings[slot] = new String(chars).intern();
		}
		return decodedStrings[slot];
	}

	/**
	 * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown without
	 * the caller declaring it. The RuntimeException return type lets callers write throw
	 * sneakyThrow(x) to meet Java's definite-return rules; the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
