// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp;

/** HTTP method of a request; the app uses GET and POST only. */
public enum RequestMethod {
    /**
     * NoHttp's own enum also has PUT, DELETE, HEAD and more.
     */
    GET,
    POST
}
