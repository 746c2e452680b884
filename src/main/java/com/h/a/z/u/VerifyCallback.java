package com.h.a.z.u;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpUtils;

/**
 * Sends a verify request for the code and reports a boolean to the listener; the callback's data
 * argument is ignored.
 */
class VerifyCallback implements Facade.ICallbackListener {
    final Facade facade;
    
    private final String code;
    private final IMyCloud.OnVerifiedListener listener;

    VerifyCallback(Facade facade,String code,final IMyCloud.OnVerifiedListener listener) {
    	this.facade = facade;
    	
        this.code = code;
        this.listener = listener;
	}

	@Override
	public void callback(String data) {
		HttpUtils.makeRequest(true,PluginConfig.CLOUD_API_URL, new HttpUtils.IReceiveListener() {
            @Override
            public void onSuccess(byte[] data) throws Exception {
                // An empty or missing body stays "", which never equals "1", so it reports false.
                String r = "";

                if (data != null && data.length > 0) {
                    // Decoded with the platform default charset.
                    r = new String(data);
                }

                // the server answers "1" when the code is valid
                if (listener != null) {
                    listener.onVerified(r.equals("1"));
                }
            }

            @Override
            public void onFailure(String e) {
                // A transport failure reports false, the same as a rejected code, so callers
                // cannot tell them apart.
                if (listener != null) {
                    listener.onVerified(false);
                }
            }
        },
    			"a","verify",
    			"appid", String.valueOf(PluginConfig.CONF_APPID), 
    			"uid",facade.getUid(),
    			"code", code);
	}

}
