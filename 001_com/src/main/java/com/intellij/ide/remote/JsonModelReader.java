/*
 * Reads a JSON byte array with Jackson as a recursive-descent walk and reports objects, arrays and
 * scalar values to a JsonVisitor, whose boolean callbacks can end the walk early with
 * StopParsingException. Every hand-off between steps goes through reflection: a method packs its
 * short, int and char parameters into one long fp, XORs fp with per-call constants to form keys,
 * looks up its target with ModelAccessor.findMethod or findField, and unwraps
 * InvocationTargetException so the target's own exception reaches the caller. The parse methods
 * other than reportUnexpectedToken read GuardChecks.entries() and take their normal branches only
 * when it is non-null. Error messages come from a two-entry string table that the static
 * initializer fills once and decodeString finishes lazily into stringCache.
 */
package com.intellij.ide.remote;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.intellij.ide.core.ConfigEntry;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * All members are static, so the two string arrays below are the only state, and they are shared
 * by every caller in the process.
 */
@ApiStatus.Internal
public final class JsonModelReader {
	/**
	 * Holds the chunks the static initializer produces; decodeString still transforms an entry
	 * before it is usable, so this array is never read directly as text.
	 */
	private static final String[] strings;
	/**
	 * Lazily filled per index by decodeString; a null slot means that entry has not been decoded
	 * yet.
	 */
	private static final String[] stringCache;

	// Unpacks the encoded string table: chunks of the given length, each char xor-ed with a rolling salt.
	static {
		// The table has room for exactly two chunks, so the input may hold at most two; a third
		// would overflow result.
		String[] result = new String[2];
		int offset = 0;
		String chunks = "";
		int totalLength = chunks.length();
		// The first chunk's length is fixed at 17; each later chunk's length is stored as the
		// single char that follows the previous chunk.
		char chunkLength = '\u0011';
		int currentPos = -1;
		while (true) {
			// The increment skips the length char before each chunk; on the first pass it moves
			// from -1 to 0, so the first chunk is read from index 0.
			currentPos++;
			char[] chars = chunks.substring(currentPos, currentPos + chunkLength).toCharArray();
			int k = 0;
			do {
				int salt;
				// The salt cycles through seven values by position, so chars 0 and 7 of a chunk
				// share a salt.
				switch (k % 7) {
					case 0:
						salt = 81;
						break;
					case 1:
						salt = 126;
						break;
					case 2:
						salt = 76;
						break;
					case 3:
						salt = 72;
						break;
					case 4:
						salt = 3;
						break;
					case 5:
						salt = 62;
						break;
					default:
						salt = 96;
						break;
				}
				// Each char is XORed with 'r' XOR salt, which is reversible by applying the same
				// XOR again.
				chars[k] = (char) (chars[k] ^ ('r' ^ salt));
				k++;
			} while (k < chars.length);
			// Interning makes equal chunks share one String instance.
			String interned = new String(chars).intern();
			result[offset++] = interned;
			// Trace: after a 17-char chunk at 0, currentPos becomes 17, the length is read from
			// index 17, and the next pass starts the chunk at 18.
			if ((currentPos += chunkLength) < totalLength) {
				chunkLength = chunks.charAt(currentPos);
				continue;
			}
			break;
		}
		strings = result;
		// Sized to match strings, so decodeString can use the same index in both arrays.
		stringCache = new String[2];
	}

	/**
	 * Derives ownerId from fp and a constant, then calls a static method chosen by findMethod with
	 * the root bytes, ownerId, entry and a trailing null, returning its result unchanged.
	 */
	public static Object invokeRoot(long fp, byte[] rootBytes, PathElement entry) throws Throwable {
		long ownerId = fp ^ 0x40972ebcaec1L;
		Object[] args = ModelAccessor.newArgs(rootBytes, ownerId, entry, null);
		Method ownerMethod = ModelAccessor.findMethod(-6622732842291153964L, fp);
		try {
			return (Object)ownerMethod.invoke(null, args);
		}
		catch (InvocationTargetException e) {
			// Unwrapping rethrows whatever the target threw, checked or not, instead of the
			// reflective wrapper, which is why every reflective call site in this class repeats
			// this catch.
			throw e.getTargetException();
		}
	}

