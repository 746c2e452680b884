package com.h.a.z.u;

/**
 * The listeners that a game hands in to receive the results of cloud calls.
 */
public interface IMyCloud {

	interface OnDataLoadedListener {
		void onSuccess(String data);

		void onFailure(String error);
	}

	interface OnVerifiedListener {
		/**
		 * A failed request also reports false, not an error.
		 */
		void onVerified(boolean verified);
	}
}
