/*
 * Marker annotation with no members, kept at runtime so reflection can read it.
 */
package com.sap.engine.services.webservices.proxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ctc {
}