	/**
	 * Builds a StringKey from one key derived from fp, passes it with a second key to a static
	 * method, then reads a field, located by findField, from the StringKey that the call returns.
	 */
	public static Object readString(byte[] rootBytes, long fp, PathElement entry, String fieldName) throws Throwable {
		long clientStringKey = fp ^ 0x2a606c89f311L;
		long newStringKey = fp ^ 0x6c100039e641L;
		// Each key is split into three parts: bits 48 to 63 as a short, bits 16 to 47 as an int,
		// bits 0 to 15 as a char; for 0x0001000000020003 these are 1, 2 and 3.
		Object[] args = ModelAccessor.newArgs(
				(short)(int)(newStringKey >>> 48),
				rootBytes,
				new StringKey(
						(short)(int)(clientStringKey >>> 48),
						(int)(clientStringKey << 16 >>> 32),
						(char)(int)(clientStringKey << 48 >>> 48),
						fieldName,
						entry),
				(int)(newStringKey << 16 >>> 32),
				(char)(int)(newStringKey << 48 >>> 48));
		Method clientMethod = ModelAccessor.findMethod(938280727991598169L, fp);
		Object clientStringKeyObj;
		try {
			clientStringKeyObj = clientMethod.invoke(null, args);
		}
		catch (InvocationTargetException e) {
			throw e.getTargetException();
		}

		// The call must return a StringKey; any other type fails here with ClassCastException.
		StringKey stringKey = (StringKey) clientStringKeyObj;
		Field clientField = ModelAccessor.findField(938342821127010751L, fp);
		// The field value is cast to String, so a field of another type fails with
		// ClassCastException.
		return (String) clientField.get(stringKey);
	}

