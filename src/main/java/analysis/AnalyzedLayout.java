package analysis;

/** A screen layout after analysis, as handed to a LayoutCallback; nothing reads a field of it yet. */
public final class AnalyzedLayout {
}
