/*
 * Sends a "count" request to the cloud API when the facade fires this callback, and passes the
 * reply text to the listener through HttpReceiveHandler.
 */
package com.h.a.z.u;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpUtils;

class CountCallback implements Facade.ICallbackListener {

    final Facade facade;
    private final IMyCloud.OnDataLoadedListener listener;

    CountCallback(Facade facade,IMyCloud.OnDataLoadedListener listener) {
        this.facade = facade;
        
        this.listener = listener;
	}

	@Override
	public void callback(String data) {
		// The data argument is unused, and the uid is read when the callback fires, not when it is
		// built.
		HttpUtils.makeRequest(true, PluginConfig.CLOUD_API_URL, new HttpReceiveHandler(listener),
                "a","count",
    			"appid", String.valueOf(PluginConfig.CONF_APPID), 
        		"uid",facade.getUid());
	}
}
