/*
 * Closed set of content item kinds, one constant per kind; an exhaustive when over this type needs
 * a branch for each constant.
 */
package com.sydarix.qub.toolbox.navigation

enum class ItemType {
    Ad,
    Audio,
    AudioSeason,
    AudioShow,
    AudioStream,
    Book,
    Channel,
    CustomPage,
    Episode,
    ExternalLink,
    Feed,
    TelneVex,
    Link,
    MultiColumn,
    Page,
    Poster,
    RadioBlock,
    Segments,
    VideoParent,
    Story,
    Stream,
    VideoSeason,
    Section,
    Contest
}
