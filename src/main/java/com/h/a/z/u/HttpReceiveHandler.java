/*
 * Adapts HTTP results to a data listener: a response body becomes a String and a failure passes
 * its message through, each only if a listener was given.
 */
package com.h.a.z.u;

import com.h.a.z.u.u.HttpUtils;

class HttpReceiveHandler implements HttpUtils.IReceiveListener {

    private IMyCloud.OnDataLoadedListener listener;
    
    public HttpReceiveHandler(final IMyCloud.OnDataLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(byte[] data) throws Exception {
        
        // A null or empty body is reported as an empty string, and other bytes decode with the
        // platform default charset.
        String r = "";
        if (data != null && data.length > 0) {
            r = new String(data);
        }
        
        if (listener != null) {
            listener.onSuccess(r);
        }
    }

    @Override
    public void onFailure(String e) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }
}
