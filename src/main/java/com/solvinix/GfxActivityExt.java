/*
 * Extends LoaderActivity so that registered handlers hear of the activity's pause, resume and
 * destroy. The handler list is static, so registrations outlive any one activity instance. Each
 * callback runs the superclass step first and then calls every handler in registration order.
 */
package com.solvinix;

import android.os.Bundle;

import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GfxActivityExt extends LoaderActivity
{
	/**
	 * Raw list of GfxActivityEventHandler objects. A handler registered twice is called twice, and
	 * unregistering removes one occurrence.
	 */
	private static List eventHandlers = new ArrayList();

	public static void registerEventHandler(GfxActivityEventHandler handler)
	{
		eventHandlers.add(handler);
	}
	
	public static void unregisterEventHandler(GfxActivityEventHandler handler)
	{
		eventHandlers.remove(handler);
	}
	
	protected void onCreate(final Bundle icicle)
	{
		super.onCreate(icicle);
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		Iterator it = eventHandlers.iterator();
		while(it.hasNext())
		{
			GfxActivityEventHandler handler = (GfxActivityEventHandler)it.next();
			handler.onActivityDestroy();
		}
	}
	
	protected void onPause()
	{
		super.onPause();
		Iterator it = eventHandlers.iterator();
		while(it.hasNext())
		{
			GfxActivityEventHandler handler = (GfxActivityEventHandler)it.next();
			handler.onActivityPause();
		}
	}
	
	protected void onResume()
	{
		super.onResume();
		Iterator it = eventHandlers.iterator();
		while(it.hasNext())
		{
			GfxActivityEventHandler handler = (GfxActivityEventHandler)it.next();
			handler.onActivityResume();
		}		
	}

}
