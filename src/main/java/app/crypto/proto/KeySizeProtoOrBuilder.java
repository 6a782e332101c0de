package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface KeySizeProtoOrBuilder extends
    MessageLiteOrBuilder {
}
