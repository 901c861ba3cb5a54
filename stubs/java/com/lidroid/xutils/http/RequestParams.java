// Stand-in for xUtils 2's RequestParams (the library is served by no registry); see README.
// Every pair added is sent, files included, in the order added.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> strings = new ArrayList<String[]>();
    private final List<Object[]> files = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        strings.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        files.add(new Object[]{name, file});
    }

    public List<String[]> strings() {
        return strings;
    }

    public List<Object[]> files() {
        return files;
    }
}
