package com.h.a.z.u;

import android.content.Context;

import com.h.a.z.u.df.PluginConfig;

import java.util.UUID;

/**
 * The entry point that a game creates with its Context: it loads the settings and sends the
 * cloud calls, each through its callback.
 */
public class Facade {

	public interface ICallbackListener {
		void callback(String data);
	}

	public Facade(Context context) {
		// PluginConfig's settings are static, so every Facade shares what this load sets.
		PluginConfig.load(context);
	}

	/**
	 * The id kept in the store under "uid": the first random UUID asked for is stored and kept.
	 */
	public String getUid() {
		// A fresh UUID is built on every call, even when a stored one is returned.
		return PluginConfig.getDB("uid", UUID.randomUUID().toString());
	}

	public void count(IMyCloud.OnDataLoadedListener listener) {
		// Each job begins by handing its callback the uid, which is read from the store on every
		// call.
		new CountCallback(this, listener).callback(getUid());
	}

	public void rank(IMyCloud.OnDataLoadedListener listener, int start, int end) {
		new RankCallback(this, listener, start, end).callback(getUid());
	}

	public void rank(IMyCloud.OnDataLoadedListener listener, String leaderBoardId, int start, int end) {
		new RankTagCallback(this, listener, leaderBoardId, start, end).callback(getUid());
	}

	public void title(IMyCloud.OnDataLoadedListener listener, String langCode) {
		new TitleCallback(this, listener, langCode).callback(getUid());
	}

	public void title(IMyCloud.OnDataLoadedListener listener, String leaderBoardId, String langCode) {
		new TitleTagCallback(this, listener, leaderBoardId, langCode).callback(getUid());
	}

	public void verify(String code, IMyCloud.OnVerifiedListener listener) {
		new VerifyCallback(this, code, listener).callback(getUid());
	}
}
