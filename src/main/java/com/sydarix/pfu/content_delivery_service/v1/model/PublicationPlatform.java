/*
 * Maps platform names to enum constants for JSON: getValue supplies the written string and
 * fromValue turns an incoming string back into a constant, or into null when it is unknown.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum PublicationPlatform implements Serializable {	WEB(
				"WEB" 
				),
	IOS(
				"IOS" 
				),
	ANDROID(
				"ANDROID" 
				),
	TV_OS(
				"TV_OS" 
				),
	ANDROID_TV(
				"ANDROID_TV" 
				),
	ROKU(
				"ROKU" 
				),
	LG(
				"LG" 
				),
	SAMSUNG(
				"SAMSUNG" 
				);
	
 private final String value;

 PublicationPlatform(String value) {
        this.value = value;
 }

 @JsonCreator
  public static PublicationPlatform fromValue(String s) {
        // A linear scan over all eight constants; the comparison is case-sensitive, so "web"
        // yields null.
        for (PublicationPlatform platform : values()) {
            if (platform.value.equals(s)) {
                return platform;
            }
        }
        return null;
  }

  @JsonValue
  public String getValue() {
        return value;
  }

  @Override
  public String toString() {
  		// Returns the same string as getValue, so logs and concatenation show the JSON form.
  		return String.valueOf(this.value);
  }
}
