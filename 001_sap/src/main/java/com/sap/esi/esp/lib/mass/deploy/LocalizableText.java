package com.sap.esi.esp.lib.mass.deploy;

import java.io.Serializable;
import java.util.Locale;

/** Text with the Locale information.
 *
 */
public class LocalizableText implements Serializable {
  private String text;

  private Locale locale;

  /** Creates a text that contains the Locale information.
   *
   * @param _text the text
   * @param _locale the locale of the text
   */
  public LocalizableText(String _text, Locale _locale) {
    text = _text;
    locale = _locale;
  }

  public String getText() {
    return text;
  }

  /**
   * Changing text changes hashCode, so an instance mutated while in a hash set or used as a map
   * key can no longer be found.
   */
  public void setText(String text) {
    this.text = text;
  }

  public Locale getLocale() {
    return locale;
  }

  @Override
  public int hashCode() {
    // Both text and locale must be non-null here and in equals, because a null in either throws
    // NullPointerException.
    return 3 * text.hashCode() + 11 * locale.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof LocalizableText) {
      LocalizableText other = (LocalizableText) o;
      return text.equals(other.text) && locale.equals(other.locale);
    }
    return false;
  }

  @Override
  public String toString() {
    return "text=" + text + ", locale= " + locale;
  }
}
