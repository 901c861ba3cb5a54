// Stand-in for xUtils 2's HttpRequest (the library is served by no registry); see README.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
