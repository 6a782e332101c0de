package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.b2_2;
import com.google.crypto.tink.shaded.protobuf.h0_2;
import com.google.crypto.tink.shaded.protobuf.j0_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.crypto.tink.shaded.protobuf.y0_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

public final class KeySizeProto extends j0_2
    implements KeySizeProtoOrBuilder {
  public static final int KEY_SIZE_FIELD_NUMBER = 1;
  private int keySize_;

  public final int getKeySize() {
    return keySize_;
  }

  public static KeySizeProto parseFrom(
      n_2 data,
      y_2 extensionRegistry)
      throws y0_2 {
    return (KeySizeProto) m(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  public final Object h(
      GeneratedMessageLite$MethodToInvoke method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeySizeProto();
      }
      case NEW_BUILDER: {
        return new KeySizeBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "keySize_",
          };
          java.lang.String info =
              "";
          return new b2_2(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.crypto.tink.shaded.protobuf.w1_2<KeySizeProto> parser = PARSER;
        if (parser == null) {
          synchronized (KeySizeProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new h0_2();
              PARSER = parser;
            }
          }
        }
        return parser;
    }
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
    j0_2.p(KeySizeProto.class, DEFAULT_INSTANCE = new KeySizeProto());
  }
  public static void setDefaultInstance(KeySizeProto defaultInstance) {
    defaultInstance.keySize_ = 64;
  }

  private static volatile com.google.crypto.tink.shaded.protobuf.w1_2<KeySizeProto> PARSER;

  public static KeySizeBuilder newBuilder() {
    return (KeySizeBuilder) DEFAULT_INSTANCE.g();
  }
}
