/*
 * Protobuf lite message with one int field, keySize, whose runtime behaviour comes from
 * dynamicMethod. The static block creates and registers DEFAULT_INSTANCE at class load. parseFrom
 * and newBuilder both start from that instance, and the parser is made lazily on the first
 * GET_PARSER request.
 */
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class KeySizeProto extends GeneratedMessageLite
    implements KeySizeProtoOrBuilder {
  public static final int KEY_SIZE_FIELD_NUMBER = 1;
  /**
   * Zero on new instances; setDefaultInstance writes 64 into whichever instance it is given.
   */
  private int keySize_;

  public final int getKeySize() {
    return keySize_;
  }

  public static KeySizeProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Uses DEFAULT_INSTANCE as the prototype; malformed bytes raise
    // InvalidProtocolBufferException.
    return (KeySizeProto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    // Each request the runtime makes gets its own case; any other value reaches the
    // UnsupportedOperationException below.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeySizeProto();
      }
      case NEW_BUILDER: {
        return new KeySizeProtoBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "keySize_",
          };
          java.lang.String info =
              "";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: PARSER is read once without the lock, then checked again under
        // the class lock, so only one parser is ever stored even when threads race.
        com.google.crypto.tink.shaded.protobuf.Parser<KeySizeProto> parser = PARSER;
        if (parser == null) {
          synchronized (KeySizeProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    // Always reports the message as initialized (1), and the matching SET request does nothing.
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final KeySizeProto DEFAULT_INSTANCE;
  static {
    // Runs at class load, so DEFAULT_INSTANCE is set and registered before any static method can
    // use it.
    registerDefaultInstance(KeySizeProto.class, DEFAULT_INSTANCE = new KeySizeProto());
  }
  public static void setDefaultInstance(KeySizeProto defaultInstance) {
    defaultInstance.keySize_ = 64;
  }

  /**
   * Filled lazily by GET_PARSER; volatile so the unlocked read sees a fully built parser.
   */
  private static volatile com.google.crypto.tink.shaded.protobuf.Parser<KeySizeProto> PARSER;

  /**
   * The cast holds because NEW_BUILDER creates a KeySizeProtoBuilder.
   */
  public static KeySizeProtoBuilder newBuilder() {
    return (KeySizeProtoBuilder) DEFAULT_INSTANCE.createBuilder();
  }
}
