// Stands in for the host platform: the consents known to the application and whether they are accepted.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private static final String EAP_FEEDBACK_PREFIX = "eap";

  private final List<Consent> consents = new CopyOnWriteArrayList<>();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> consent.getId().startsWith(EAP_FEEDBACK_PREFIX);
  }

  /** The matching consents, and whether any of them is not accepted yet. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> condition) {
    List<Consent> matching = consents.stream().filter(condition).toList();
    return Pair.create(matching, matching.stream().anyMatch(consent -> !consent.isAccepted()));
  }
}
