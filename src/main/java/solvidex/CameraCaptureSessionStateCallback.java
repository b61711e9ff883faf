/*
 * Relays the results of configuring a camera2 session to a managed peer: onConfigured on success
 * and onConfigureFailed on failure each pass the session to their own native method. A static
 * block registers both methods with the Mono runtime at class load, and construction activates the
 * managed object, with or without a renderer. refList holds object references added for the
 * managed side.
 */
package solvidex;

import crc6432cdf3e1a0995a9d.RBICameraPageRenderer;

public class CameraCaptureSessionStateCallback
	extends android.hardware.camera2.CameraCaptureSession.StateCallback
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onConfigured:(Landroid/hardware/camera2/CameraCaptureSession;)V:GetOnConfigured_Landroid_hardware_camera2_CameraCaptureSession_Handler\n" +
			"n_onConfigureFailed:(Landroid/hardware/camera2/CameraCaptureSession;)V:GetOnConfigureFailed_Landroid_hardware_camera2_CameraCaptureSession_Handler\n" +
			"";
		// Registration has to happen before any callback can arrive, which is why it sits in the
		// static initializer rather than in a constructor.
		mono.android.Runtime.register ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureSessionStateCallback, Zennezo.IndustrialApps.Edata.Droid", CameraCaptureSessionStateCallback.class, __md_methods);
	}


	public CameraCaptureSessionStateCallback ()
	{
		super ();
		// An empty signature and an empty argument array select the managed parameterless
		// constructor; when the object is a subclass, activation is left to that subclass.
		if (getClass () == CameraCaptureSessionStateCallback.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureSessionStateCallback, Zennezo.IndustrialApps.Edata.Droid", "", this, new java.lang.Object[] {  });
	}


	public CameraCaptureSessionStateCallback (RBICameraPageRenderer renderer)
	{
		super ();
		if (getClass () == CameraCaptureSessionStateCallback.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureSessionStateCallback, Zennezo.IndustrialApps.Edata.Droid", "Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.RBICameraPageRenderer, Zennezo.IndustrialApps.Edata.Droid", this, new java.lang.Object[] { renderer });
	}


	@Override
	public void onConfigured (android.hardware.camera2.CameraCaptureSession session)
	{
		n_onConfigured (session);
	}

	private native void n_onConfigured (android.hardware.camera2.CameraCaptureSession session);


	@Override
	public void onConfigureFailed (android.hardware.camera2.CameraCaptureSession session)
	{
		n_onConfigureFailed (session);
	}

	private native void n_onConfigureFailed (android.hardware.camera2.CameraCaptureSession session);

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
		// Clearing empties the list but keeps it allocated for later adds.
		if (refList != null)
			refList.clear ();
	}
}
