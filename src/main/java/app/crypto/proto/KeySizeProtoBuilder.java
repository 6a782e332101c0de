package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.j0_2;

public  final class KeySizeProtoBuilder extends
    g0_2 implements
    KeySizeBuilderApi {
  public KeySizeProtoBuilder(j0_2 message) {
    super(message);
  }

}
