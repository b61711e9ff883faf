/*
 * Bridges an Android Service to a managed .NET peer on the Mono runtime. Loading the class
 * registers its two native methods, and constructing it activates the managed object. onCreate and
 * onBind then hand control straight to that peer, which decides what binder onBind returns.
 */
package com.zennezo.envisionapps.manualdataentry.droid.autosync;

import android.app.Service;

import mono.android.IGCUserPeer;

public class AuthenticatorService extends Service implements IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:()V:GetOnCreateHandler\n" +
			"n_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Zennezo.IndustrialApps.Edata.Droid.AutoSync.AuthenticatorService, Zennezo.IndustrialApps.Edata.Droid", AuthenticatorService.class, __md_methods);
	}


	public AuthenticatorService ()
	{
		super ();
		// Only an instance of exactly this class activates the managed peer, using its no-argument
		// constructor; a subclass skips this step and does its own activation.
		if (getClass () == AuthenticatorService.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.AutoSync.AuthenticatorService, Zennezo.IndustrialApps.Edata.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCreate ()
	{
		n_onCreate ();
	}

	private native void n_onCreate ();


	@Override
	public android.os.IBinder onBind (android.content.Intent intent)
	{
		return n_onBind (intent);
	}

	private native android.os.IBinder n_onBind (android.content.Intent intent);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
