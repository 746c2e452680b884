/*
 * Requests rank entries from the cloud API when the facade fires this callback. It sends the app
 * id, the current uid, and the start and end bounds fixed at construction, and the reply reaches
 * the listener through HttpReceiveHandler.
 */
package com.h.a.z.u;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpUtils;

/**
 * Same as RankTagCallback, but without a tag, so the rank request covers no particular
 * leaderboard.
 */
class RankCallback implements Facade.ICallbackListener {
    final Facade facade;
    
    private final int end;
    private final int start;
    private final IMyCloud.OnDataLoadedListener listener;

    RankCallback(Facade facade,final IMyCloud.OnDataLoadedListener listener, int start,int end) {
    	this.facade = facade;
    	
    	this.listener = listener;
    	this.start = start;
    	this.end = end;
	}

	@Override
	public void callback(String data) {
		// The bounds go as decimal strings, with no range check made here.
		HttpUtils.makeRequest(true,PluginConfig.CLOUD_API_URL, new HttpReceiveHandler(listener),
    			"a","rank",
    			"appid", String.valueOf(PluginConfig.CONF_APPID), 
    			"uid",facade.getUid(),
    			"start", String.valueOf(start),
        		"end", String.valueOf(end));
	}

}
