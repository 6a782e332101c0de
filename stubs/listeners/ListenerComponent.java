// JW Player SDK stand-in (SDK not served): a player part that the web view setup knows by its id.
package listeners;

public interface ListenerComponent {
    String getId();
}
