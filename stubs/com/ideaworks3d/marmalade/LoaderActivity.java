// Stand-in for the Marmalade engine's activity (the engine is not rebuilt here): an Activity whose
// onCreate sets the static m_Activity, as the engine does.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity
{
	public static LoaderActivity m_Activity;

	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		m_Activity = this;
	}
}
