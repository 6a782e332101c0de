package creator;

/** The creator half of a named source pair (see util.HashUtils.createNamedSource). */
public interface ViewModelCreator {
}
