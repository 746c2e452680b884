/*
 * Turns the verify reply into a boolean for the listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.u.HttpUtils;

class VerifyReceiver implements HttpUtils.IReceiveListener {
    final Facade facade;
    
    private final IMyCloud.OnVerifiedListener listener;

    VerifyReceiver(Facade facade,IMyCloud.OnVerifiedListener listener) {
    	this.facade = facade;
    	
        this.listener = listener;
	}

	@Override
    public void onSuccess(byte[] data) throws Exception {
        String r = "";

        if (data != null && data.length > 0) {
            r = new String(data);
        }

        if (listener != null) {
            // Only a body exactly equal to "1" counts as verified. An empty, null or other body,
            // such as "true" or "1\n", gives false, and so does any request failure.
            listener.onVerified(r.equals("1"));
        }
    }

    @Override
    public void onFailure(String e) {
        if (listener != null) {
            listener.onVerified(false);
        }
    }
}
