package com.jwplayer.pub.api.configuration;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * A class for configuring to display and handle a Logo in the player.
 * </p>
 * <p>
 * Settings are:
 * <ul>
 * <li>
 * <code>webLink</code> - Link to open
 * </li>
 * <li>
 * <code>imageFile</code> - URL to load logo from
 * </li>
 * <li>
 * <code>fades</code> - Whether to fade and restore alpha
 * </li>
 * <li>
 * <code>margin</code> - Gap between logo and edges
 * </li>
 * <li>
 * <code>position</code> - Position of logo
 * </li>
 * </ul>
 * </p>
 */
public class LogoConfig {


    /**
     * The position value for the logo being in the bottom left corner.
     */
    public static final String LOGO_BOTTOM_LEFT = "bottomLeft";
    /**
     * The position value for the logo being in the bottom right corner.
     */
    public static final String LOGO_BOTTOM_RIGHT = "bottomRight";
    /**
     * The position value for the logo being in the top left corner.
     */
    public static final String LOGO_TOP_LEFT = "topLeft";
    /**
     * The position value for the logo being in the top right corner.
     */
    public static final String LOGO_TOP_RIGHT = "topRight";

    /**
     * May be null when no image file was given to the Builder.
     */
    public final String mImageFile;

    public final boolean mFades;

    /**
     * Null means no margin was set; getMargin then returns 8.
     */
    public final Integer mMargin;

    /**
     * Null means no position was set; any other string is kept as given, even one outside the four
     * LOGO_* values.
     */
    public final String mPosition;

    public final String mWebLink;

    /**
     * Copies every builder field as it is, so later changes to the Builder do not affect a config
     * that has already been built.
     */
    public LogoConfig(Builder builder) {
        mImageFile = builder.imageFile;
        mFades = builder.fades;
        mMargin = builder.margin;
        mPosition = builder.position;
        mWebLink = builder.webLink;
    }

    /**
     * Returns the logo image file URL or <code>null</code> if not set.
     *
     * @return <code>String</code> URL
     */
    @NonNull
    public String getImageFile() {
        return mImageFile;
    }

    /**
     * Returns the logo margin or <code>8</code> if not set.
     *
     * @return <code>Integer</code> margin
     */
    public Integer getMargin() {
        // Only a null margin is replaced by 8. Zero or negative values pass through unchanged.
        return mMargin == null ? 8 : mMargin;
    }

    /**
     * Returns the logo position or <code>LOGO_TOP_LEFT</code> if not set.
     *
     * @return <code>String</code> position
     */
    @NonNull
    public String getPosition() {
        // Only a null position is replaced; values are not checked against the LOGO_* constants.
        return mPosition == null ? LOGO_TOP_LEFT : mPosition;
    }

    /**
     * Returns the logo web link <code>String</code> or <code>null</code> if not set.
     *
     * @return <code>String</code> web link
     */
    @NonNull
    public String getWebLink() {
        return mWebLink;
    }

    /**
     * Returns <code>true</code> if the logo fades in and out or <code>false</code>
     * if it does not.
     *
     * @return fades
     */
    public boolean isFades() {
        // False unless Builder.fades(true) was called, because the builder field is a primitive.
        return mFades;
    }

    /**
     * Options for positioning the logo.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogoPosition {
    }

    /**
     * Helper class to handle the logo building process
     */
    public static class Builder {
        /**
         * Every field starts unset: null for the objects and false for fades. Each setter
         * overwrites the value, so the last call wins.
         */
        private String imageFile;
        private boolean fades;
        private Integer margin;
        private String position;
        private String webLink;

        /**
         * Create a new Builder.
         */
        public Builder() {

        }

        /**
         * Build a logo.
         *
         * @return {@link LogoConfig}
         */
        public LogoConfig build() {
            // Can be called more than once; each call gives a new config with the builder's
            // current values.
            return new LogoConfig(this);
        }

        /**
         * Specify if the logo should fade or not. Defaults to false.
         *
         * @param fades <code>boolean</code> to fades
         * @return {@link Builder}
         */
        public Builder fades(boolean fades) {
            this.fades = fades;
            return this;
        }

        /**
         * Specifies the URL to load the logo image from.
         *
         * @param imageFile <code>String</code> of a image url
         * @return {@link Builder}
         */
        @NonNull
        public Builder imageFile(String imageFile) {
            this.imageFile = imageFile;
            return this;
        }

        /**
         * Distance from the edges of the player window to the logo image. Defaults to 8
         *
         * @param margin <code>Integer</code> margin
         * @return {@link Builder}
         */
        public Builder margin(Integer margin) {
            this.margin = margin;
            return this;
        }

        /**
         * Position of the logo in the player. Can be specified for topLeft, topRight, bottomLeft,
         * and bottomRight. Default is topLeft.
         *
         * @param position <code>String</code> position value
         * @return {@link Builder}
         * @see LogoConfig#LOGO_BOTTOM_LEFT
         * @see LogoConfig#LOGO_BOTTOM_RIGHT
         * @see LogoConfig#LOGO_TOP_LEFT
         * @see LogoConfig#LOGO_TOP_RIGHT
         */
        public Builder position(String position) {
            this.position = position;
            return this;
        }

        /**
         * Specifies the link to open when the logo is clicked.
         *
         * @param webLink <code>String</code> weblink
         * @return {@link Builder}
         */
        @NonNull
        public Builder webLink(String webLink) {
            this.webLink = webLink;
            return this;
        }
    }
}
