/*
 * The Java peer of a FrameLayout-based managed renderer. Its static block registers the class with
 * the Mono runtime under the managed type name, with an empty method list, so no native gets
 * bound. Its constructor asks the runtime to activate the managed object for the given Context.
 */
package crc6432cdf3e1a0995a9d;


public class RBICameraPageRenderer
	extends android.widget.FrameLayout
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.RBICameraPageRenderer, Zennezo.IndustrialApps.Edata.Droid", RBICameraPageRenderer.class, __md_methods);
	}


	public RBICameraPageRenderer (android.content.Context p0)
	{
		super (p0);
		// An instance of a subclass skips activation here, as PeersTest checks, so this
		// constructor never activates the renderer type for a derived class.
		if (getClass () == RBICameraPageRenderer.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.RBICameraPageRenderer, Zennezo.IndustrialApps.Edata.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	/**
	 * Holds strong references for the runtime so that those objects stay reachable until
	 * monodroidClearReferences. It is created lazily on the first add.
	 */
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
