/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package internal;

/** Whether the app's foreground state is watched while sessions are active, and who is told. */
public class MediaSessionState {
    public static final MediaSessionState instance = new MediaSessionState();
    public boolean observing;
    public boolean foreground;
    public Object listener;
}
