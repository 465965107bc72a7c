// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp.rest;

/** Result of a request; get() is never null. */
public class Response<T> {

    private final T result;
    private final String text;

    Response(T result, String text) {
        this.result = result;
        this.text = text;
    }

    public T get() {
        return result;
    }

    /** Status line and body on a reply, the error on a transport failure. */
    @Override
    public String toString() {
        return text;
    }
}
