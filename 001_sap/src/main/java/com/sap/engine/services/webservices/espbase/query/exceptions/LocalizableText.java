/*
 * Supplies a fixed message as localizable text. Every format variant returns the message given to
 * the constructor, whatever locale or time zone is passed, and the finallyLocalize variants do
 * nothing. The locale and time zone are stored only to be read back, falling back to the platform
 * defaults.
 */
package com.sap.engine.services.webservices.espbase.query.exceptions;

import com.sap.localization.LocalizationException;

import java.util.Locale;
import java.util.TimeZone;

public class LocalizableText implements com.sap.localization.LocalizableText {

  /**
   * Messages for an object used before a required service is running.
   */
  public static final String SERVICE_NOT_STARTED = "Object is not initialized, check if the tc~esi~esp~srv service is running";

  public static final String DEST_SERVICE_NOT_STARTED = "Object is not initialized, check if the tc~sec~destinations~service service is running";

  private static final long serialVersionUID = -823751933958942817L;

  private final String message;

  private Locale locale;

  private TimeZone timeZone;

  public LocalizableText(String message) {
    this.message = message;
  }

  public void finallyLocalize() throws LocalizationException {
  }

  public void finallyLocalize(Locale locale) throws LocalizationException {
  }

  public void finallyLocalize(Locale locale, TimeZone timezone) throws LocalizationException {
  }

  public void finallyLocalize(TimeZone timezone) throws LocalizationException {
  }

  public String format() throws LocalizationException {
    return message;
  }

  public String format(Locale locale) throws LocalizationException {
    return message;
  }

  public String format(Locale locale, TimeZone timezone) throws LocalizationException {
    return message;
  }

  public String format(TimeZone timezone) throws LocalizationException {
    return message;
  }

  /**
   * The platform default is read on the first call and kept, so a later change of the default is
   * not seen; setLocale(null) makes the next call read it again.
   */
  public Locale getLocale() {
    if (this.locale == null) {
      this.locale = Locale.getDefault();
    }
    return locale;
  }

  /**
   * Same lazy default rule as getLocale, applied to the time zone.
   */
  public TimeZone getTimeZone() {
    if (this.timeZone == null) {
      timeZone = TimeZone.getDefault();
    }
    return timeZone;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  public void setTimeZone(TimeZone timeZone) {
    this.timeZone = timeZone;
  }
}
