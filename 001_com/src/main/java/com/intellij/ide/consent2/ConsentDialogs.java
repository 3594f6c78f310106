/*
 * Builds and shows consent, feedback and remote-session dialogs and starts the matching
 * asynchronous requests. Most methods pack or split a long key, XOR it with a constant and pass
 * the result, with an argument array, to callMethod, which runs the routine registered under that
 * key pair. Dialogs that come back are set up by buildDialog and shown after the splash is hidden.
 * Async requests return a CompletableFuture that is handed to a completion listener, with the
 * setup work posted to the Swing event thread. The static initializer fills a shared string table
 * that decodeString reads and caches, and several branches depend on whether
 * ControlFlags.current() is null.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.remote.RemoteResult;
import com.intellij.ide.remote.RemoteTarget;
import com.intellij.ide.remote.ReportService;
import com.intellij.ide.remote.ReportTarget;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.codeWithMe.model.o;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentDialogs {
  /**
   * Holds the 15 chunks unpacked by the static initializer; decodeString reads them by index.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings, one slot per index; a slot stays null until decodeString
   * first resolves it.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table: each blob is a sequence of length-prefixed chunks.
  static {
    // The table has 15 fixed slots, so the chunks from all blobs together must not exceed 15, or
    // the store through count overflows the array.
    String[] table = new String[15];
    int count = 0;
    String[] blobs = {"", ""};
    // The blobs, firstChunkLengths and seeds arrays are matched by index, so all three must keep
    // the same length and order.
    char[] firstChunkLengths = {'\u0012', '\u0014'};
    int[] seeds = {76, 44};
    // Seven masks are applied in a cycle by character position inside a chunk, so the eighth
    // character reuses the first mask.
    int[] masks = {92, 7, 44, 83, 73, 91, 79};
    for (int blob = 0; blob < blobs.length; blob++) {
      String data = blobs[blob];
      int length = data.length();
      char chunkLength = firstChunkLengths[blob];
      // Starting at -1 lets the pos++ at the top of the loop land on 0 for the first chunk. Later
      // it steps past the length character that sits between chunks.
      int pos = -1;
      while (true) {
        pos++;
        // For example, with a first length of 18 the chunk covers characters 0 to 17. pos then
        // becomes 18, charAt(18) gives the next length, and the next chunk starts at 19.
        char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
        int j = 0;
        do {
          // Each character is XORed with the blob's seed combined with the cycling mask, so the
          // same character gives different output at positions j and j+7 only if the seed changes.
          chars[j] = (char) (chars[j] ^ (seeds[blob] ^ masks[j % 7]));
          j++;
        } while (j < chars.length);
        // Interning makes equal chunks share one String instance.
        table[count++] = new String(chars).intern();
        pos += chunkLength;
        // The loop stops once pos reaches the end of the data, so a length character is read only
        // when more data follows.
        if (pos >= length) break;
        chunkLength = data.charAt(pos);
      }
    }
    encryptedStrings = table;
    // The cache starts empty, so decoding work is done at most once per slot on demand.
    decodedStrings = new String[15];
  }

  /**
   * Splits the XORed flags into a 16-bit high part, a 32-bit middle and a 16-bit low part. For
   * example, 0x0001_00000002_0003 gives high=1, mid=2, low=3. These pieces go into the argument
   * array with the service, a static field value and the consent text. flags itself is the seed.
   */
  public static void sendFeedbackRequest(ReportService service, @NotNull @NlsSafe String consent, long flags) {
    long combined = flags ^ 0x183b588b1dd2L;
    int high = (int) (combined >>> 48);
    int mid = (int) ((combined << 16) >>> 32);
    int low = (int) ((combined << 48) >>> 48);
    callMethod(-467407543337820124L, flags, null,
               o.a((short)high, mid, service, readStaticField(-467509762373303874L, flags), consent, (char)low));
  }
  /**
   * Packs mode into bits 63-48, level into bits 47-16 and the low 16 bits of type into bits 15-0,
   * which is the inverse of the split used elsewhere. For example, mode=1, level=2, type=3 gives
   * 0x0001_00000002_0003. The unsigned shift keeps a negative level from spilling into the mode
   * bits.
   */
  public static void showConsentDialog(@NotNull @NlsSafe String consent, short mode, int level, char type) {
    long mask = ((long)mode << 48) | ((long)level << 32) >>> 16 | ((long)type << 48) >>> 48;
    long flag = mask ^ 0x6025ba1decacL;
    long flag2 = mask ^ 0x1431f07efd7L;
    int high = (int) (flag2 >>> 48);
    int mid = (int) ((flag2 << 16) >>> 32);
    int low = (int) ((flag2 << 48) >>> 48);
    // The first call is seeded with the packed mask and gets back the Consent that the later steps
    // work with.
    Consent consentItem = (Consent) callMethod(5237172224840369088L, mask, null, o.a(flag));
    Object dialogObject = consentItem;
    // Only a positive level builds a dialog from the consent. In that branch a null consent
    // returns without showing anything.
    if (level > 0) {
      if (dialogObject == null) return;
      dialogObject = callMethod(5237251799481730327L, mask, null, o.a((short)high, consent, mid, (char)low, consentItem));
    }
    DialogWrapper dialog = (DialogWrapper) dialogObject;
    // The splash is hidden before show() so that the dialog is the window displayed at that point.
    SplashManagerKt.hideSplash();
    dialog.show();
  }
  /**
   * Uses the same high/mid/low split as sendFeedbackRequest. A context object is fetched first
   * with no arguments, because the second call needs it in its argument array.
   */
  public static void invokeRemoteAction(ReportService service, long actionId, ConsentTextProvider provider) {
    long combined = actionId ^ 0x7c5a3f190f6bL;
    int high = (int) (combined >>> 48);
    int mid = (int) ((combined << 16) >>> 32);
    int low = (int) ((combined << 48) >>> 48);
    short mode = (short) high;
    Object context = callMethod(-1497226330153430300L, actionId, null, o.d());
    callMethod(-1496871618086899043L, actionId, null, o.a(mode, mid, service, provider, context, (char)low));
  }
  /**
   * Packs type, id and ch into one key with the same layout as showConsentDialog. The dialog is
   * created by a keyed call and then shown after the splash is hidden.
   */
  public static void showRemoteDialog(short type, int id, @NotNull @NlsSafe ReportService service, ConsentTextProvider provider, @NotNull @NlsSafe String text, char ch) {
    long mask = ((long)type << 48) | ((long)id << 32) >>> 16 | ((long)ch << 48) >>> 48;
    long flag2 = mask ^ 0xe13cbcfb339L;
    DialogWrapper dialog = (DialogWrapper) callMethod(-1994187624276149842L, mask, null, o.a(flag2, service, provider, text));
    SplashManagerKt.hideSplash();
    dialog.show();
  }
  /**
   * Fetches a context with a no-argument call first, then passes it with the parent, the remote
   * flag, the content and the XORed key to the second call.
   */
  public static void showFeedbackDialog(ComponentHost parent, long flags, @Nullable boolean remote, @Nullable String content) {
    long combined = flags ^ 0x493ed4ead8c9L;
    Object context = callMethod(5142219808113983104L, flags, null, o.d());
    callMethod(5142455484471652558L, flags, null, o.a(parent, remote, content, combined, context));
  }
  /**
   * The dialog is created first, with a static field value and the url. The parent then receives a
   * keyed call with the remote flag and content. show() runs only after both calls return.
   */
  public static void submitConsentResponse(ComponentHost parent, boolean remote, @Nullable String content, @NotNull @NlsSafe long flags, @NotNull @NlsSafe String url) {
    long dialogKey = flags ^ 0x70181297d85dL;
    long showKey = flags ^ 0x3e029636c3c3L;
    DialogWrapper dialog = (DialogWrapper) callMethod(-6947278353229025658L, flags, null,
                                                      o.a(parent, dialogKey, readStaticField(-6946916389122431929L, flags), url));
    callMethod(-6946822913062150730L, flags, parent, o.a(showKey, remote, content));
    dialog.show();
  }
  /**
   * The RemoteResult is obtained synchronously. The Supplier that reads its outcome is passed,
   * with the application's shared executor, to the final call, whose CompletableFuture is
   * returned.
   */
  public static CompletableFuture requestFeedbackAsync(@Nullable long eventId, @Nullable String message, ReportService service, ReportTarget target, Map data) {
    RemoteResult future = (RemoteResult) callMethod(1232293605219784229L, eventId, service,
                                                    o.a(message, target, data, eventId ^ 0x2b2c1673b656L));
    Object[] args = o.a((Supplier<RemoteTarget>) () -> {
      // The lambda uses its own fixed seed rather than eventId, so its key lookup does not depend
      // on the caller's value.
      long seed = 8621860871383L;
      return (RemoteTarget) callMethod(6753917451672253768L, seed, future, o.d());
    }, AppExecutorUtil.getAppExecutorService());
    return (CompletableFuture) callMethod(1325984064287183295L, eventId, null, args);
  }
  /**
   * The argument order (service, target, local, id, consent, data, flags) matches
   * createConsentFuture's parameters. This entry point passes local=true and a null id, while
   * dispatchConsentRequest passes false and a host key.
   */
  public static CompletableFuture scheduleConsentRequest(ReportService service, long actionId, @NotNull @NlsSafe ReportTarget target, @NotNull @NlsSafe String consent, Map data) {
    long flag = actionId ^ 0x2a888867d39fL;
    return (CompletableFuture) callMethod(-775145949918060682L, actionId, null,
                                          o.a(service, target, true, null, consent, data, flag));
  }
  /**
   * Returns an incomplete future at once. The actual setup runs later on the event thread, and the
   * future is handed only to MyFeedbackCompletionListener, so completion can arrive only through
   * that listener.
   */
  private static CompletableFuture createConsentFuture(ReportService service, ReportTarget target, boolean local, @Nullable String id, @NotNull @NlsSafe String consent, Map data, long flags) {
    CompletableFuture future = new CompletableFuture<>();
    Runnable r = () -> {
      long seed = 133560571007196L;
      long listenerKey = seed ^ 0x4aa1e01b64ffL;
      long registerKey = seed ^ 0x94be38be39dL;
      long showKey = seed ^ 0x62e57e0c8d5eL;
      // A fresh RemoteSessionManager is created for each request, so requests do not share a
      // session object.
      RemoteSessionManager manager = new RemoteSessionManager(service, target);
      // The listener is registered on the manager before the next call starts the request, so a
      // result produced during that call is not missed.
      callMethod(1354112704133642342L, seed, manager, o.a(new MyFeedbackCompletionListener(future, listenerKey), registerKey));
      callMethod(1354044033111385433L, seed, null, o.a(manager, local, id, showKey, consent));
    };
    // invokeLater queues the runnable on the Swing event dispatch thread, so this method returns
    // before the manager exists.
    SwingUtilities.invokeLater(r);
    return future;
  }
  @NlsSafe
  private static String getAppVersionName() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }
  /**
   * Splits the XORed flags into high, mid and low parts for the final check. When
   * ControlFlags.current() is null, a null target returns true at once; otherwise the target is
   * replaced by the result of a keyed call on it. A positive flags value adds a Descriptor lookup
   * that yields the host key.
   */
  private static boolean checkFeedbackCondition(RemoteTarget target, long flags) {
    long mask = flags ^ 0x15f6e53c9323L;
    int high = (int) (mask >>> 48);
    int mid = (int) ((mask << 16) >>> 32);
    int low = (int) ((mask << 48) >>> 48);
    String[] info = ControlFlags.current();
    Object value = target;
    if (info == null) {
      if (value == null) return true;
      value = callMethod(-796945769828299392L, flags, target, o.d());
    }
    if (flags > 0L) {
      if (info == null) {
        if (value == null) return true;
        value = callMethod(-796945769828299392L, flags, target, o.d());
      }
      Descriptor desc = (Descriptor) value;
      value = callMethod(-615802545608070094L, flags, desc, o.d());
    }
    String hostKey = (String) value;
    // A missing host key counts as a pass, so the final keyed check runs only when a key is
    // present.
    if (hostKey == null) return true;
    boolean res = (Boolean) callMethod(-796896374370931503L, flags, target, o.a((short)high, mid, (char)low));
    return res;
  }
  @Nullable
  static Consent getEapFeedbackConsent(long flags) {
    // getConsents returns a pair-like value; only its first element, the consent list, is used
    // here.
    String[] info = ControlFlags.current();
    List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
    // Iteration goes through keyed calls on the list's iterator. The result is the first consent
    // in the list.
    Iterator it = (Iterator) callMethod(-6394329028390022769L, flags, consents, o.d());
    Object result = it;
    Object[] args = info;
    if (flags > 0L) {
      if (args != null) return (Consent) result;
      args = o.d();
    }
    boolean hasNext = (Boolean) callMethod(-6394683057094873336L, flags, it, args);
    // An empty consent list gives null, which is why the method is marked @Nullable.
    if (!hasNext) return null;
    result = callMethod(-6394434479355240365L, flags, it, o.d());
    return (Consent) result;
  }
  private static DialogWrapper createRemoteDialog(long flags, ReportService service, @NotNull @NlsSafe ConsentTextProvider provider, @NotNull @NlsSafe String text) {
    // The RemoteSessionManager gets its target from a keyed static field rather than a parameter,
    // so every dialog built here uses that shared target.
    long flag = flags ^ 0x565153e010a2L;
    Object[] args = o.a(new RemoteSessionManager(service, (ReportTarget) readStaticField(6060040408615739336L, flags)),
                        flag, provider, text);
    return (DialogWrapper) callMethod(6298681466992862841L, flags, null, args);
  }
  private static DialogWrapper createLazyDialog(ComponentHost parent, long flags, @NotNull @NlsSafe ConsentTextProvider summary, @NotNull @NlsSafe String message) {
    long flag = flags ^ 0x5dcaecc5174aL;
    // The Supplier delays building the ConsentFormDialog until the builder calls get(). The array
    // (flag, message, supplier) has the same shape as buildDialog's parameters.
    Object[] args = o.a(flag, message,
                        (Supplier<DialogWrapper>) () -> new ConsentFormDialog(parent, 0x47f57e68cee4L ^ 0x95df36c1011L, summary, message));
    return (DialogWrapper) callMethod(5172391419035397631L, flags, null, args);
  }
  private static DialogWrapper createFeedbackDialog(@NotNull @NlsSafe short mode, @NotNull @NlsSafe String url, int level, char type, Consent consent) {
    // Uses the same key packing as showConsentDialog. The ConsentSettings instance is created
    // lazily inside the Supplier, with the url and consent captured from this call.
    long key = ((long)mode << 48) | ((long)level << 32) >>> 16 | ((long)type << 48) >>> 48;
    long flag = key ^ 0x32468f59f7faL;
    Object[] args = o.a(flag, url,
                        (Supplier<DialogWrapper>) () -> new ConsentSettings(url, consent, 0x53f195a27453L ^ 0x4720e9d3865L));
    return (DialogWrapper) callMethod(-6379233306654880433L, key, null, args);
  }
  /**
   * When ControlFlags.current() is null, the dialog is obtained through a keyed call on the
   * factory. It is then given a fixed 600x500 size, theme background colors on the content panel
   * and root pane, and a non-resizable frame.
   */
  private static DialogWrapper buildDialog(@NotNull @NlsSafe long flags, @NotNull @NlsSafe String title, @NotNull Supplier factory) {
    String[] info = ControlFlags.current();
    Object created = factory;
    if (info == null) {
      created = callMethod(5986695988075194756L, flags, factory, o.d());
    }
    DialogWrapper dialog = (DialogWrapper) created;
    dialog.setSize(600, 500);
    dialog.getContentPanel().setBackground(JBColor.background());
    dialog.getRootPane().setBackground(JBColor.background());
    dialog.setResizable(false);
    // The resource key comes from decodeString, using the low 32 bits of flags as the tag. The
    // caller's title is passed as the message parameter.
    String label = IdeBundle.message(decodeString(2117697990 + (char) -30390, 2117697990 + (char) -13025, (int) flags), title);
    dialog.setTitle(label);
    // The FeatureFlags listener is attached after the window exists and receives the dialog it
    // watches.
    dialog.getWindow().addWindowListener(new FeatureFlags(dialog));
    return dialog;
  }
  private static RemoteTarget awaitConsentResult(RemoteResult future) {
    long seed = 96636114615480L;
    // Waits on the result with a 30000 ms limit, so a remote side that never answers blocks the
    // calling thread for up to 30 seconds.
    return (RemoteTarget) callMethod(-4767754930058291297L, seed, future, o.a(30000L, TimeUnit.MILLISECONDS));
  }
  private static CompletionStage dispatchConsentRequest(ReportService service, ReportTarget target, String consent, Map data, RemoteTarget remote) {
    long seed = 18631749077966L;
    long checkKey = seed ^ 0x14ec203afd2aL;
    long requestKey = seed ^ 0x5620a87d2f7cL;
    String[] info = ControlFlags.current();
    // The supported path is tried only when ControlFlags.current() is null. Otherwise, or when the
    // check fails, the request goes to the fallback call with only the remote target.
    if (info == null) {
      boolean supported = (Boolean) callMethod(710913823105214919L, seed, null, o.a(remote, checkKey));
      if (supported) {
        Object hostKey = callMethod(710754168537111597L, seed, remote, o.d());
        // Passes local=false and the host key from the remote target, in the same order as
        // createConsentFuture's parameters.
        return (CompletableFuture) callMethod(710825976696136597L, seed, null,
                                              o.a(service, target, false, hostKey, consent, data, requestKey));
      }
    }
    return (CompletableFuture) callMethod(710694843646848666L, seed, null, o.a(remote));
  }
  private static String decodeString(int seed, int token, int tag) {
    // Only the low 16 bits of seed^tag^0x5985 select the slot. The result must fall in 0-14, or
    // the array access throws.
    int idx = (seed ^ tag ^ 0x5985) & 0xFFFF;
    if (decodedStrings[idx] == null) {
      String encodedText = encryptedStrings[idx];
      char[] buf = encodedText.toCharArray();
      int rawKey;
      // The low byte of the first stored character selects rawKey through a 256-way substitution,
      // and the default branch covers the value 255.
      switch ((int)buf[0] & 0xFF) {
        case 0: rawKey = 80; break;
        case 1: rawKey = 242; break;
        case 2: rawKey = 127; break;
        case 3: rawKey = 122; break;
        case 4: rawKey = 185; break;
        case 5: rawKey = 63; break;
        case 6: rawKey = 207; break;
        case 7: rawKey = 26; break;
        case 8: rawKey = 176; break;
        case 9: rawKey = 170; break;
        case 10: rawKey = 119; break;
        case 11: rawKey = 193; break;
        case 12: rawKey = 0; break;
        case 13: rawKey = 109; break;
        case 14: rawKey = 181; break;
        case 15: rawKey = 204; break;
        case 16: rawKey = 244; break;
        case 17: rawKey = 171; break;
        case 18: rawKey = 8; break;
        case 19: rawKey = 20; break;
        case 20: rawKey = 42; break;
        case 21: rawKey = 114; break;
        case 22: rawKey = 75; break;
        case 23: rawKey = 137; break;
        case 24: rawKey = 95; break;
        case 25: rawKey = 200; break;
        case 26: rawKey = 7; break;
        case 27: rawKey = 81; break;
        case 28: rawKey = 228; break;
        case 29: rawKey = 5; break;
        case 30: rawKey = 213; break;
        case 31: rawKey = 19; break;
        case 32: rawKey = 46; break;
        case 33: rawKey = 58; break;
        case 34: rawKey = 130; break;
        case 35: rawKey = 139; break;
        case 36: rawKey = 151; break;
        case 37: rawKey = 143; break;
        case 38: rawKey = 89; break;
        case 39: rawKey = 35; break;
        case 40: rawKey = 246; break;
        case 41: rawKey = 173; break;
        case 42: rawKey = 37; break;
        case 43: rawKey = 85; break;
        case 44: rawKey = 182; break;
        case 45: rawKey = 73; break;
        case 46: rawKey = 67; break;
        case 47: rawKey = 88; break;
        case 48: rawKey = 141; break;
        case 49: rawKey = 36; break;
        case 50: rawKey = 23; break;
        case 51: rawKey = 240; break;
        case 52: rawKey = 64; break;
        case 53: rawKey = 12; break;
        case 54: rawKey = 155; break;
        case 55: rawKey = 48; break;
        case 56: rawKey = 1; break;
        case 57: rawKey = 71; break;
        case 58: rawKey = 150; break;
        case 59: rawKey = 112; break;
        case 60: rawKey = 160; break;
        case 61: rawKey = 202; break;
        case 62: rawKey = 179; break;
        case 63: rawKey = 216; break;
        case 64: rawKey = 226; break;
        case 65: rawKey = 168; break;
        case 66: rawKey = 52; break;
        case 67: rawKey = 146; break;
        case 68: rawKey = 74; break;
        case 69: rawKey = 113; break;
        case 70: rawKey = 153; break;
        case 71: rawKey = 77; break;
        case 72: rawKey = 22; break;
        case 73: rawKey = 208; break;
        case 74: rawKey = 222; break;
        case 75: rawKey = 197; break;
        case 76: rawKey = 252; break;
        case 77: rawKey = 220; break;
        case 78: rawKey = 94; break;
        case 79: rawKey = 232; break;
        case 80: rawKey = 164; break;
        case 81: rawKey = 16; break;
        case 82: rawKey = 102; break;
        case 83: rawKey = 98; break;
        case 84: rawKey = 218; break;
        case 85: rawKey = 40; break;
        case 86: rawKey = 105; break;
        case 87: rawKey = 231; break;
        case 88: rawKey = 106; break;
        case 89: rawKey = 224; break;
        case 90: rawKey = 4; break;
        case 91: rawKey = 72; break;
        case 92: rawKey = 32; break;
        case 93: rawKey = 28; break;
        case 94: rawKey = 66; break;
        case 95: rawKey = 87; break;
        case 96: rawKey = 227; break;
        case 97: rawKey = 239; break;
        case 98: rawKey = 169; break;
        case 99: rawKey = 132; break;
        case 100: rawKey = 97; break;
        case 101: rawKey = 243; break;
        case 102: rawKey = 172; break;
        case 103: rawKey = 236; break;
        case 104: rawKey = 237; break;
        case 105: rawKey = 62; break;
        case 106: rawKey = 116; break;
        case 107: rawKey = 215; break;
        case 108: rawKey = 142; break;
        case 109: rawKey = 120; break;
        case 110: rawKey = 55; break;
        case 111: rawKey = 178; break;
        case 112: rawKey = 129; break;
        case 113: rawKey = 124; break;
        case 114: rawKey = 191; break;
        case 115: rawKey = 115; break;
        case 116: rawKey = 33; break;
        case 117: rawKey = 247; break;
        case 118: rawKey = 90; break;
        case 119: rawKey = 65; break;
        case 120: rawKey = 104; break;
        case 121: rawKey = 83; break;
        case 122: rawKey = 225; break;
        case 123: rawKey = 163; break;
        case 124: rawKey = 161; break;
        case 125: rawKey = 134; break;
        case 126: rawKey = 248; break;
        case 127: rawKey = 10; break;
        case 128: rawKey = 133; break;
        case 129: rawKey = 59; break;
        case 130: rawKey = 147; break;
        case 131: rawKey = 78; break;
        case 132: rawKey = 86; break;
        case 133: rawKey = 68; break;
        case 134: rawKey = 180; break;
        case 135: rawKey = 27; break;
        case 136: rawKey = 84; break;
        case 137: rawKey = 31; break;
        case 138: rawKey = 18; break;
        case 139: rawKey = 230; break;
        case 140: rawKey = 174; break;
        case 141: rawKey = 219; break;
        case 142: rawKey = 175; break;
        case 143: rawKey = 70; break;
        case 144: rawKey = 34; break;
        case 145: rawKey = 212; break;
        case 146: rawKey = 125; break;
        case 147: rawKey = 25; break;
        case 148: rawKey = 93; break;
        case 149: rawKey = 118; break;
        case 150: rawKey = 136; break;
        case 151: rawKey = 99; break;
        case 152: rawKey = 54; break;
        case 153: rawKey = 211; break;
        case 154: rawKey = 61; break;
        case 155: rawKey = 205; break;
        case 156: rawKey = 250; break;
        case 157: rawKey = 43; break;
        case 158: rawKey = 76; break;
        case 159: rawKey = 235; break;
        case 160: rawKey = 203; break;
        case 161: rawKey = 51; break;
        case 162: rawKey = 56; break;
        case 163: rawKey = 57; break;
        case 164: rawKey = 245; break;
        case 165: rawKey = 103; break;
        case 166: rawKey = 241; break;
        case 167: rawKey = 221; break;
        case 168: rawKey = 69; break;
        case 169: rawKey = 41; break;
        case 170: rawKey = 131; break;
        case 171: rawKey = 148; break;
        case 172: rawKey = 183; break;
        case 173: rawKey = 15; break;
        case 174: rawKey = 138; break;
        case 175: rawKey = 194; break;
        case 176: rawKey = 50; break;
        case 177: rawKey = 117; break;
        case 178: rawKey = 152; break;
        case 179: rawKey = 3; break;
        case 180: rawKey = 92; break;
        case 181: rawKey = 189; break;
        case 182: rawKey = 233; break;
        case 183: rawKey = 96; break;
        case 184: rawKey = 234; break;
        case 185: rawKey = 238; break;
        case 186: rawKey = 44; break;
        case 187: rawKey = 47; break;
        case 188: rawKey = 79; break;
        case 189: rawKey = 39; break;
        case 190: rawKey = 91; break;
        case 191: rawKey = 165; break;
        case 192: rawKey = 198; break;
        case 193: rawKey = 217; break;
        case 194: rawKey = 177; break;
        case 195: rawKey = 209; break;
        case 196: rawKey = 145; break;
        case 197: rawKey = 210; break;
        case 198: rawKey = 101; break;
        case 199: rawKey = 126; break;
        case 200: rawKey = 107; break;
        case 201: rawKey = 159; break;
        case 202: rawKey = 128; break;
        case 203: rawKey = 11; break;
        case 204: rawKey = 254; break;
        case 205: rawKey = 162; break;
        case 206: rawKey = 100; break;
        case 207: rawKey = 110; break;
        case 208: rawKey = 156; break;
        case 209: rawKey = 121; break;
        case 210: rawKey = 223; break;
        case 211: rawKey = 49; break;
        case 212: rawKey = 186; break;
        case 213: rawKey = 249; break;
        case 214: rawKey = 111; break;
        case 215: rawKey = 2; break;
        case 216: rawKey = 253; break;
        case 217: rawKey = 13; break;
        case 218: rawKey = 158; break;
        case 219: rawKey = 17; break;
        case 220: rawKey = 6; break;
        case 221: rawKey = 192; break;
        case 222: rawKey = 251; break;
        case 223: rawKey = 144; break;
        case 224: rawKey = 188; break;
        case 225: rawKey = 184; break;
        case 226: rawKey = 45; break;
        case 227: rawKey = 108; break;
        case 228: rawKey = 53; break;
        case 229: rawKey = 167; break;
        case 230: rawKey = 38; break;
        case 231: rawKey = 196; break;
        case 232: rawKey = 24; break;
        case 233: rawKey = 154; break;
        case 234: rawKey = 29; break;
        case 235: rawKey = 123; break;
        case 236: rawKey = 206; break;
        case 237: rawKey = 60; break;
        case 238: rawKey = 255; break;
        case 239: rawKey = 30; break;
        case 240: rawKey = 82; break;
        case 241: rawKey = 229; break;
        case 242: rawKey = 140; break;
        case 243: rawKey = 199; break;
        case 244: rawKey = 9; break;
        case 245: rawKey = 214; break;
        case 246: rawKey = 14; break;
        case 247: rawKey = 149; break;
        case 248: rawKey = 135; break;
        case 249: rawKey = 190; break;
        case 250: rawKey = 195; break;
        case 251: rawKey = 166; break;
        case 252: rawKey = 187; break;
        case 253: rawKey = 157; break;
        case 254: rawKey = 21; break;
        default: rawKey = 201; break;
      }
      // Both running keys come from token^tag. k1 takes the low byte and k2 the second byte, each
      // minus rawKey modulo 256. For example, a byte of 16 with a rawKey of 200 gives -184, and
      // adding 256 makes it 72.
      int l = token ^ tag;
      int k1 = (l & 0xFF) - rawKey;
      if (k1 < 0) k1 += 256;
      int k2 = ((l & 0xFFFF) >>> 8) - rawKey;
      if (k2 < 0) k2 += 256;
      int j = 0;
      // Even positions use k1 and odd positions use k2. After each XOR the key is rotated right by
      // 3 within 8 bits and mixed with the character just produced. For example, k1=1 rotates to
      // 32 before that mix.
      while (j < buf.length) {
        int k = j % 2;
        int pos = j;
        if (k == 0) {
          buf[pos] = (char) (buf[pos] ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ buf[j]) & 0xFF;
        } else {
          buf[pos] = (char) (buf[pos] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ buf[j]) & 0xFF;
        }
        j++;
      }
      // Once a slot is cached, later calls with the same index return it regardless of token, so
      // the first successful decode fixes the value.
      decodedStrings[idx] = new String(buf).intern();
    }
    return decodedStrings[idx];
  }
  // Resolves the method registered under the key pair and calls it; the target's exceptions propagate unchanged.
  private static Object callMethod(long methodKey, long seed, Object receiver, Object[] args) {
    try {
      return o.d(methodKey, seed).invoke(receiver, args);
    }
    catch (InvocationTargetException e) {
      // The target's exception comes out unwrapped, not as an InvocationTargetException, and is
      // rethrown through sneakyThrow.
      throw sneakyThrow(e.getTargetException());
    }
    catch (Throwable e) {
      // Any other failure, including one from resolving the key pair, is rethrown unchanged and
      // unwrapped.
      throw sneakyThrow(e);
    }
  }
  // Reads the static field registered under the key pair.
  private static Object readStaticField(long fieldKey, long seed) {
    try {
      return o.c(fieldKey, seed).get(null);
    }
    catch (Throwable e) {
      // Failures are rethrown as they are. There is no InvocationTargetException unwrapping here,
      // because nothing is invoked.
      throw sneakyThrow(e);
    }
  }
  /**
   * The unchecked cast to T lets checked exceptions pass without a throws clause. The
   * RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler sees
   * that the path ends, although the method never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
