/*
 * Read-side protobuf lite interface that adds nothing to MessageLiteOrBuilder.
 */
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface KeyTemplateOrBuilder extends
    MessageLiteOrBuilder {
}
