/*
 * Receives countdown ticks with remaining milliseconds, completion, and text messages.
 */
package com.common.library.http.func;

public interface CountdownCallback {

	void onTick(long millisUntilFinished);

	void onFinish();

	void tips(String msg);
}
