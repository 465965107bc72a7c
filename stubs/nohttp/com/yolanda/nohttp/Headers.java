// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp;

/** Response headers; the app only names the type (DownloadListener.onStart). */
public class Headers {
}
