/*
 * Callbacks for an activity's pause, resume and destroy, passed to registered handlers.
 */
package com.solvinix;

public interface GfxActivityEventHandler
{
	void onActivityPause();
	void onActivityResume();
	void onActivityDestroy();
}
