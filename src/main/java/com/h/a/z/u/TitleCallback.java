/*
 * When the facade fires this callback, sends a "title" request to the cloud API with the app id,
 * the current uid and the language code fixed at construction, and forwards the reply text to the
 * listener.
 */
package com.h.a.z.u;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpUtils;

class TitleCallback implements Facade.ICallbackListener {
    final Facade facade;
    
    private final IMyCloud.OnDataLoadedListener listener;
    private final String langCode;

    TitleCallback(Facade facade,final IMyCloud.OnDataLoadedListener listener, String langCode) {
    	this.facade = facade;
    	
    	this.listener = listener;
    	this.langCode = langCode;
	}

	@Override
	public void callback(String data) {
		HttpUtils.makeRequest(true,PluginConfig.CLOUD_API_URL, new HttpReceiveHandler(listener),
    			"a","title",
    			"appid", String.valueOf(PluginConfig.CONF_APPID), 
    			"uid",facade.getUid(),
    			"lang", langCode);
	}

}