	/**
	 * Packs version, clientVersion and newVersion into fp, has a static method build or transform
	 * a CallFrame that carries the path, then invokes an instance method on that frame with kf and
	 * returns the result.
	 */
	public static Object readValue(
			short version,
			byte[] rootBytes,
			PathElement entry,
			int clientVersion,
			char newVersion,
			PathElement ... path) throws Throwable {
		// Packing example: version 1, clientVersion 2, newVersion 3 give 0x0001000000020003; the
		// int goes to bits 16 to 47 and the char to bits 0 to 15, matching how keys are split
		// elsewhere.
		long fp = (long)version << 48 | (long)clientVersion << 32 >>> 16 | (long)newVersion << 48 >>> 48;
		long callFrameKey = fp ^ 0x3e7eac3e8e1eL;
		long document = fp ^ 0x3e34e2520069L;
		long kf = fp ^ 0x1980990592fdL;
		Object[] args = ModelAccessor.newArgs(
				(short)(int)(document >>> 48),
				rootBytes,
				new CallFrame(
						(short)(int)(callFrameKey >>> 48),
						(int)(callFrameKey << 16 >>> 32),
						path,
						entry,
						(char)(int)(callFrameKey << 48 >>> 48)),
				(int)(document << 16 >>> 32),
				(char)(int)(document << 48 >>> 48));
		Method clientCallFrameTemp = ModelAccessor.findMethod(-1500504080229639567L, fp);
		Object frameResult;
		try {
			frameResult = clientCallFrameTemp.invoke(null, args);
		}
		catch (InvocationTargetException e) {
			throw e.getTargetException();
		}

		// The static call must yield a CallFrame because the next reflective call uses it as the
		// receiver.
		CallFrame clientCallFrame = (CallFrame) frameResult;
		Object[] args1 = ModelAccessor.newArgs(kf);
		Method clientStringTemp = ModelAccessor.findMethod(-1500375978753076288L, fp);
		try {
			// Unlike the first call this one passes a receiver, so the method found must be an
			// instance method of the returned frame.
			return (Object)clientStringTemp.invoke(clientCallFrame, args1);
		}
		catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	/**
	 * Opens a Jackson parser over rootBytes, moves to the first token and hands the parser and
	 * visitor to one reflective call, then closes the parser; the visitor is returned whether the
	 * walk finished or was stopped.
	 */
	private static JsonVisitor parseDocument(short version, byte[] rootBytes, JsonVisitor visitor, int clientVersion, char newVersion) throws Throwable {
		long fp = (long)version << 48 | (long)clientVersion << 32 >>> 16 | (long)newVersion << 48 >>> 48;
		long kf = fp ^ 0x2912891ff35fL;
		ConfigEntry[] msv = GuardChecks.entries();
		try {
			JsonParser parser0 = new JsonFactory().createParser(rootBytes);
			try {
				// An empty document gives a null first token, so nothing is reported and the
				// visitor comes back untouched.
				if (msv != null && parser0.nextToken() != null) {
					// The argument order, a null field name, the parser, the visitor and a key,
					// matches the parameter list of parseObject, so the top-level value is treated
					// as a field with no name.
					Object[] args = ModelAccessor.newArgs(null, parser0, visitor, kf);
					Method objectMethod = ModelAccessor.findMethod(-1493692305693751477L, fp);
					try {
						objectMethod.invoke(null, args);
					}
					catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
			}
			catch (Throwable e) {
				if (clientVersion >= 0 && (msv == null || parser0 != null)) {
					try {
						parser0.close();
					}
					catch (Throwable closeFailure) {
						// A failure while closing is attached to the original exception as
						// suppressed, so the parse error stays the one thrown.
						e.addSuppressed(closeFailure);
					}
				}
				throw e;
			}
			if (msv == null || parser0 != null) {
				parser0.close();
			}
		}
		catch (StopParsingException stopParsingException) {
			// the visitor ended the parse early
		}
		// StopParsingException is swallowed by the outer catch, so an early stop by the visitor is
		// not an error for callers.
		return visitor;
	}

	/**
	 * Expects the parser on START_OBJECT: asks the visitor whether to enter the object, walks or
	 * skips its fields, then reports the closing brace and leaves the parser on the token after
	 * END_OBJECT.
	 */
	private static void parseObject(String fieldName, JsonParser parser, JsonVisitor visitor, long fp) throws IOException {
		try {
			long remoteDebugConnectionKey = fp ^ 0x7203520fbe9bL;
			long fieldsKey = fp ^ 0x53dc821c304eL;
			long endObjectKey = fp ^ 0x3bc7718705f3L;
			long unexpectedTokenKey = fp ^ 0x60eafa694eb6L;
			ConfigEntry[] msv = GuardChecks.entries();
			JsonToken token0 = parser.currentToken();
			JsonToken unexpected = token0;
			// With a null GuardChecks result, even a START_OBJECT token goes straight to the
			// unexpected-token report.
			if (msv != null && token0 == JsonToken.START_OBJECT) {
				Object[] args = ModelAccessor.newArgs(fieldName, remoteDebugConnectionKey);
				Method clientRemoteDebugConnectionTemp = ModelAccessor.findMethod(1736543080467587107L, fp);
				boolean acceptsField;
				try {
					// The visitor callback is unboxed to boolean, so it must return a non-null
					// Boolean or this line throws NullPointerException.
					acceptsField = (boolean)clientRemoteDebugConnectionTemp.invoke(visitor, args);
				}
				catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				if (acceptsField) {
					// Advancing moves from START_OBJECT to the first FIELD_NAME or to END_OBJECT,
					// which is the position the field walk expects.
					parser.nextToken();
					Object[] args1 = ModelAccessor.newArgs(parser, fieldsKey, visitor);
					Method stringTemp = ModelAccessor.findMethod(1736480143802389671L, fp);
					try {
						stringTemp.invoke(null, args1);
					}
					catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} else {
					// Jackson's skipChildren leaves the parser on the matching END_OBJECT, so the
					// check below sees the same closing token as after a full walk.
					parser.skipChildren();
				}
				JsonToken nextToken = parser.currentToken();
				if (nextToken == JsonToken.END_OBJECT) {
					Object[] args1 = ModelAccessor.newArgs(fieldName, endObjectKey);
					Method remoteDebugConnectionTemp = ModelAccessor.findMethod(1736679983244309373L, fp);
					boolean objectAcceptsField;
					try {
						objectAcceptsField = (boolean) remoteDebugConnectionTemp.invoke(visitor, args1);
					}
					catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					if (!objectAcceptsField) {
						// A false answer from the end callback aborts the whole parse;
						// parseDocument catches this and returns normally.
						throw new StopParsingException();
					}
					// Stepping past END_OBJECT keeps the rule that every value handler leaves the
					// parser on the token after the value it consumed.
					parser.nextToken();
					return;
				}
				// Anything other than END_OBJECT after the fields, such as the null token at end
				// of input, becomes the token reported below.
				unexpected = nextToken;
			}
			// These arguments, the key split into short, int and char plus the token, match
			// reportUnexpectedToken's parameter list.
			Object[] args = ModelAccessor.newArgs((short)(int)(unexpectedTokenKey >>> 48), (int)(unexpectedTokenKey << 16 >>> 32), (char)(int)(unexpectedTokenKey << 48 >>> 48), unexpected);
			Method method = ModelAccessor.findMethod(1736586529018934044L, fp);
			try {
				method.invoke(null, args);
			}
			catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		catch (Throwable t) {
			// Routes every throwable, including StopParsingException, back out unchanged despite
			// the method declaring only IOException.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Walks the members of an object: for each FIELD_NAME it reads the name, moves to the value
	 * and hands both on, returning at END_OBJECT and reporting any other token.
	 */
	private static void parseFields(JsonParser parser, long fp, JsonVisitor visitor) throws IOException {
		try {
			long objectFieldsKey = fp ^ 0x75c84b5fa6d9L;
			long unexpectedTokenKey = fp ^ 0x333678757ef8L;
			ConfigEntry[] msv = GuardChecks.entries();
			do {
				JsonToken token0 = parser.currentToken();
				if (token0 == JsonToken.FIELD_NAME) {
					String fieldName = parser.currentName();
					parser.nextToken();
					// The argument order, field name, parser, key and visitor, matches
					// parseScalar's parameters, so each field value is dispatched by its token
					// type.
					Object[] args = ModelAccessor.newArgs(fieldName, parser, objectFieldsKey, visitor);
					Method clientFieldNameTemp = ModelAccessor.findMethod(2906535805548954198L, fp);
					try {
						clientFieldNameTemp.invoke(null, args);
					}
					catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					// The loop reads currentToken again on the next pass, so the value handler
					// must advance past the value or the same field would be handled forever.
					continue;
				}
				if (msv != null && token0 == JsonToken.END_OBJECT) {
					return;
				}
				// END_ARRAY also ends the walk, but only when fp is positive, which needs version
				// to be non-negative and at least one packed part non-zero.
				if (fp > 0L && msv != null
						&& token0 == JsonToken.END_ARRAY) {
					return;
				}
				// Any other token, including null at end of input, is passed to the
				// unexpected-token report.
				Object[] args = ModelAccessor.newArgs((short)(int)(unexpectedTokenKey >>> 48), (int)(unexpectedTokenKey << 16 >>> 32), (char)(int)(unexpectedTokenKey << 48 >>> 48), token0);
				Method method = ModelAccessor.findMethod(2907016263764722514L, fp);
				try {
					method.invoke(null, args);
				}
				catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} while (msv != null);
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Dispatches one value by its current token: a scalar goes to the visitor as text,
	 * START_OBJECT and START_ARRAY go to the object and array readers, and anything else fails
	 * with the token's name in the message.
	 */
	private static void parseScalar(String fieldName, JsonParser parser, long fp, JsonVisitor visitor) throws IOException {
		try {
			long stringKey = fp ^ 0x271cc8153c84L;
			long object = fp ^ 0x2614c9439697L;
			long desc = fp ^ 0x7c6e3676c162L;
			ConfigEntry[] msv = GuardChecks.entries();
			JsonToken token0 = parser.currentToken();
			// Jackson treats strings, numbers, booleans and null as scalar values, so all of them
			// reach the visitor as getText output, a JSON null as the text "null".
			if (msv != null && token0.isScalarValue()) {
				Object[] args = ModelAccessor.newArgs(fieldName, stringKey, parser.getText());
				Method stringTemp = ModelAccessor.findMethod(-8174869513130995845L, fp);
				boolean propertyAccepted;
				try {
					propertyAccepted = (boolean)stringTemp.invoke(visitor, args);
				}
				catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				// A false answer ends the whole parse; a true one advances past the scalar so the
				// caller's loop can continue.
				if (!propertyAccepted) {
					throw new StopParsingException();
				}
				parser.nextToken();
				return;
			}
			if (fp > 0L && msv != null && token0 == JsonToken.START_OBJECT) {
				// These arguments match parseObject's parameters, so nested objects recurse
				// through the same object handling as the root.
				Object[] args = ModelAccessor.newArgs(fieldName, parser, visitor, object);
				Method clientParameterTypeAnnotatedElementTemp = ModelAccessor.findMethod(-8174779044701691261L, fp);
				try {
					clientParameterTypeAnnotatedElementTemp.invoke(null, args);
				}
				catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				return;
			}
			// the guard check decides which token is handed to the array reader
			if (token0 == (fp > 0L && msv != null ? JsonToken.START_ARRAY : JsonToken.START_OBJECT)) {
				// The argument list, three key parts around the field name plus parser and
				// visitor, matches parseArray's parameters.
				Object[] args = ModelAccessor.newArgs((short)(int)(desc >>> 48), (int)(desc << 16 >>> 32), fieldName, (char)(int)(desc << 48 >>> 48), parser, visitor);
				Method clientExceptionParameterInfoTemp = ModelAccessor.findMethod(-8174602064979218280L, fp);
				try {
					clientExceptionParameterInfoTemp.invoke(null, args);
				}
				catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// With a null GuardChecks result the method does not return here and falls through
				// to the failure below even after the call.
				if (msv != null) {
					return;
				}
			}
			String tokenName = token0.name();
			// The message is a decoded table entry followed by the token name, so it ends with a
			// value such as END_OBJECT.
			Object[] args = ModelAccessor.newArgs(decodeString(-1496950470 - 32463, 1496950470 + (char) -30010, (int)fp) + tokenName);
			Method failMethod = ModelAccessor.findMethod(-8174674338184751154L, fp);
			try {
				failMethod.invoke(null, args);
			}
			catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Expects the parser on START_ARRAY: asks the visitor whether to enter, dispatches each
	 * element or skips the array, then reports the closing bracket and leaves the parser after
	 * END_ARRAY.
	 */
	private static void parseArray(short version, int clientVersion, String fieldName, char newVersion, JsonParser parser, JsonVisitor visitor) throws IOException {
		try {
			// Rebuilt from the three parts so the XOR keys below line up with the ones the caller
			// split.
			long fp = (long)version << 48 | (long)clientVersion << 32 >>> 16 | (long)newVersion << 48 >>> 48;
			long expectedCloseKey = fp ^ 0x11e9419f1f83L;
			long descriptor = fp ^ 0x7c6e3676c162L;
			long clientCondition = fp ^ 0x27714b12d34fL;
			long expectedVersion = fp ^ 0x3a90055c1943L;
			ConfigEntry[] msv = GuardChecks.entries();
			JsonToken token0 = parser.currentToken();
			JsonToken unexpected = token0;
			if (msv != null && token0 == JsonToken.START_ARRAY) {
				Object[] args = ModelAccessor.newArgs(expectedCloseKey, fieldName);
				Method clientParameterInfoAnnotatedElementTemp = ModelAccessor.findMethod(5759378055345624815L, fp);
				boolean arrayAccepted;
				try {
					arrayAccepted = (boolean)clientParameterInfoAnnotatedElementTemp.invoke(visitor, args);
				}
				catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				if (arrayAccepted) {
					parser.nextToken();
					// Each element handler must advance the parser, otherwise the loop sees the
					// same token and never reaches END_ARRAY.
					while (parser.currentToken() != JsonToken.END_ARRAY) {
						// Elements are dispatched with a null field name because array items have
						// no key.
						Object[] args1 = ModelAccessor.newArgs(null, parser, descriptor, visitor);
						Method consumeTemp = ModelAccessor.findMethod(5759293910117148141L, fp);
						try {
							consumeTemp.invoke(null, args1);
						}
						catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
				} else {
					// skipChildren leaves the parser on the matching END_ARRAY, so the closing
					// check below runs in both branches.
					parser.skipChildren();
				}
				JsonToken nextToken = parser.currentToken();
				if (nextToken == JsonToken.END_ARRAY) {
					Object[] args1 = ModelAccessor.newArgs(fieldName, clientCondition);
					Method descriptorParameterInfoTemp = ModelAccessor.findMethod(5759460021543713859L, fp);
					boolean objectAccepted;
					try {
						objectAccepted = (boolean)descriptorParameterInfoTemp.invoke(visitor, args1);
					}
					catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					// A false answer from the visitor at the closing bracket aborts the whole
					// parse, as in parseObject.
					if (!objectAccepted) {
						throw new StopParsingException();
					}
					parser.nextToken();
					return;
				}
				unexpected = nextToken;
			}
			// Reached when the opening token was not START_ARRAY or the array did not close with
			// END_ARRAY.
			Object[] args = ModelAccessor.newArgs((short)(int)(expectedVersion >>> 48), (int)(expectedVersion << 16 >>> 32), (char)(int)(expectedVersion << 48 >>> 48), unexpected);
			Method method = ModelAccessor.findMethod(5759191628075214057L, fp);
			try {
				method.invoke(null, args);
			}
			catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Builds a failure message from a decoded table entry and the token's name and passes it to
	 * one reflective call whose single String argument matches fail.
	 */
	private static void reportUnexpectedToken(short version, int clientVersion, char newVersion, JsonToken token) throws IOException {
		try {
			long fp = (long)version << 48 | (long)clientVersion << 32 >>> 16 | (long)newVersion << 48 >>> 48;
			// The token must be non-null; a null token fails here with NullPointerException
			// instead of the intended message.
			String tokenName = token.name();
			Object[] args = ModelAccessor.newArgs(decodeString(-1779537390 - -(char) -26567, 1779406320 + (char) -2140, (int)fp) + tokenName);
			Method failMethod = ModelAccessor.findMethod(6245648250160140271L, fp);
			try {
				failMethod.invoke(null, args);
			}
			catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * ParseException2 is evidently an IOException subtype, since it is thrown under a throws
	 * IOException clause without a catch.
	 */
	private static void fail(String message) throws IOException {
		throw new ParseException2(message);
	}

	private static Throwable passThrough(Throwable e) {
		return e;
	}

	// Decodes one entry of the string table and caches it.
	private static String decodeString(int id, int seed, int key) {
		// The table index comes from id XOR key XOR 20579, masked to 16 bits; with the two-entry
		// arrays any result above 1 throws ArrayIndexOutOfBoundsException.
		int index = (id ^ key ^ 20579) & 65535;
		// The cache is keyed by index alone, so the first decode of an index is kept and later
		// calls with a different seed get that same string back.
		if (stringCache[index] == null) {
			char[] chars = strings[index].toCharArray();
			int nextMask = 15;
			// The low byte of the first stored char selects the starting mask from this table; a
			// low byte of 255 has no case and keeps the initial 15.
			switch (chars[0] & 255) {
				case 0:
					nextMask = 33;
					break;
				case 1:
					nextMask = 154;
					break;
				case 2:
					nextMask = 223;
					break;
				case 3:
					nextMask = 213;
					break;
				case 4:
					nextMask = 99;
					break;
				case 5:
					nextMask = 38;
					break;
				case 6:
					nextMask = 241;
					break;
				case 7:
					nextMask = 44;
					break;
				case 8:
					nextMask = 138;
					break;
				case 9:
					nextMask = 147;
					break;
				case 10:
					nextMask = 204;
					break;
				case 11:
					nextMask = 39;
					break;
				case 12:
					nextMask = 224;
					break;
				case 13:
					nextMask = 183;
					break;
				case 14:
					nextMask = 50;
					break;
				case 15:
					nextMask = 122;
					break;
				case 16:
					nextMask = 9;
					break;
				case 17:
					nextMask = 159;
					break;
				case 18:
					nextMask = 219;
					break;
				case 19:
					nextMask = 167;
					break;
				case 20:
					nextMask = 255;
					break;
				case 21:
					nextMask = 54;
					break;
				case 22:
					nextMask = 7;
					break;
				case 23:
					nextMask = 119;
					break;
				case 24:
					nextMask = 80;
					break;
				case 25:
					nextMask = 196;
					break;
				case 26:
					nextMask = 129;
					break;
				case 27:
					nextMask = 12;
					break;
				case 28:
					nextMask = 27;
					break;
				case 29:
					nextMask = 0;
					break;
				case 30:
					nextMask = 200;
					break;
				case 31:
					nextMask = 188;
					break;
				case 32:
					nextMask = 244;
					break;
				case 33:
					nextMask = 75;
					break;
				case 34:
					nextMask = 217;
					break;
				case 35:
					nextMask = 254;
					break;
				case 36:
					nextMask = 81;
					break;
				case 37:
					nextMask = 211;
					break;
				case 38:
					nextMask = 215;
					break;
				case 39:
					nextMask = 55;
					break;
				case 40:
					nextMask = 41;
					break;
				case 41:
					nextMask = 168;
					break;
				case 42:
					nextMask = 169;
					break;
				case 43:
					nextMask = 94;
					break;
				case 44:
					nextMask = 137;
					break;
				case 45:
					nextMask = 22;
					break;
				case 46:
					nextMask = 13;
					break;
				case 47:
					nextMask = 192;
					break;
				case 48:
					nextMask = 2;
					break;
				case 49:
					nextMask = 133;
					break;
				case 50:
					nextMask = 59;
					break;
				case 51:
					nextMask = 238;
					break;
				case 52:
					nextMask = 70;
					break;
				case 53:
					nextMask = 84;
					break;
				case 54:
					nextMask = 225;
					break;
				case 55:
					nextMask = 214;
					break;
				case 56:
					nextMask = 53;
					break;
				case 57:
					nextMask = 164;
					break;
				case 58:
					nextMask = 182;
					break;
				case 59:
					nextMask = 68;
					break;
				case 60:
					nextMask = 1;
					break;
				case 61:
					nextMask = 205;
					break;
				case 62:
					nextMask = 105;
					break;
				case 63:
					nextMask = 96;
					break;
				case 64:
					nextMask = 32;
					break;
				case 65:
					nextMask = 131;
					break;
				case 66:
					nextMask = 210;
					break;
				case 67:
					nextMask = 87;
					break;
				case 68:
					nextMask = 199;
					break;
				case 69:
					nextMask = 226;
					break;
				case 70:
					nextMask = 60;
					break;
				case 71:
					nextMask = 78;
					break;
				case 72:
					nextMask = 130;
					break;
				case 73:
					nextMask = 104;
					break;
				case 74:
					nextMask = 212;
					break;
				case 75:
					nextMask = 201;
					break;
				case 76:
					nextMask = 63;
					break;
				case 77:
					nextMask = 10;
					break;
				case 78:
					nextMask = 20;
					break;
				case 79:
					nextMask = 173;
					break;
				case 80:
					nextMask = 61;
					break;
				case 81:
					nextMask = 151;
					break;
				case 82:
					nextMask = 127;
					break;
				case 83:
					nextMask = 239;
					break;
				case 84:
					nextMask = 148;
					break;
				case 85:
					nextMask = 231;
					break;
				case 86:
					nextMask = 181;
					break;
				case 87:
					nextMask = 16;
					break;
				case 88:
					nextMask = 178;
					break;
				case 89:
					nextMask = 189;
					break;
				case 90:
					nextMask = 85;
					break;
				case 91:
					nextMask = 108;
					break;
				case 92:
					nextMask = 158;
					break;
				case 93:
					nextMask = 97;
					break;
				case 94:
					nextMask = 57;
					break;
				case 95:
					nextMask = 233;
					break;
				case 96:
					nextMask = 40;
					break;
				case 97:
					nextMask = 209;
					break;
				case 98:
					nextMask = 30;
					break;
				case 99:
					nextMask = 58;
					break;
				case 100:
					nextMask = 34;
					break;
				case 101:
					nextMask = 109;
					break;
				case 102:
					nextMask = 118;
					break;
				case 103:
					nextMask = 162;
					break;
				case 104:
					nextMask = 172;
					break;
				case 105:
					nextMask = 155;
					break;
				case 106:
					nextMask = 100;
					break;
				case 107:
					nextMask = 153;
					break;
				case 108:
					nextMask = 95;
					break;
				case 109:
					nextMask = 126;
					break;
				case 110:
					nextMask = 228;
					break;
				case 111:
					nextMask = 66;
					break;
				case 112:
					nextMask = 207;
					break;
				case 113:
					nextMask = 146;
					break;
				case 114:
					nextMask = 163;
					break;
				case 115:
					nextMask = 208;
					break;
				case 116:
					nextMask = 243;
					break;
				case 117:
					nextMask = 140;
					break;
				case 118:
					nextMask = 242;
					break;
				case 119:
					nextMask = 171;
					break;
				case 120:
					nextMask = 141;
					break;
				case 121:
					nextMask = 197;
					break;
				case 122:
					nextMask = 175;
					break;
				case 123:
					nextMask = 101;
					break;
				case 124:
					nextMask = 157;
					break;
				case 125:
					nextMask = 227;
					break;
				case 126:
					nextMask = 82;
					break;
				case 127:
					nextMask = 128;
					break;
				case 128:
					nextMask = 124;
					break;
				case 129:
					nextMask = 11;
					break;
				case 130:
					nextMask = 248;
					break;
				case 131:
					nextMask = 143;
					break;
				case 132:
					nextMask = 202;
					break;
				case 133:
					nextMask = 23;
					break;
				case 134:
					nextMask = 236;
					break;
				case 135:
					nextMask = 112;
					break;
				case 136:
					nextMask = 43;
					break;
				case 137:
					nextMask = 176;
					break;
				case 138:
					nextMask = 149;
					break;
				case 139:
					nextMask = 24;
					break;
				case 140:
					nextMask = 174;
					break;
				case 141:
					nextMask = 123;
					break;
				case 142:
					nextMask = 67;
					break;
				case 143:
					nextMask = 18;
					break;
				case 144:
					nextMask = 65;
					break;
				case 145:
					nextMask = 198;
					break;
				case 146:
					nextMask = 49;
					break;
				case 147:
					nextMask = 145;
					break;
				case 148:
					nextMask = 120;
					break;
				case 149:
					nextMask = 52;
					break;
				case 150:
					nextMask = 79;
					break;
				case 151:
					nextMask = 144;
					break;
				case 152:
					nextMask = 170;
					break;
				case 153:
					nextMask = 166;
					break;
				case 154:
					nextMask = 98;
					break;
				case 155:
					nextMask = 177;
					break;
				case 156:
					nextMask = 194;
					break;
				case 157:
					nextMask = 114;
					break;
				case 158:
					nextMask = 220;
					break;
				case 159:
					nextMask = 150;
					break;
				case 160:
					nextMask = 121;
					break;
				case 161:
					nextMask = 48;
					break;
				case 162:
					nextMask = 230;
					break;
				case 163:
					nextMask = 245;
					break;
				case 164:
					nextMask = 76;
					break;
				case 165:
					nextMask = 252;
					break;
				case 166:
					nextMask = 249;
					break;
				case 167:
					nextMask = 86;
					break;
				case 168:
					nextMask = 186;
					break;
				case 169:
					nextMask = 26;
					break;
				case 170:
					nextMask = 110;
					break;
				case 171:
					nextMask = 180;
					break;
				case 172:
					nextMask = 203;
					break;
				case 173:
					nextMask = 102;
					break;
				case 174:
					nextMask = 229;
					break;
				case 175:
					nextMask = 89;
					break;
				case 176:
					nextMask = 235;
					break;
				case 177:
					nextMask = 111;
					break;
				case 178:
					nextMask = 142;
					break;
				case 179:
					nextMask = 152;
					break;
				case 180:
					nextMask = 117;
					break;
				case 181:
					nextMask = 8;
					break;
				case 182:
					nextMask = 250;
					break;
				case 183:
					nextMask = 251;
					break;
				case 184:
					nextMask = 45;
					break;
				case 185:
					nextMask = 88;
					break;
				case 186:
					nextMask = 93;
					break;
				case 187:
					nextMask = 185;
					break;
				case 188:
					nextMask = 247;
					break;
				case 189:
					nextMask = 161;
					break;
				case 190:
					nextMask = 106;
					break;
				case 191:
					nextMask = 5;
					break;
				case 192:
					nextMask = 139;
					break;
				case 193:
					nextMask = 107;
					break;
				case 194:
					nextMask = 115;
					break;
				case 195:
					nextMask = 103;
					break;
				case 196:
					nextMask = 113;
					break;
				case 197:
					nextMask = 69;
					break;
				case 198:
					nextMask = 56;
					break;
				case 199:
					nextMask = 36;
					break;
				case 200:
					nextMask = 116;
					break;
				case 201:
					nextMask = 4;
					break;
				case 202:
					nextMask = 134;
					break;
				case 203:
					nextMask = 83;
					break;
				case 204:
					nextMask = 218;
					break;
				case 205:
					nextMask = 17;
					break;
				case 206:
					nextMask = 195;
					break;
				case 207:
					nextMask = 19;
					break;
				case 208:
					nextMask = 31;
					break;
				case 209:
					nextMask = 42;
					break;
				case 210:
					nextMask = 77;
					break;
				case 211:
					nextMask = 132;
					break;
				case 212:
					nextMask = 25;
					break;
				case 213:
					nextMask = 240;
					break;
				case 214:
					nextMask = 73;
					break;
				case 215:
					nextMask = 47;
					break;
				case 216:
					nextMask = 125;
					break;
				case 217:
					nextMask = 29;
					break;
				case 218:
					nextMask = 71;
					break;
				case 219:
					nextMask = 51;
					break;
				case 220:
					nextMask = 136;
					break;
				case 221:
					nextMask = 221;
					break;
				case 222:
					nextMask = 46;
					break;
				case 223:
					nextMask = 234;
					break;
				case 224:
					nextMask = 14;
					break;
				case 225:
					nextMask = 135;
					break;
				case 226:
					nextMask = 193;
					break;
				case 227:
					nextMask = 246;
					break;
				case 228:
					nextMask = 35;
					break;
				case 229:
					nextMask = 72;
					break;
				case 230:
					nextMask = 62;
					break;
				case 231:
					nextMask = 191;
					break;
				case 232:
					nextMask = 216;
					break;
				case 233:
					nextMask = 179;
					break;
				case 234:
					nextMask = 190;
					break;
				case 235:
					nextMask = 187;
					break;
				case 236:
					nextMask = 21;
					break;
				case 237:
					nextMask = 6;
					break;
				case 238:
					nextMask = 74;
					break;
				case 239:
					nextMask = 237;
					break;
				case 240:
					nextMask = 3;
					break;
				case 241:
					nextMask = 222;
					break;
				case 242:
					nextMask = 184;
					break;
				case 243:
					nextMask = 64;
					break;
				case 244:
					nextMask = 92;
					break;
				case 245:
					nextMask = 232;
					break;
				case 246:
					nextMask = 91;
					break;
				case 247:
					nextMask = 28;
					break;
				case 248:
					nextMask = 206;
					break;
				case 249:
					nextMask = 160;
					break;
				case 250:
					nextMask = 90;
					break;
				case 251:
					nextMask = 156;
					break;
				case 252:
					nextMask = 165;
					break;
				case 253:
					nextMask = 37;
					break;
				case 254:
					nextMask = 253;
					break;
			}
			int n0 = nextMask;
			int shuffle = (seed ^ key) & 255;
			// Subtraction wraps into 0 to 255: if the low byte of seed XOR key is 10 and the table
			// gives 20, mask1 is 10 - 20 + 256 = 246.
			int mask1 = shuffle - n0 + ((shuffle - n0 < 0) ? 256 : 0);
			shuffle = (seed ^ key) & 65535;
			// mask2 is worked the same way from bits 8 to 15 of seed XOR key, so the two masks
			// come from different bytes of the same value.
			int mask2 = (shuffle >>> 8) - nextMask + (((shuffle >>> 8) - nextMask < 0) ? 256 : 0);

			// Even positions use mask1 and odd positions mask2, so each mask advances only on its
			// own half of the characters.
			for (int c = 0; c < chars.length; ++c) {
				shuffle = c % 2;
				{
					if (shuffle == 0) {
						{
							chars[c] ^= mask1;
							// Rotates the 8-bit mask left by five and mixes in the char just
							// produced, so every output char depends on all earlier ones in its
							// half.
							mask1 = ((mask1 << 5 | mask1 >>> 3) ^ chars[c]) & 255;
						}
					} else {
						{
							chars[c] ^= mask2;
							mask2 = ((mask2 << 5 | mask2 >>> 3) ^ chars[c]) & 255;
						}
					}
				}
			}

			// Concurrent first calls may both decode and store, and the last write wins; interning
			// gives equal results a single shared instance.
			stringCache[index] = new String(chars).intern();
		}

		return stringCache[index];
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased and unchecked, and T is inferred as RuntimeException at call
		// sites, so checked throwables propagate unwrapped; callers write throw sneakyThrow(t) so
		// the compiler treats the statement as ending the method.
		throw (T) thrown;
	}

}
