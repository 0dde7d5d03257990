/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package adsession;

public enum ContextType {
    HTML, NATIVE
}
