package p10;

/** The handle a consumer keeps on the source it reads from. */
public interface UpstreamHandle {
}
