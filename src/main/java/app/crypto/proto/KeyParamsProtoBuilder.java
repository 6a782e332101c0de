package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.j0_2;

public  final class KeyParamsProtoBuilder extends
    g0_2 implements
    KeyParamsProtoOrBuilder {
  public KeyParamsProtoBuilder(j0_2 message) {
    super(message);
  }

}
