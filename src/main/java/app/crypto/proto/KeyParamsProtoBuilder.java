/*
 * Protobuf lite builder with no setters of its own; it only hands the given message to the base
 * builder.
 */
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public  final class KeyParamsProtoBuilder extends
    GeneratedMessageLite.Builder implements
    KeyParamsOrBuilder {
  public KeyParamsProtoBuilder(GeneratedMessageLite message) {
    super(message);
  }

}
