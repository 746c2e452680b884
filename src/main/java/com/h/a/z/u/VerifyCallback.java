/*
 * When the facade fires this callback, sends a "verify" request with the app id, the current uid
 * and the stored code, and hands the reply to VerifyReceiver, which turns it into a yes or no for
 * the listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpUtils;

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
		HttpUtils.makeRequest(true,PluginConfig.CLOUD_API_URL, new VerifyReceiver(facade, listener),
    			"a","verify",
    			"appid", String.valueOf(PluginConfig.CONF_APPID), 
    			"uid",facade.getUid(),
    			"code", code);
	}

}
