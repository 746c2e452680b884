/*
 * Requests rank entries for one leaderboard when the facade fires this callback. The request is
 * the same as RankCallback's plus a tag parameter that holds the leaderboard id, and the reply
 * text reaches the listener through HttpReceiveHandler.
 */
package com.h.a.z.u;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpUtils;

class RankTagCallback implements Facade.ICallbackListener {
    final Facade facade;
    
    private final String leaderBoardId;
    private final int end;
    private final int start;
    private final IMyCloud.OnDataLoadedListener listener;

    RankTagCallback(Facade facade,final IMyCloud.OnDataLoadedListener listener,String leaderBoardId, int start,int end) {
    	this.facade = facade;
    	
    	this.listener = listener;
    	this.leaderBoardId = leaderBoardId;
    	this.start = start;
    	this.end = end;
	}

	@Override
	public void callback(String data) {
		// The callback's data argument is unused, and the uid is fetched when the request is
		// built.
		HttpUtils.makeRequest(true,PluginConfig.CLOUD_API_URL, new HttpReceiveHandler(listener),
    			"a","rank",
    			"appid", String.valueOf(PluginConfig.CONF_APPID), 
    			"uid", facade.getUid(),
    			"tag", leaderBoardId,
    			"start", String.valueOf(start),
        		"end", String.valueOf(end));
	}

}
