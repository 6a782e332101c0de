package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.p1_2;

public interface KeyTemplateOrBuilder extends
    p1_2 {
}
