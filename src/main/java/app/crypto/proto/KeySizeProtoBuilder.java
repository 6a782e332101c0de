/*
 * Builder created by KeySizeProto through NEW_BUILDER; it adds no setters and passes the message
 * to the base builder.
 */
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public  final class KeySizeProtoBuilder extends
    GeneratedMessageLite.Builder implements
    KeySizeProtoOrBuilder {
  public KeySizeProtoBuilder(GeneratedMessageLite message) {
    super(message);
  }

}
