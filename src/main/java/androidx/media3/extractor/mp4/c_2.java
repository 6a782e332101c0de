package androidx.media3.extractor.mp4;

/** What a database helper tells its owner when it opens, creates or upgrades the database. */
public interface c_2 {
}
