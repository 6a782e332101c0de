package ads.ima;

/**
 * An ad player that an AdContainerProvider can render into its container. Only players that also
 * implement IMA's VideoAdPlayer can be wrapped in an AdDisplayContainer.
 */
public interface AdVideoPlayer {
}
