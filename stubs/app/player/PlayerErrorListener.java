// Stand-in for the radio SDK's callback listener type: the listener a player hands its stream data and reports to.
package app.player;

public interface PlayerErrorListener extends PlayerCallback
{
}
