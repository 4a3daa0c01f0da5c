// Stand-in for ML Kit's on-device translation (com.google.mlkit:translate is not served here): holds only what the app calls.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TranslateLanguage {
  public static final String ENGLISH = "en";

  private static final List<String> ALL = Arrays.asList(
      "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
      "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
      "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
      "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh");

  private TranslateLanguage() {}

  public static List<String> getAllLanguages() {
    return ALL;
  }

  // As in ML Kit: the language of a BCP-47 tag, or null when it is not supported.
  public static String fromLanguageTag(String languageTag) {
    if (languageTag == null) return null;
    String language = Locale.forLanguageTag(languageTag.replace('_', '-')).getLanguage();
    if (language.equals("iw")) language = "he";
    return ALL.contains(language) ? language : null;
  }
}
