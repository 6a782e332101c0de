// JW Player SDK stand-in (SDK not served): a caption, thumbnail or chapter track of an item.
package com.jwplayer.pub.api.media.captions;

public class Caption {
    private final String file;
    private final String label;
    private final CaptionType kind;
    private final boolean isDefault;
    private final boolean includedInManifest;

    private Caption(Builder builder) {
        this.file = builder.file;
        this.label = builder.label;
        this.kind = builder.kind;
        this.isDefault = builder.isDefault;
        this.includedInManifest = builder.includedInManifest;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public CaptionType getKind() {
        return kind;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isIncludedInManifest() {
        return includedInManifest;
    }

    public static class Builder {
        private String file;
        private String label;
        private CaptionType kind = CaptionType.CAPTIONS;
        private boolean isDefault;
        private boolean includedInManifest;

        public Builder() {
        }

        public Builder(Caption caption) {
            this.file = caption.file;
            this.label = caption.label;
            this.kind = caption.kind;
            this.isDefault = caption.isDefault;
            this.includedInManifest = caption.includedInManifest;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder kind(CaptionType kind) {
            this.kind = kind;
            return this;
        }

        public Builder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public Builder includedInManifest(boolean includedInManifest) {
            this.includedInManifest = includedInManifest;
            return this;
        }

        public Caption build() {
            return new Caption(this);
        }
    }
}
