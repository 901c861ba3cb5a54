// Stand-in for xUtils 2's ResponseInfo (the library is served by no registry); see README.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
