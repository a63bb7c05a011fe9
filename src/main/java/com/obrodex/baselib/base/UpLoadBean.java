package com.obrodex.baselib.base;

/**
 * Reply of the file upload: the stored file's path on the server.
 */
public class UpLoadBean extends BaseJsonBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
