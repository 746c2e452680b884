/*
 * Sends the same "title" request as TitleCallback with an added tag parameter that carries the
 * leaderboard id, so the reply, passed to the listener through HttpReceiveHandler, concerns one
 * leaderboard.
 */
package com.h.a.z.u;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.HttpUtils;

class TitleTagCallback implements Facade.ICallbackListener {
    final Facade facade;
    
    private final String leaderBoardId;
    private final IMyCloud.OnDataLoadedListener listener;
    private final String langCode;

    TitleTagCallback(Facade facade,final IMyCloud.OnDataLoadedListener listener,String leaderBoardId, String langCode) {
    	this.facade = facade;
    	
    	this.listener = listener;
    	this.leaderBoardId = leaderBoardId;
    	this.langCode = langCode;
	}

	@Override
	public void callback(String data) {
		// Parameters go as alternating name and value strings, and the data argument is ignored.
		HttpUtils.makeRequest(true,PluginConfig.CLOUD_API_URL, new HttpReceiveHandler(listener),
    			"a","title",
    			"appid", String.valueOf(PluginConfig.CONF_APPID), 
    			"uid",facade.getUid(),
    			"tag", leaderBoardId,
    			"lang", langCode);
	}

}
