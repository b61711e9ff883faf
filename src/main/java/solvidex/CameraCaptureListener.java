/*
 * Forwards the camera2 capture-started event to a managed peer on the Mono runtime. Loading the
 * class registers its single native method, and either constructor activates the managed object,
 * the second one passing a renderer along. Each onCaptureStarted call goes straight through with
 * its arguments unchanged, and refList keeps Java objects referenced for the managed side until
 * they are cleared.
 */
package solvidex;

import crc6432cdf3e1a0995a9d.RBICameraPageRenderer;

public class CameraCaptureListener
	extends android.hardware.camera2.CameraCaptureSession.CaptureCallback
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The two J codes in the signature are JNI longs, matching timestamp and frameNumber in
		// that order.
		__md_methods = 
			"n_onCaptureStarted:(Landroid/hardware/camera2/CameraCaptureSession;Landroid/hardware/camera2/CaptureRequest;JJ)V:GetOnCaptureStarted_Landroid_hardware_camera2_CameraCaptureSession_Landroid_hardware_camera2_CaptureRequest_JJHandler\n" +
			"";
		mono.android.Runtime.register ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureListener, Zennezo.IndustrialApps.Edata.Droid", CameraCaptureListener.class, __md_methods);
	}


	public CameraCaptureListener ()
	{
		super ();
		if (getClass () == CameraCaptureListener.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureListener, Zennezo.IndustrialApps.Edata.Droid", "", this, new java.lang.Object[] {  });
	}


	public CameraCaptureListener (RBICameraPageRenderer renderer)
	{
		super ();
		// The second string names the managed parameter type, so the renderer is passed to the
		// managed constructor that takes one renderer; subclasses skip this call.
		if (getClass () == CameraCaptureListener.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureListener, Zennezo.IndustrialApps.Edata.Droid", "Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.RBICameraPageRenderer, Zennezo.IndustrialApps.Edata.Droid", this, new java.lang.Object[] { renderer });
	}


	@Override
	public void onCaptureStarted (android.hardware.camera2.CameraCaptureSession session, android.hardware.camera2.CaptureRequest request, long timestamp, long frameNumber)
	{
		n_onCaptureStarted (session, request, timestamp, frameNumber);
	}

	private native void n_onCaptureStarted (android.hardware.camera2.CameraCaptureSession session, android.hardware.camera2.CaptureRequest request, long timestamp, long frameNumber);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a clear that comes before any add does nothing.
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
