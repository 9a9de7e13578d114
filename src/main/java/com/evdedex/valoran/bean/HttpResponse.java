/*
 * Holds one HTTP result; code 0 marks a transport failure, not an HTTP status.
 */
package com.evdedex.valoran.bean;

public class HttpResponse {
    public String url;
    public int code;
    public String message;
    public String protocol;
    public String[] headers;
    public String body;
}
