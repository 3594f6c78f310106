/*
 * Runs the login handling that follows a license request and finishes a pending one. performLogin
 * reads the recorded failure and, when the boolean flag allows it, tries to fetch a license again.
 * It turns the failure into a message, then either stores the license parts, applies the license
 * and shows or clears a notification, hands off to a Handler, or opens a dialog. completeLogin
 * clears the same state flag and stores the license parts. Members and methods are reached through
 * ModelAccessor by numeric id and key, and each reflective failure is unwrapped and rethrown
 * unchanged.
 */
package com.intellij.ide.remote;

import com.intellij.ide.licensing.Handler;
import com.intellij.ide.licensing.LoginOptions;
import com.intellij.ide.consent.ApplicationListener;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.ls.xml.CertificateSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

class LoginTask implements ApplicationListener {
  final ChannelModel channelModel;
  final Ref errorRef;
  final boolean allowOldTicketReuse;
  final String serverUrl;

  final Ref newLicenseRef;

  LoginTask(ChannelModel model,
            Ref error,
            boolean allowOldTicketReuse,
            String serverUrl,
            Ref newLicenseRef) {
    this.channelModel = model;
    this.errorRef = error;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  /**
   * Runs the whole post-login sequence in one pass. It clears the owner's state flag, builds an
   * error message from the recorded failure, and fetches a license again where allowed. It then
   * branches on the model's check result and on whether a license is present. Each reflective call
   * unwraps InvocationTargetException so callers see the target's own exception, and the outer
   * catch rethrows anything through sneakyThrow without wrapping it.
   */
  @Override
  public void performLogin(final Application application) {
    try {
      // Every per-call key below is the seed XORed with its own constant, and each one is passed
      // as an extra argument to the matching reflective call, so changing the seed changes all of
      // them at once.
      long seed = 93574788579825L;
      long fetchKey = seed ^ 0x182bee355065L;
      long formatKey = seed ^ 0x7f31a4acd63L;
      long messageKey = seed ^ 0x51351ab82b67L;
      // A 64-bit key is split into three parts: bits 48 to 63 become the short, bits 16 to 47 the
      // int, and bits 0 to 15 the char. For example, 0x0001000000020003 gives short 1, int 2 and
      // char 3.
      int messageShort = (int)(messageKey >>> 48);
      int messageInt = (int)(messageKey << 16 >>> 32);
      int messageChar = (int)(messageKey << 48 >>> 48);
      long detailKey = seed ^ 0x7e68fbda640cL;
      long detailFormatKey = seed ^ 0x6dc0ab8d741dL;
      long checkKey = seed ^ 0x612fdfd7d23aL;
      int checkShort = (int)(checkKey >>> 48);
      int checkInt = (int)(checkKey << 16 >>> 32);
      int checkChar = (int)(checkKey << 48 >>> 48);
      long applyKey = seed ^ 0x6d4db40aa830L;
      long controllerKey = seed ^ 0x1aeb66d3cab1L;
      long licenseKey = seed ^ 0x71b0eaa790fdL;
      long notifyKey = seed ^ 0x75192466aa4fL;
      long expireKey = seed ^ 0x229d7269db85L;
      long handlerKey = seed ^ 0x2534510e6737L;
      long optionsKey = seed ^ 0x22544805eee4L;
      int optionsShort = (int)(optionsKey >>> 48);
      int optionsInt = (int)(optionsKey << 16 >>> 32);
      int optionsChar = (int)(optionsKey << 48 >>> 48);
      long dialogKey = seed ^ 0x20aad3a596c7L;
      long firstPartKey = seed ^ 0x1b0bad2e3796L;
      long secondPartKey = seed ^ 0x2b7c2a37c0d3L;
      long storeKey = seed ^ 0x5a1da55750c2L;
      int storeShort = (int)(storeKey >>> 48);
      int storeInt = (int)(storeKey << 16 >>> 32);
      int storeChar = (int)(storeKey << 48 >>> 48);

      // Reads an object from this and then a field of that object, and invokes a method on it with
      // the single argument false before any failure is examined.
      Object owner = ModelAccessor.field(-9068401070155698587L, seed).get(this);
      Object ownerState = ModelAccessor.field(-9215387683067782821L, seed).get(owner);
      Object[] stateArgs = ModelAccessor.args(false);
      Method setState = ModelAccessor.method(-9190741309433656488L, seed);
      try {
        setState.invoke(ownerState, stateArgs);
      }
      catch (InvocationTargetException e) {
        // Rethrowing the target exception keeps the failure type intact, so the typed catch
        // clauses further down and the caller still see ConnectionException,
        // ServerResponseException or any other original type.
        throw e.getTargetException();
      }

      // Reads the failure recorded for this login from a Ref field. It may be null, and in that
      // case none of the instanceof branches below match.
      LoginFailure error = (LoginFailure)((Ref)ModelAccessor.field(-9067624869998104274L, seed).get(this)).get();
      String errorMessage = null;
      boolean reuseTicket = ModelAccessor.field(-9067646282887918301L, seed).getBoolean(this);
      // A second fetch is attempted only when the boolean field is true and the failure is a
      // ticket failure or a server-message failure. Connection and service failures never trigger
      // it.
      if (reuseTicket && (error instanceof TicketFailure || error instanceof ServerMessageFailure)) {
        License fetched = null;
        String fetchError = null;
        try {
          Object fetchTarget = ModelAccessor.field(-9068401070155698587L, seed).get(this);
          // The fetch call receives its key plus one more value read from this, and returns the
          // License or null.
          Object[] fetchArgs = ModelAccessor.args(fetchKey, ModelAccessor.field(-9067441006131142201L, seed).get(this));
          Method fetchLicense = ModelAccessor.method(-9222264173056510092L, seed);
          try {
            fetched = (License)fetchLicense.invoke(fetchTarget, fetchArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (ConnectionException e) {
          // A connection problem does not abort the login. The exception is asked for a
          // description by reflection, and that text is kept as fetchError for the message below.
          Object[] describeArgs = ModelAccessor.noArgs();
          Method describe = ModelAccessor.method(-9067520996534181912L, seed);
          try {
            fetchError = (String)describe.invoke(e, describeArgs);
          }
          catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        }
        catch (ServerResponseException e) {
          // A server response error also does not abort the login. Its plain message becomes
          // fetchError.
          fetchError = e.getMessage();
        }
        ((Ref)ModelAccessor.field(-9067921379478716593L, seed).get(this)).set(fetched);
        // Only a ticket failure whose fetch produced nothing gets the fetch error folded into its
        // message here. A server-message failure leaves errorMessage null, so the combine step
        // below handles it.
        if (fetched == null && error instanceof TicketFailure) {
          Object[] formatArgs = ModelAccessor.args(error, fetchError, formatKey);
          Method formatError = ModelAccessor.method(-9222350598931382417L, seed);
          try {
            errorMessage = (String)formatError.invoke(null, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // Reached when no message was built above. That happens when no fetch was attempted, when
      // the fetch returned a license, or when the failure is not a ticket failure.
      if (errorMessage == null) {
        // A ticket failure whose fetch succeeded, or that was never refetched, is formatted with a
        // null detail, so no fetch error text appears in it.
        if (error instanceof TicketFailure) {
          Object[] formatArgs = ModelAccessor.args(error, null, formatKey);
          Method formatError = ModelAccessor.method(-9222350598931382417L, seed);
          try {
            errorMessage = (String)formatError.invoke(null, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (error instanceof ConnectionFailure) {
          // For a connection failure, the detail text is resolved first through the static message
          // lookup, using a decoded string-table entry and an empty parameter array, and then
          // formatted together with the failure.
          Object[] textArgs = ModelAccessor.args((short)messageShort, messageInt, (char)messageChar,
                                                 decodeString(-336063480 + -(char) -26121, -336063480 + -(char) -7970, (int)seed),
                                                 new Object[0]);
          Method message = ModelAccessor.method(-9181374088878650482L, seed);
          Object text;
          try {
            text = message.invoke(null, textArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] formatArgs = ModelAccessor.args(error, text, formatKey);
          Method formatError = ModelAccessor.method(-9222350598931382417L, seed);
          try {
            errorMessage = (String)formatError.invoke(null, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (error instanceof ServiceFailure) {
          // For a service failure, the same lookup and format steps run as for a connection
          // failure, but with a different string-table entry.
          Object[] textArgs = ModelAccessor.args((short)messageShort, messageInt, (char)messageChar,
                                                 decodeString(-336063480 + -(char) -26120, 336063480 + (char) -8714, (int)seed),
                                                 new Object[0]);
          Method message = ModelAccessor.method(-9181374088878650482L, seed);
          Object text;
          try {
            text = message.invoke(null, textArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] formatArgs = ModelAccessor.args(error, text, formatKey);
          Method formatError = ModelAccessor.method(-9222350598931382417L, seed);
          try {
            errorMessage = (String)formatError.invoke(null, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (error instanceof ServerMessageFailure) {
          // A server-message failure carries its own text. That text is combined with the
          // failure's details, obtained by a reflective call, instead of going through the shared
          // format method.
          final ServerMessageFailure result = (ServerMessageFailure)error;
          final String message = result.getMessage();
          Object[] detailArgs = ModelAccessor.args(detailKey);
          Method detail = ModelAccessor.method(-9223158450038136449L, seed);
          Object details;
          try {
            details = detail.invoke(result, detailArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] combineArgs = ModelAccessor.args(message, detailFormatKey, details);
          Method combine = ModelAccessor.method(-9067983435042861651L, seed);
          try {
            errorMessage = (String)combine.invoke(null, combineArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // Reads the license through the same field id the fetch step wrote to, so a license fetched
      // above is seen here. Otherwise the value is whatever the Ref already held.
      License license = (License)((Ref)ModelAccessor.field(-9067921379478716593L, seed).get(this)).get();

      ChannelModel checkedModel = (ChannelModel)ModelAccessor.field(-9068401070155698587L, seed).get(this);
      Object[] checkArgs = ModelAccessor.args((short)checkShort, checkInt, (char)checkChar);
      // The model's check decides between the two ways out. False means only store the license
      // parts, and true means apply the license and notify the user.
      Method check = ModelAccessor.method(-9067746458940672970L, seed);
      boolean proceed;
      try {
        proceed = (Boolean)check.invoke(checkedModel, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the check fails and no license is present, nothing further happens. The message built
      // above is then never shown.
      if (!proceed) {
        if (license == null) {
          return;
        }
        // Both parts are read from the license before the store call. They are passed together
        // with the key's short, int and char parts, so a non-null license is required here.
        Object storeTarget = ModelAccessor.field(-9068401070155698587L, seed).get(this);
        Object[] firstArgs = ModelAccessor.args(firstPartKey);
        Method firstPart = ModelAccessor.method(-9222550527713094192L, seed);
        Object first;
        try {
          first = firstPart.invoke(license, firstArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondArgs = ModelAccessor.args(secondPartKey);
        Method secondPart = ModelAccessor.method(-9222598587129388353L, seed);
        Object second;
        try {
          second = secondPart.invoke(license, secondArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] storeArgs = ModelAccessor.args((short)storeShort, storeInt, first, second, (char)storeChar);
        Method store = ModelAccessor.method(-9221029752182818982L, seed);
        try {
          store.invoke(storeTarget, storeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      // Applies the license to the model. This runs on the proceed path whether or not the license
      // is null.
      Object applyTarget = ModelAccessor.field(-9068401070155698587L, seed).get(this);
      Object[] applyArgs = ModelAccessor.args(applyKey, license);
      Method apply = ModelAccessor.method(-9199194088760308931L, seed);
      try {
        apply.invoke(applyTarget, applyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The model is read again from the field, and the login controller held in one of its fields
      // is updated before any notification or dialog.
      checkedModel = (ChannelModel)ModelAccessor.field(-9068401070155698587L, seed).get(this);
      Object loginController = ModelAccessor.field(-9215811049008416909L, seed).get(checkedModel);
      Object[] controllerArgs = ModelAccessor.args(controllerKey);
      Method updateController = ModelAccessor.method(-9198162468800233262L, seed);
      try {
        updateController.invoke(loginController, controllerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The caption is a message looked up from a decoded string-table entry. It is shared by the
      // notification, the expiry predicate and the dialog's failure source.
      Object[] captionArgs = ModelAccessor.args((short)messageShort, messageInt, (char)messageChar,
                                                decodeString(-336063480 + -(char) -26123, 336063480 + (char) -27139, (int)seed),
                                                new Object[0]);
      Method message = ModelAccessor.method(-9181374088878650482L, seed);
      String caption;
      try {
        caption = (String)message.invoke(null, captionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // With a license, the login ends here. The license is handed to the model, and then a
      // notification is shown or old ones are cleared, but never both.
      if (license != null) {
        Object licenseTarget = ModelAccessor.field(-9068401070155698587L, seed).get(this);
        Object[] licenseArgs = ModelAccessor.args(licenseKey, license);
        Method useLicense = ModelAccessor.method(-9221127281847125048L, seed);
        try {
          useLicense.invoke(licenseTarget, licenseArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        NotificationType type = NotificationType.ERROR;
        // An error notification appears only for a built message from a failure other than a
        // server message. A server-message failure with a license gets neither a notification nor
        // an expiry.
        if (errorMessage != null && !(error instanceof ServerMessageFailure)) {
          Object[] notifyArgs = ModelAccessor.args(caption, errorMessage, notifyKey, type);
          Method showNotification = ModelAccessor.method(-8993482363069384913L, seed);
          try {
            showNotification.invoke(null, notifyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (error == null) {
          Object[] expireArgs = ModelAccessor.args(
            (Predicate<Notification>)notification -> matchesNotification(type, caption, notification), expireKey);
          Method expire = ModelAccessor.method(-8947919219928913641L, seed);
          try {
            expire.invoke(null, expireArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      }

      // Without a license, a Handler stored in the model's field gets the first chance to deal
      // with the login. If it reports true, no dialog is shown.
      ChannelModel current = (ChannelModel)ModelAccessor.field(-9068401070155698587L, seed).get(this);
      if (ModelAccessor.field(-9216001307049937560L, seed).get(current) instanceof Handler) {
        current = (ChannelModel)ModelAccessor.field(-9068401070155698587L, seed).get(this);
        Handler handler = (Handler)ModelAccessor.field(-9216001307049937560L, seed).get(current);
        Object[] handledArgs = ModelAccessor.args(handlerKey);
        Method handled = ModelAccessor.method(-9067838231235397576L, seed);
        boolean done;
        try {
          done = (Boolean)handled.invoke(handler, handledArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (done) {
          return;
        }
      }
      // Reaching this point means no license and no Handler that accepted. The options come from
      // the same model field that the Handler check used.
      current = (ChannelModel)ModelAccessor.field(-9068401070155698587L, seed).get(this);
      LoginController dialogController = (LoginController)ModelAccessor.field(-9215811049008416909L, seed).get(current);
      Object optionsOwner = ModelAccessor.field(-9068401070155698587L, seed).get(this);
      Object optionsSource = ModelAccessor.field(-9216001307049937560L, seed).get(optionsOwner);
      Object[] optionsArgs = ModelAccessor.args((short)optionsShort, optionsInt, (char)optionsChar);
      Method getOptions = ModelAccessor.method(-9186203730314459756L, seed);
      LoginOptions options;
      try {
        options = (LoginOptions)getOptions.invoke(optionsSource, optionsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A failure source is built only when there is a message to show. The dialog otherwise
      // receives null and opens without any failure text.
      CertificateSource failure = errorMessage != null ? new CertificateSource<>(caption, errorMessage) : null;
      Object[] dialogArgs = ModelAccessor.args(application, options, failure, dialogKey);
      Method showDialog = ModelAccessor.method(-9214353865446242671L, seed);
      try {
        showDialog.invoke(dialogController, dialogArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Finishes a pending login with a caller-supplied key. The key serves both as the lookup key for
   * every reflective member and as the base for the per-call keys derived below.
   */
  @Override
  public void completeLogin(long key) {
    try {
      // As in performLogin, each call key is the given key XORed with a constant, and the store
      // key is split into short, int and char parts.
      long firstPartKey = key ^ 0x6c1d360bba11L;
      long secondPartKey = key ^ 0x5c6ab1124d54L;
      long storeKey = key ^ 0x2d0b3e72dd45L;
      int storeShort = (int)(storeKey >>> 48);
      int storeInt = (int)(storeKey << 16 >>> 32);
      int storeChar = (int)(storeKey << 48 >>> 48);

      // Clears the owner's state flag with false before reading the license, the same first step
      // performLogin takes.
      Object owner = ModelAccessor.field(1126434627984909282L, key).get(this);
      Object ownerState = ModelAccessor.field(980424264791987420L, key).get(owner);
      Object[] stateArgs = ModelAccessor.args(false);
      Method setState = ModelAccessor.method(1005598422093743839L, key);
      try {
        setState.invoke(ownerState, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      License license = (License)((Ref)ModelAccessor.field(1130177668602770120L, key).get(this)).get();
      Object storeTarget = license;
      // For a non-negative key, a missing license ends the call, and the store target becomes the
      // model read from this instead of the license.
      if (key >= 0L) {
        if (storeTarget == null) {
          return;
        }
        storeTarget = ModelAccessor.field(1126434627984909282L, key).get(this);
      }
      // The two license parts are read in the same order as in performLogin and passed to the same
      // store argument layout.
      Object[] firstArgs = ModelAccessor.args(firstPartKey);
      Method firstPart = ModelAccessor.method(974356684962289751L, key);
      Object first;
      try {
        first = firstPart.invoke(license, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ModelAccessor.args(secondPartKey);
      Method secondPart = ModelAccessor.method(974405227677986616L, key);
      Object second;
      try {
        second = secondPart.invoke(license, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] storeArgs = ModelAccessor.args((short)storeShort, storeInt, first, second, (char)storeChar);
      Method store = ModelAccessor.method(977040726580804317L, key);
      try {
        store.invoke(storeTarget, storeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The encoded table is filled once by the static initializer. The decoded table has the same
   * length and caches each entry after its first decoding, with null meaning not yet decoded.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  /**
   * Checks whether a notification belongs to the caption being cleared. The type must match first,
   * and the title is then compared to the caption by a reflective static call that returns a
   * Boolean.
   */
  private static boolean matchesNotification(NotificationType type, String caption, Notification notification) {
    try {
      long seed = 53949362496659L;
      // A type mismatch returns false at once, so the title comparison runs only for notifications
      // of the same type.
      if (type != notification.getType()) {
        return false;
      }
      Object[] compareArgs = ModelAccessor.args(caption, notification.getTitle());
      Method compare = ModelAccessor.method(7289063462583658924L, seed);
      boolean same;
      try {
        same = (Boolean)compare.invoke(null, compareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return same;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int i, int j, int k) {
    // The table index is the low 16 bits of i XOR k XOR a fixed mask, so any index past the
    // table's length throws ArrayIndexOutOfBoundsException.
    int l = (i ^ k ^ 0xfffffbe0) & 0xffff;
    if (decodedStrings[l] == null) {
      char[] decoded = encodedStrings[l].toCharArray();
      // The low byte of the entry's first character selects a per-entry key from the fixed 256-way
      // table. The first character is then decoded along with the rest.
      int s = decoded[0] & 0xff;
      int xkey;
      switch (s) {
        case 0:
          xkey = 87;
          break;
        case 1:
          xkey = 52;
          break;
        case 2:
          xkey = 196;
          break;
        case 3:
          xkey = 37;
          break;
        case 4:
          xkey = 104;
          break;
        case 5:
          xkey = 10;
          break;
        case 6:
          xkey = 113;
          break;
        case 7:
          xkey = 224;
          break;
        case 8:
          xkey = 79;
          break;
        case 9:
          xkey = 153;
          break;
        case 10:
          xkey = 29;
          break;
        case 11:
          xkey = 203;
          break;
        case 12:
          xkey = 77;
          break;
        case 13:
          xkey = 231;
          break;
        case 14:
          xkey = 188;
          break;
        case 15:
          xkey = 252;
          break;
        case 16:
          xkey = 67;
          break;
        case 17:
          xkey = 56;
          break;
        case 18:
          xkey = 69;
          break;
        case 19:
          xkey = 49;
          break;
        case 20:
          xkey = 216;
          break;
        case 21:
          xkey = 154;
          break;
        case 22:
          xkey = 116;
          break;
        case 23:
          xkey = 89;
          break;
        case 24:
          xkey = 237;
          break;
        case 25:
          xkey = 234;
          break;
        case 26:
          xkey = 149;
          break;
        case 27:
          xkey = 156;
          break;
        case 28:
          xkey = 236;
          break;
        case 29:
          xkey = 172;
          break;
        case 30:
          xkey = 201;
          break;
        case 31:
          xkey = 190;
          break;
        case 32:
          xkey = 248;
          break;
        case 33:
          xkey = 130;
          break;
        case 34:
          xkey = 46;
          break;
        case 35:
          xkey = 197;
          break;
        case 36:
          xkey = 31;
          break;
        case 37:
          xkey = 15;
          break;
        case 38:
          xkey = 20;
          break;
        case 39:
          xkey = 207;
          break;
        case 40:
          xkey = 55;
          break;
        case 41:
          xkey = 133;
          break;
        case 42:
          xkey = 184;
          break;
        case 43:
          xkey = 151;
          break;
        case 44:
          xkey = 66;
          break;
        case 45:
          xkey = 32;
          break;
        case 46:
          xkey = 175;
          break;
        case 47:
          xkey = 127;
          break;
        case 48:
          xkey = 209;
          break;
        case 49:
          xkey = 195;
          break;
        case 50:
          xkey = 101;
          break;
        case 51:
          xkey = 43;
          break;
        case 52:
          xkey = 139;
          break;
        case 53:
          xkey = 98;
          break;
        case 54:
          xkey = 164;
          break;
        case 55:
          xkey = 68;
          break;
        case 56:
          xkey = 80;
          break;
        case 57:
          xkey = 76;
          break;
        case 58:
          xkey = 193;
          break;
        case 59:
          xkey = 241;
          break;
        case 60:
          xkey = 191;
          break;
        case 61:
          xkey = 239;
          break;
        case 62:
          xkey = 75;
          break;
        case 63:
          xkey = 45;
          break;
        case 64:
          xkey = 135;
          break;
        case 65:
          xkey = 24;
          break;
        case 66:
          xkey = 70;
          break;
        case 67:
          xkey = 106;
          break;
        case 68:
          xkey = 192;
          break;
        case 69:
          xkey = 227;
          break;
        case 70:
          xkey = 63;
          break;
        case 71:
          xkey = 187;
          break;
        case 72:
          xkey = 194;
          break;
        case 73:
          xkey = 152;
          break;
        case 74:
          xkey = 65;
          break;
        case 75:
          xkey = 3;
          break;
        case 76:
          xkey = 27;
          break;
        case 77:
          xkey = 102;
          break;
        case 78:
          xkey = 228;
          break;
        case 79:
          xkey = 255;
          break;
        case 80:
          xkey = 93;
          break;
        case 81:
          xkey = 254;
          break;
        case 82:
          xkey = 238;
          break;
        case 83:
          xkey = 217;
          break;
        case 84:
          xkey = 123;
          break;
        case 85:
          xkey = 171;
          break;
        case 86:
          xkey = 204;
          break;
        case 87:
          xkey = 205;
          break;
        case 88:
          xkey = 131;
          break;
        case 89:
          xkey = 246;
          break;
        case 90:
          xkey = 167;
          break;
        case 91:
          xkey = 0;
          break;
        case 92:
          xkey = 74;
          break;
        case 93:
          xkey = 126;
          break;
        case 94:
          xkey = 40;
          break;
        case 95:
          xkey = 23;
          break;
        case 96:
          xkey = 124;
          break;
        case 97:
          xkey = 211;
          break;
        case 98:
          xkey = 30;
          break;
        case 99:
          xkey = 22;
          break;
        case 100:
          xkey = 249;
          break;
        case 101:
          xkey = 182;
          break;
        case 102:
          xkey = 232;
          break;
        case 103:
          xkey = 169;
          break;
        case 104:
          xkey = 92;
          break;
        case 105:
          xkey = 34;
          break;
        case 106:
          xkey = 5;
          break;
        case 107:
          xkey = 100;
          break;
        case 108:
          xkey = 215;
          break;
        case 109:
          xkey = 86;
          break;
        case 110:
          xkey = 179;
          break;
        case 111:
          xkey = 161;
          break;
        case 112:
          xkey = 160;
          break;
        case 113:
          xkey = 200;
          break;
        case 114:
          xkey = 36;
          break;
        case 115:
          xkey = 21;
          break;
        case 116:
          xkey = 174;
          break;
        case 117:
          xkey = 245;
          break;
        case 118:
          xkey = 44;
          break;
        case 119:
          xkey = 58;
          break;
        case 120:
          xkey = 78;
          break;
        case 121:
          xkey = 11;
          break;
        case 122:
          xkey = 168;
          break;
        case 123:
          xkey = 129;
          break;
        case 124:
          xkey = 166;
          break;
        case 125:
          xkey = 147;
          break;
        case 126:
          xkey = 112;
          break;
        case 127:
          xkey = 165;
          break;
        case 128:
          xkey = 253;
          break;
        case 129:
          xkey = 242;
          break;
        case 130:
          xkey = 72;
          break;
        case 131:
          xkey = 208;
          break;
        case 132:
          xkey = 17;
          break;
        case 133:
          xkey = 38;
          break;
        case 134:
          xkey = 202;
          break;
        case 135:
          xkey = 96;
          break;
        case 136:
          xkey = 158;
          break;
        case 137:
          xkey = 226;
          break;
        case 138:
          xkey = 84;
          break;
        case 139:
          xkey = 222;
          break;
        case 140:
          xkey = 42;
          break;
        case 141:
          xkey = 26;
          break;
        case 142:
          xkey = 19;
          break;
        case 143:
          xkey = 81;
          break;
        case 144:
          xkey = 229;
          break;
        case 145:
          xkey = 178;
          break;
        case 146:
          xkey = 221;
          break;
        case 147:
          xkey = 138;
          break;
        case 148:
          xkey = 132;
          break;
        case 149:
          xkey = 142;
          break;
        case 150:
          xkey = 120;
          break;
        case 151:
          xkey = 90;
          break;
        case 152:
          xkey = 225;
          break;
        case 153:
          xkey = 114;
          break;
        case 154:
          xkey = 85;
          break;
        case 155:
          xkey = 94;
          break;
        case 156:
          xkey = 173;
          break;
        case 157:
          xkey = 16;
          break;
        case 158:
          xkey = 243;
          break;
        case 159:
          xkey = 233;
          break;
        case 160:
          xkey = 251;
          break;
        case 161:
          xkey = 7;
          break;
        case 162:
          xkey = 177;
          break;
        case 163:
          xkey = 2;
          break;
        case 164:
          xkey = 12;
          break;
        case 165:
          xkey = 39;
          break;
        case 166:
          xkey = 14;
          break;
        case 167:
          xkey = 51;
          break;
        case 168:
          xkey = 134;
          break;
        case 169:
          xkey = 157;
          break;
        case 170:
          xkey = 97;
          break;
        case 171:
          xkey = 35;
          break;
        case 172:
          xkey = 109;
          break;
        case 173:
          xkey = 61;
          break;
        case 174:
          xkey = 60;
          break;
        case 175:
          xkey = 64;
          break;
        case 176:
          xkey = 82;
          break;
        case 177:
          xkey = 235;
          break;
        case 178:
          xkey = 47;
          break;
        case 179:
          xkey = 50;
          break;
        case 180:
          xkey = 103;
          break;
        case 181:
          xkey = 247;
          break;
        case 182:
          xkey = 212;
          break;
        case 183:
          xkey = 206;
          break;
        case 184:
          xkey = 6;
          break;
        case 185:
          xkey = 170;
          break;
        case 186:
          xkey = 111;
          break;
        case 187:
          xkey = 180;
          break;
        case 188:
          xkey = 73;
          break;
        case 189:
          xkey = 62;
          break;
        case 190:
          xkey = 119;
          break;
        case 191:
          xkey = 4;
          break;
        case 192:
          xkey = 185;
          break;
        case 193:
          xkey = 108;
          break;
        case 194:
          xkey = 189;
          break;
        case 195:
          xkey = 53;
          break;
        case 196:
          xkey = 107;
          break;
        case 197:
          xkey = 199;
          break;
        case 198:
          xkey = 210;
          break;
        case 199:
          xkey = 13;
          break;
        case 200:
          xkey = 220;
          break;
        case 201:
          xkey = 28;
          break;
        case 202:
          xkey = 95;
          break;
        case 203:
          xkey = 186;
          break;
        case 204:
          xkey = 88;
          break;
        case 205:
          xkey = 230;
          break;
        case 206:
          xkey = 59;
          break;
        case 207:
          xkey = 18;
          break;
        case 208:
          xkey = 144;
          break;
        case 209:
          xkey = 8;
          break;
        case 210:
          xkey = 136;
          break;
        case 211:
          xkey = 54;
          break;
        case 212:
          xkey = 117;
          break;
        case 213:
          xkey = 125;
          break;
        case 214:
          xkey = 218;
          break;
        case 215:
          xkey = 121;
          break;
        case 216:
          xkey = 140;
          break;
        case 217:
          xkey = 48;
          break;
        case 218:
          xkey = 143;
          break;
        case 219:
          xkey = 198;
          break;
        case 220:
          xkey = 150;
          break;
        case 221:
          xkey = 128;
          break;
        case 222:
          xkey = 159;
          break;
        case 223:
          xkey = 83;
          break;
        case 224:
          xkey = 115;
          break;
        case 225:
          xkey = 163;
          break;
        case 226:
          xkey = 148;
          break;
        case 227:
          xkey = 137;
          break;
        case 228:
          xkey = 181;
          break;
        case 229:
          xkey = 240;
          break;
        case 230:
          xkey = 91;
          break;
        case 231:
          xkey = 122;
          break;
        case 232:
          xkey = 41;
          break;
        case 233:
          xkey = 213;
          break;
        case 234:
          xkey = 219;
          break;
        case 235:
          xkey = 110;
          break;
        case 236:
          xkey = 244;
          break;
        case 237:
          xkey = 141;
          break;
        case 238:
          xkey = 99;
          break;
        case 239:
          xkey = 162;
          break;
        case 240:
          xkey = 176;
          break;
        case 241:
          xkey = 33;
          break;
        case 242:
          xkey = 1;
          break;
        case 243:
          xkey = 9;
          break;
        case 244:
          xkey = 25;
          break;
        case 245:
          xkey = 71;
          break;
        case 246:
          xkey = 118;
          break;
        case 247:
          xkey = 57;
          break;
        case 248:
          xkey = 145;
          break;
        case 249:
          xkey = 146;
          break;
        case 250:
          xkey = 155;
          break;
        case 251:
          xkey = 214;
          break;
        case 252:
          xkey = 105;
          break;
        case 253:
          xkey = 223;
          break;
        case 254:
          xkey = 183;
          break;
        default:
          xkey = 250;
          break;
      }

      int xkey1 = xkey;
      // The two running keys come from j XOR k. The low byte minus the table key gives the
      // even-position key, and the second byte minus the table key gives the odd-position key,
      // each wrapped into the range 0 to 255.
      int xor = j ^ k;
      int prod = (xor & 0xff) - xkey1;
      // The subtraction can go negative, and adding 256 brings it back into range. For example, a
      // byte of 16 minus a key of 32 gives -16, which becomes 240.
      if (prod < 0) {
        prod += 0x100;
      }

      int check = ((xor & 0xffff) >>> 8) - xkey1;
      if (check < 0) {
        check += 0x100;
      }

      // Even and odd positions use separate keys, and each key evolves independently, so every
      // character depends on all earlier characters in its own half.
      for (int i3 = 0; i3 < decoded.length; i3++) {
        int i2 = i3 % 2;
        s = decoded[i3];
        if (i2 == 0) {
          decoded[i3] = (char) (s ^ prod);
          // After each character, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, then masked to a byte. Decoding must therefore run in order from
          // the start.
          prod = ((prod >>> 3 | prod << 5) ^ decoded[i3]) & 0xff;
        } else {
          decoded[i3] = (char) (s ^ check);
          check = ((check >>> 3 | check << 5) ^ decoded[i3]) & 0xff;
        }
      }

      // Interning and storing the result means later calls with the same index return the same
      // String without decoding it again.
      decodedStrings[l] = new String(decoded).intern();
    }
    return decodedStrings[l];
  }

  /**
   * Rethrows any Throwable, including checked ones, without declaring or wrapping it, because the
   * cast to T is erased at runtime. Returning RuntimeException lets callers write throw
   * sneakyThrow(e), so the compiler treats the call as ending the method.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Unpacks the string table read by decodeString; every chunk after the first is preceded by its length.
  static {
    // The table holds three entries, and decodeString relies on that same count through
    // decodedStrings.
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk has a fixed length of 80 characters. Every later chunk's length is read from
    // the character just before it.
    int chunkLength = 'P';
    int offset = -1;

    while (true) {
      // The pre-increment skips the length character, and it also turns the starting value of -1
      // into offset 0 for the first chunk.
      offset++;
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      for (int pos = 0; pos < chunk.length; pos++) {
        int mask;
        // Each character is XORed with 15 XOR a mask chosen by its position modulo 7. The pattern
        // restarts at position 0 for every chunk.
        switch (pos % 7) {
          case 0:
            mask = 64;
            break;
          case 1:
            mask = 117;
            break;
          case 2:
            mask = 55;
            break;
          case 3:
            mask = 72;
            break;
          case 4:
            mask = 116;
            break;
          case 5:
            mask = 29;
            break;
          default:
            mask = 126;
            break;
        }
        chunk[pos] = (char)(chunk[pos] ^ (15 ^ mask));
      }
      strings[count++] = new String(chunk).intern();
      // The offset moves past the chunk just decoded. If data remains, the character there is the
      // next chunk's length, and the loop's pre-increment then steps past it.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }

    // The raw table is published only after every chunk has been unpacked. The decoded cache
    // starts empty and is filled lazily by decodeString.
    encodedStrings = strings;
    decodedStrings = new String[3];
  }
}
