/*
 * Stand-in for the LayaAir game engine; it draws nothing and runs no game (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package layaair.game.IMarket;

/** What the engine asks of its host; the stand-in engine asks nothing. */
public interface IPluginRuntimeProxy {
}
