// Stand-in for the outside class that a kind 27 app.dispatch.TaggedDispatcher is built around; no member of it is called.
package owner;

public interface ListOwner {
}
