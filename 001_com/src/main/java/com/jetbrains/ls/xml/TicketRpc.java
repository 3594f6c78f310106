package com.jetbrains.ls.xml;

import com.intellij.licensing.impl.check.CheckException;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TicketRpc extends RpcBase {
	private static final String[] $encoded$;
	private static final String[] $decoded$;

	// Seed per first character of an encoded string, used by decodeString
	private static final int[] SEED_TABLE = {
			227, 149, 165, 3, 217, 117, 182, 65, 66, 148,
			101, 180, 197, 243, 70, 49, 92, 121, 234, 110,
			48, 83, 2, 86, 138, 71, 80, 79, 93, 7,
			119, 41, 44, 19, 6, 5, 4, 200, 88, 31,
			22, 35, 9, 81, 90, 10, 226, 97, 147, 123,
			55, 52, 221, 20, 118, 63, 241, 145, 28, 163,
			196, 109, 32, 18, 199, 89, 198, 151, 215, 222,
			108, 87, 249, 246, 185, 82, 135, 21, 236, 219,
			75, 50, 124, 184, 107, 42, 120, 194, 12, 218,
			188, 231, 13, 146, 76, 36, 183, 210, 255, 224,
			105, 30, 113, 175, 232, 130, 133, 104, 143, 211,
			186, 1, 164, 212, 15, 191, 112, 59, 115, 96,
			178, 100, 195, 244, 43, 99, 172, 11, 213, 220,
			192, 134, 160, 223, 116, 253, 235, 140, 214, 155,
			239, 203, 131, 16, 38, 237, 141, 58, 17, 78,
			181, 193, 209, 62, 167, 216, 67, 207, 111, 228,
			150, 98, 132, 61, 233, 177, 68, 14, 39, 142,
			129, 154, 171, 40, 53, 159, 202, 168, 189, 208,
			27, 157, 114, 152, 95, 127, 45, 33, 161, 158,
			137, 230, 24, 69, 153, 166, 169, 57, 74, 229,
			0, 251, 245, 139, 206, 77, 122, 26, 187, 252,
			201, 51, 34, 128, 144, 126, 25, 173, 247, 238,
			46, 94, 47, 102, 37, 60, 254, 248, 106, 23,
			179, 56, 242, 240, 103, 176, 125, 156, 174, 204,
			8, 73, 64, 29, 225, 72, 85, 162, 84, 136,
			190, 54, 205, 170, 250, 91
	};

	static {
		// Splits the packed pool into length-prefixed chunks and unmasks each one
		String[] pool = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = 'K';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 99;
						break;
					case 1:
						mask = 1;
						break;
					case 2:
						mask = 53;
						break;
					case 3:
						mask = 60;
						break;
					case 4:
						mask = 54;
						break;
					case 5:
						mask = 13;
						break;
					default:
						mask = 114;
						break;
				}
				chars[index] = (char) (chars[index] ^ (54 ^ mask));
				index++;
			} while (index < chars.length);
			pool[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		$encoded$ = pool;
		$decoded$ = new String[3];
	}

	public static PingResponse ping(long key, String buildTimestamp, String buildNumber, Map parameters) throws CryptoException, IOException {
		try {
			long productKey = key ^ 0x52715f13bd6fL;
			long versionKey = key ^ 0x410c6438ee3L;
			int versionHigh = (int) (versionKey >>> 48);
			int versionMid = (int) (versionKey << 16 >>> 32);
			int versionLow = (int) (versionKey << 48 >>> 48);
			long clockKey = key ^ 0xc36e8680ea1L;
			long buildKey = key ^ 0x3add87277cc6L;
			long requestKey = key ^ 0x470f58d476ceL;
			PingRequest pingRequest = new PingRequest();
			Object[] buildProductCodeArgs = ModelAccessor.args(productKey, buildNumber);
			Method buildProductCode = ModelAccessor.findMethod(7500958254801995750L, key);
			Object buildProductCodeObj;
			try {
				buildProductCodeObj = buildProductCode.invoke(null, buildProductCodeArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] setBuildProductCodeArgs = ModelAccessor.args(buildProductCodeObj);
			Method setBuildProductCode = ModelAccessor.findMethod(7604972844004269390L, key);
			try {
				setBuildProductCode.invoke(pingRequest, setBuildProductCodeArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] toLegacyVersionArgs = ModelAccessor.args((short) versionHigh, versionMid, (char) versionLow);
			Method toLegacyVersion = ModelAccessor.findMethod(7604956266893261694L, key);
			Object toLegacyVersionObj;
			try {
				toLegacyVersionObj = toLegacyVersion.invoke(null, toLegacyVersionArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] setLegacyVersionArgs = ModelAccessor.args(toLegacyVersionObj);
			Method setLegacyVersion = ModelAccessor.findMethod(7605145625925317693L, key);
			try {
				setLegacyVersion.invoke(pingRequest, setLegacyVersionArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] getGlobalClockArgs = ModelAccessor.args(clockKey);
			Method getGlobalClock = ModelAccessor.findMethod(7605038326985961514L, key);
			Object globalClock;
			try {
				globalClock = getGlobalClock.invoke(null, getGlobalClockArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] setTimestampArgs = ModelAccessor.args(globalClock);
			Method setTimestamp = ModelAccessor.findMethod(7605288564969545367L, key);
			try {
				setTimestamp.invoke(pingRequest, setTimestampArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] setBuildNumberArgs = ModelAccessor.args(buildNumber);
			Method setBuildNumber = ModelAccessor.findMethod(7605225773886442955L, key);
			try {
				setBuildNumber.invoke(pingRequest, setBuildNumberArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] detectArgs = ModelAccessor.args(buildKey);
			Method detect = ModelAccessor.findMethod(7762709000751593390L, key);
			String detectObj;
			try {
				detectObj = (String) detect.invoke(null, detectArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			pingRequest.setBuildNumber(detectObj);
			Object[] currentTimeMillisArgs = ModelAccessor.noArgs();
			Method currentTimeMillis = ModelAccessor.findMethod(7747452282615711988L, key);
			long currentTimeMillisObj;
			try {
				currentTimeMillisObj = (Long) currentTimeMillis.invoke(null, currentTimeMillisArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] setRequestIdArgs = ModelAccessor.args(currentTimeMillisObj);
			Method setRequestId = ModelAccessor.findMethod(7605439943749994222L, key);
			try {
				setRequestId.invoke(pingRequest, setRequestIdArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] setParametersArgs = ModelAccessor.args(parameters);
			Method setParameters = ModelAccessor.findMethod(7605334792461432524L, key);
			try {
				setParameters.invoke(pingRequest, setParametersArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			Object[] doRequestArgs = ModelAccessor.args(requestKey, buildTimestamp, pingRequest);
			Method doRequest = ModelAccessor.findMethod(7605588023409344965L, key);
			Object doRequestObj;
			try {
				doRequestObj = doRequest.invoke(null, doRequestArgs);
			} catch (InvocationTargetException e1) {
				throw e1.getTargetException();
			}
			return (PingResponse) doRequestObj;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static ObtainTicketResponse obtainTicket(short buildProductCode,
	                                                String licenseId, int licenseActivationMode,
	                                                String clientId,
	                                                char majorVersion, int minorVersion,
	                                                int bugfixVersion,
	                                                boolean requestConflict,
	                                                Map parameters) throws CryptoException, IOException {
		try {
			// The key is reassembled from the split short/int/char arguments
			long key = (long) buildProductCode << 48 | (long) licenseActivationMode << 32 >>> 16 | (long) majorVersion << 48 >>> 48;
			long timestampKey = key ^ 0x1ac30137c9faL;
			long buildNumberKey = key ^ 0x4484b64c7a34L;
			long versionKey = key ^ 0x4ca29867fa76L;
			int versionHigh = (int) (versionKey >>> 48);
			int versionMid = (int) (versionKey << 16 >>> 32);
			int versionLow = (int) (versionKey << 48 >>> 48);
			long parentMapKey = key ^ 0x20534e126720L;
			long detectKey = key ^ 0x726fd9030853L;
			long requestKey = key ^ 0xfbd06f0025bL;
			Object[] getGlobalClockArgs = ModelAccessor.noArgs();
			Method getGlobalClock = ModelAccessor.findMethod(2238626015079119969L, key);
			long globalClock;
			try {
				globalClock = (Long) getGlobalClock.invoke(null, getGlobalClockArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] buildTimestampArgs = ModelAccessor.args(timestampKey, clientId);
			Method buildTimestamp = ModelAccessor.findMethod(2057451753848550259L, key);
			String buildTimestampObj;
			try {
				buildTimestampObj = (String) buildTimestamp.invoke(null, buildTimestampArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] buildNumberArgs = ModelAccessor.args(buildNumberKey);
			Method buildNumber = ModelAccessor.findMethod(2098623150603289791L, key);
			String buildNumberObj;
			try {
				buildNumberObj = (String) buildNumber.invoke(null, buildNumberArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] toWelcomeVersionArgs = ModelAccessor.args((short) versionHigh, versionMid, (char) versionLow);
			Method toWelcomeVersion = ModelAccessor.findMethod(2098523343508066283L, key);
			String toWelcomeVersionObj;
			try {
				toWelcomeVersionObj = (String) toWelcomeVersion.invoke(null, toWelcomeVersionArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] toParentBuildNumberMapArgs = ModelAccessor.args(parentMapKey);
			Method toParentBuildNumberMap = ModelAccessor.findMethod(2247208208290928378L, key);
			String toParentBuildNumberMapObj;
			try {
				toParentBuildNumberMapObj = (String) toParentBuildNumberMap.invoke(null, toParentBuildNumberMapArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			ObtainTicketRequest obtainTicketRequest = new ObtainTicketRequest(globalClock, clientId,
					minorVersion, bugfixVersion, requestConflict,
					buildTimestampObj, buildNumberObj, toWelcomeVersionObj, toParentBuildNumberMapObj);
			Object[] detectArgs = ModelAccessor.args(detectKey);
			Method detect = ModelAccessor.findMethod(2247267658877813563L, key);
			String detectObj;
			try {
				detectObj = (String) detect.invoke(null, detectArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			obtainTicketRequest.setBuildNumber(detectObj);
			Object[] setParametersArgs = ModelAccessor.args(parameters);
			Method setParameters = ModelAccessor.findMethod(2098355272412119641L, key);
			try {
				setParameters.invoke(obtainTicketRequest, setParametersArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] doRequestArgs = ModelAccessor.args(requestKey, licenseId, obtainTicketRequest);
			Method doRequest = ModelAccessor.findMethod(2096762835251230032L, key);
			Object doRequestObj;
			try {
				doRequestObj = doRequest.invoke(null, doRequestArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return (ObtainTicketResponse)doRequestObj;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static ProlongTicketResponse prolongTicket(String ticketId, String licenseId, String buildNumber,
	                                       long buildProductCode,
	                                       Map parameters) throws CryptoException, IOException {
		try {
			long timestampKey = buildProductCode ^ 0x1dfee23019dcL;
			long buildNumberKey = buildProductCode ^ 0x43b9554baa12L;
			long versionKey = buildProductCode ^ 0x4b9f7b602a50L;
			int versionHigh = (int) (versionKey >>> 48);
			int versionMid = (int) (versionKey << 16 >>> 32);
			int versionLow = (int) (versionKey << 48 >>> 48);
			long parentMapKey = buildProductCode ^ 0x276ead15b706L;
			long detectKey = buildProductCode ^ 0x75523a04d875L;
			long requestKey = buildProductCode ^ 0x880e5f7d27dL;
			Object[] getGlobalClockArgs = ModelAccessor.noArgs();
			Method getGlobalClock = ModelAccessor.findMethod(-3515282426039702457L, buildProductCode);
			long globalClock;
			try {
				globalClock = (Long) getGlobalClock.invoke(null, getGlobalClockArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] buildTimestampArgs = ModelAccessor.args(timestampKey, buildNumber);
			Method buildTimestamp = ModelAccessor.findMethod(-3698706238702197931L, buildProductCode);
			String buildTimestampObj;
			try {
				buildTimestampObj = (String) buildTimestamp.invoke(null, buildTimestampArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] getBuildNumberArgs = ModelAccessor.args(buildNumberKey);
			Method getBuildNumber = ModelAccessor.findMethod(-3658671537221200743L, buildProductCode);
			String buildNumberObj;
			try {
				buildNumberObj = (String) getBuildNumber.invoke(null, getBuildNumberArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] toLegacyVersionArgs = ModelAccessor.args((short) versionHigh, versionMid, (char) versionLow);
			Method toLegacyVersion = ModelAccessor.findMethod(-3658764711846076467L, buildProductCode);
			String toLegacyVersionObj;
			try {
				toLegacyVersionObj = (String) toLegacyVersion.invoke(null, toLegacyVersionArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] toParentBuildNumberMapArgs = ModelAccessor.args(parentMapKey);
			Method toParentBuildNumberMap = ModelAccessor.findMethod(-3528103254300686628L, buildProductCode);
			String toParentBuildNumberMapObj;
			try {
				toParentBuildNumberMapObj = (String) toParentBuildNumberMap.invoke(null, toParentBuildNumberMapArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			ProlongTicketRequest prolongTicketRequest = new ProlongTicketRequest(globalClock, licenseId, buildNumber,
					buildTimestampObj, buildNumberObj,
					toLegacyVersionObj, toParentBuildNumberMapObj);
			Object[] detectArgs = ModelAccessor.args(detectKey);
			Method detect = ModelAccessor.findMethod(-3528041191265987811L, buildProductCode);
			String detectObj;
			try {
				detectObj = (String) detect.invoke(null, detectArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			prolongTicketRequest.setBuildNumber(detectObj);
			Object[] setParametersArgs = ModelAccessor.args(parameters);
			Method setParameters = ModelAccessor.findMethod(-3658932541282938241L, buildProductCode);
			try {
				setParameters.invoke(prolongTicketRequest, setParametersArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] doRequestArgs = ModelAccessor.args(requestKey, ticketId, prolongTicketRequest);
			Method doRequest = ModelAccessor.findMethod(-3657145490977053322L, buildProductCode);
			Object doRequestObj;
			try {
				doRequestObj = doRequest.invoke(null, doRequestArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return (ProlongTicketResponse)doRequestObj;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static ReleaseTicketResponse releaseTicket(String clientId, String ticketId, String buildNumber,
	                                    long buildProductCode,
	                                    Map parameters) throws CryptoException, IOException {
		try {
			long timestampKey = buildProductCode ^ 0x75736ba93cb6L;
			long buildNumberKey = buildProductCode ^ 0x2b34dcd28f78L;
			long versionKey = buildProductCode ^ 0x2312f2f90f3aL;
			int versionHigh = (int) (versionKey >>> 48);
			int versionMid = (int) (versionKey << 16 >>> 32);
			int versionLow = (int) (versionKey << 48 >>> 48);
			long parentMapKey = buildProductCode ^ 0x4fe3248c926cL;
			long detectKey = buildProductCode ^ 0x1ddfb39dfd1fL;
			long requestKey = buildProductCode ^ 0x600d6c6ef717L;
			Object[] getGlobalClockArgs = ModelAccessor.noArgs();
			Method getGlobalClock = ModelAccessor.findMethod(-1558986749825005267L, buildProductCode);
			long globalClock;
			try {
				globalClock = (Long) getGlobalClock.invoke(null, getGlobalClockArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] buildTimestampArgs = ModelAccessor.args(timestampKey, buildNumber);
			Method buildTimestamp = ModelAccessor.findMethod(-1602746244487494081L, buildProductCode);
			String buildTimestampObj;
			try {
				buildTimestampObj = (String) buildTimestamp.invoke(null, buildTimestampArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] getBuildNumberArgs = ModelAccessor.args(buildNumberKey);
			Method getBuildNumber = ModelAccessor.findMethod(-1705842732552932877L, buildProductCode);
			String buildNumberObj;
			try {
				buildNumberObj = (String) getBuildNumber.invoke(null, getBuildNumberArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] toLegacyVersionArgs = ModelAccessor.args((short) versionHigh, versionMid, (char) versionLow);
			Method toLegacyVersion = ModelAccessor.findMethod(-1705988580973266265L, buildProductCode);
			String toLegacyVersionObj;
			try {
				toLegacyVersionObj = (String) toLegacyVersion.invoke(null, toLegacyVersionArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] toParentBuildNumberMapArgs = ModelAccessor.args(parentMapKey);
			Method toParentBuildNumberMap = ModelAccessor.findMethod(-1557189639711022154L, buildProductCode);
			String toParentBuildNumberMapObj;
			try {
				toParentBuildNumberMapObj = (String) toParentBuildNumberMap.invoke(null, toParentBuildNumberMapArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			ReleaseTicketRequest releaseTicketRequest = new ReleaseTicketRequest(globalClock, buildNumber, ticketId,
					buildTimestampObj, buildNumberObj,
					toLegacyVersionObj, toParentBuildNumberMapObj);
			Object[] detectArgs = ModelAccessor.args(detectKey);
			Method detect = ModelAccessor.findMethod(-1557249626795657609L, buildProductCode);
			String detectObj;
			try {
				detectObj = (String) detect.invoke(null, detectArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			releaseTicketRequest.setBuildNumber(detectObj);
			Object[] setParametersArgs = ModelAccessor.args(parameters);
			Method setParameters = ModelAccessor.findMethod(-1706102637152192747L, buildProductCode);
			try {
				setParameters.invoke(releaseTicketRequest, setParametersArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] doRequestArgs = ModelAccessor.args(requestKey, clientId, releaseTicketRequest);
			Method doRequest = ModelAccessor.findMethod(-1705354625282146276L, buildProductCode);
			Object doRequestObj;
			try {
				doRequestObj = doRequest.invoke(null, doRequestArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return (ReleaseTicketResponse)doRequestObj;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@NotNull
	public static AbstractFloatingResponse sendRequest(long buildProductCode,
	                                            String artifactsPath,
	                                            AbstractRequest obtainTicketRequest)
			throws CryptoException, IOException {
		try {
			long routeKey = buildProductCode ^ 0x2c472369aa5L;
			int routeHigh = (int) (routeKey >>> 48);
			int routeMid = (int) (routeKey << 16 >>> 32);
			int routeLow = (int) (routeKey << 48 >>> 48);
			long verifyKey = buildProductCode ^ 0x2bf252d25cf7L;
			int secret = CryptoException.checkFlag();
			Object[] doRequest = ModelAccessor.args((short) routeHigh, artifactsPath, routeMid, (char) routeLow, obtainTicketRequest);
			Method execute = ModelAccessor.findMethod(2252495847282584006L, buildProductCode);
			Object executeResult;
			try {
				executeResult = execute.invoke(null, doRequest);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Field responesField = ModelAccessor.findField(2141402757212437676L, buildProductCode);
			AbstractFloatingResponse response = (AbstractFloatingResponse) responesField.get(executeResult);
			if (secret != 0) {
				return response;
			} else if (response.getResponseCode() != ResponseCode.OK) {
				return response;
			}
			Object[] signedArgs = ModelAccessor.noArgs();
			Method setSignatureObjectCheckBeforeException = ModelAccessor.findMethod(2252519226137096631L, buildProductCode);
			String signatureObjectCheckBeforeException;
			try {
				signatureObjectCheckBeforeException = (String) setSignatureObjectCheckBeforeException.invoke(response,
						signedArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// A negative key skips the signature check and keeps the flag value as separator
			int separator = secret;
			if (buildProductCode >= 0) {
				if (separator == 0) {
					if (signatureObjectCheckBeforeException == null) {
						throw new CryptoException(decodeString(-124254360 + -(char) -5833, 124254360 + (char) -18141, (int) buildProductCode));
					}
					Object[] signatureArgs = ModelAccessor.noArgs();
					Method getSignature = ModelAccessor.findMethod(2252583453193433339L, buildProductCode);
					Object signature;
					try {
						signature = getSignature.invoke(response, signatureArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					Object[] verifyArgs = ModelAccessor.args(verifyKey, signatureObjectCheckBeforeException, signature, new CipherFactory[]{});
					Method verify = ModelAccessor.findMethod(2124066159185049922L, buildProductCode);
					try {
						verify.invoke(null, verifyArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				separator = 58;
			}
			long id = Long.parseLong(signatureObjectCheckBeforeException.substring(0, signatureObjectCheckBeforeException.indexOf(separator)));
			long currentTimeMillis;
			Method getGlobalClock;
			Object[] emptyDecoratorList = ModelAccessor.noArgs();
			getGlobalClock = ModelAccessor.findMethod(2110567283025591866L, buildProductCode);
			try {
				currentTimeMillis = (Long) getGlobalClock.invoke(null, emptyDecoratorList);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			int comparison = id < currentTimeMillis ? -1 : id == currentTimeMillis ? 0 : 1;
			if (buildProductCode > 0) {
				if (comparison < 0) {
					throw new CryptoException(decodeString(-124254360 + -(char) -5832, 124385430 - (char) -1254, (int) buildProductCode));
				}
				comparison = secret;
			}
			if (comparison == 0) {
				return response;
			}
			throw new CryptoException(decodeString(-124254360 + -(char) -5833, 124254360 + (char) -18141, (int) buildProductCode));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static String lookupName(long buildProductCode, String licenseId) {
		try {
			long licenseNameKey = buildProductCode ^ 0x3bd8344e37bbL;
			long fallbackNameKey = buildProductCode ^ 0x3eb0efc6388cL;
			int secret = CryptoException.lookupFlag();
			String reqLicenseId;
			try {
				reqLicenseId = decodeString(-11534160 - -(char) -11037, -11534160 - -(char) -17969, (int) buildProductCode);
				if (secret == 0) {
					return reqLicenseId;
				} else if (reqLicenseId.equals(licenseId)) {
					Object[] licenseNameArgs = ModelAccessor.args(licenseNameKey);
					Method getLicenseName = ModelAccessor.findMethod(-3106783186017163050L, buildProductCode);
					try {
						return (String) getLicenseName.invoke(null, licenseNameArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} else {
					Object[] fallbackNameArgs = ModelAccessor.args(fallbackNameKey);
					Method setLicenseName = ModelAccessor.findMethod(-2965988478745542124L, buildProductCode);
					try {
						return (String) setLicenseName.invoke(null, fallbackNameArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
			} catch (CheckException failure) {
				throw asException(failure);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static Exception asException(Exception exception) {
		return exception;
	}

	// Lazily decodes and caches the pooled string selected by id and salt
	private static String decodeString(int id, int keyBits, int salt) {
		int index = (id ^ salt ^ 0x2f6) & 0xffff;
		if ($decoded$[index] == null) {
			char[] chars = $encoded$[index].toCharArray();
			int seed = SEED_TABLE[chars[0] & 0xff];
			int mixed = keyBits ^ salt;
			int evenKey = (mixed & 0xff) - seed;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - seed;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int position = 0; position < chars.length; position++) {
				char current = chars[position];
				if (position % 2 == 0) {
					chars[position] = (char) (current ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
				} else {
					chars[position] = (char) (current ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
				}
			}
			$decoded$[index] = new String(chars).intern();
		}
		return $decoded$[index];
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
