/*
 * Passes the camera2 capture-completed event to a managed peer on the Mono runtime. Loading the
 * class registers that one native method, and a constructor activates the managed object with or
 * without a renderer. onCaptureCompleted then forwards the session, request and total result
 * unchanged, so all handling of the finished capture happens in the managed peer.
 */
package solvidex;

import crc6432cdf3e1a0995a9d.RBICameraPageRenderer;

public class CameraCaptureStillPictureSessionCallback
	extends android.hardware.camera2.CameraCaptureSession.CaptureCallback
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The signature lists the session, the request and the TotalCaptureResult as object types,
		// with V for a void return, and it has to match the native declaration below.
		__md_methods = 
			"n_onCaptureCompleted:(Landroid/hardware/camera2/CameraCaptureSession;Landroid/hardware/camera2/CaptureRequest;Landroid/hardware/camera2/TotalCaptureResult;)V:GetOnCaptureCompleted_Landroid_hardware_camera2_CameraCaptureSession_Landroid_hardware_camera2_CaptureRequest_Landroid_hardware_camera2_TotalCaptureResult_Handler\n" +
			"";
		mono.android.Runtime.register ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureStillPictureSessionCallback, Zennezo.IndustrialApps.Edata.Droid", CameraCaptureStillPictureSessionCallback.class, __md_methods);
	}


	public CameraCaptureStillPictureSessionCallback ()
	{
		super ();
		if (getClass () == CameraCaptureStillPictureSessionCallback.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureStillPictureSessionCallback, Zennezo.IndustrialApps.Edata.Droid", "", this, new java.lang.Object[] {  });
	}


	public CameraCaptureStillPictureSessionCallback (RBICameraPageRenderer renderer)
	{
		super ();
		// With a renderer, activation names the managed renderer type as the constructor signature
		// and passes the renderer as its one argument.
		if (getClass () == CameraCaptureStillPictureSessionCallback.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraCaptureStillPictureSessionCallback, Zennezo.IndustrialApps.Edata.Droid", "Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.RBICameraPageRenderer, Zennezo.IndustrialApps.Edata.Droid", this, new java.lang.Object[] { renderer });
	}


	@Override
	public void onCaptureCompleted (android.hardware.camera2.CameraCaptureSession session, android.hardware.camera2.CaptureRequest request, android.hardware.camera2.TotalCaptureResult result)
	{
		n_onCaptureCompleted (session, request, result);
	}

	private native void n_onCaptureCompleted (android.hardware.camera2.CameraCaptureSession session, android.hardware.camera2.CaptureRequest request, android.hardware.camera2.TotalCaptureResult result);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// References added here accumulate, duplicates included, until monodroidClearReferences
		// runs.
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
