package action;

/** The action half of a named source pair (see util.HashUtils.createNamedSource). */
public interface Action {
}
