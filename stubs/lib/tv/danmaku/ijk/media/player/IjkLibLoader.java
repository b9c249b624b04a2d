// Stand-in for ijkplayer's IjkLibLoader (native ijkplayer not served here): loads a native
// library by name. The stand-in player needs none.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {

    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
