/*
 * Reduces the ad-list listener to a success/failure pair: a loaded list and an empty result both
 * call onSuccess, failures call onFail, and the list is dropped.
 */
package com.common.library.http.func;

import com.common.library.bean.resp.AdData;

import java.util.List;

public abstract class CommAdvListener implements OptAdvListListener {

	public abstract void onSuccess();

	public abstract void onFail(String message);

	@Override
	public final void onLoadAdvSuccess(List<AdData> adData) {
		onSuccess();
	}

	@Override
	public void onLoadAdvFailure(String message) {
		onFail(message);
	}

	@Override
	public final void onAdvEmpty() {
		onSuccess();
	}
}
