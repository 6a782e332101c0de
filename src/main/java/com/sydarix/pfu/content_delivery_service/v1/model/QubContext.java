/*
 * Maps context names to enum constants for JSON: each constant is written as its value string, and
 * fromValue reads one back.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum QubContext implements Serializable {	INFO(
				"INFO" 
				),
	TELE(
				"TELE" 
				),
	RADIO(
				"RADIO" 
				);
	
 private final String value;

 QubContext(String value) {
        this.value = value;
 }

 @JsonCreator
  public static QubContext fromValue(String s) {
        // An unknown or differently cased string, or null, falls through the loop and yields null
        // instead of an exception.
        for (QubContext context : values()) {
            if (context.value.equals(s)) {
                return context;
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
  		return String.valueOf(this.value);
  }
}
