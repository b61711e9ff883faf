/*
 * Relays camera2 device lifecycle events to a managed peer on the Mono runtime. Opened,
 * disconnected, error and closed each forward the device to a matching native method, and the
 * error event also forwards its error code. The static block registers all four methods at class
 * load, and a constructor activates the managed object, optionally with a renderer. refList
 * retains references that the managed side asks to keep.
 */
package solvidex;

import crc6432cdf3e1a0995a9d.RBICameraPageRenderer;

public class CameraDeviceStateCallback
	extends android.hardware.camera2.CameraDevice.StateCallback
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDisconnected:(Landroid/hardware/camera2/CameraDevice;)V:GetOnDisconnected_Landroid_hardware_camera2_CameraDevice_Handler\n" +
			"n_onError:(Landroid/hardware/camera2/CameraDevice;I)V:GetOnError_Landroid_hardware_camera2_CameraDevice_IHandler\n" +
			"n_onOpened:(Landroid/hardware/camera2/CameraDevice;)V:GetOnOpened_Landroid_hardware_camera2_CameraDevice_Handler\n" +
			"n_onClosed:(Landroid/hardware/camera2/CameraDevice;)V:GetOnClosed_Landroid_hardware_camera2_CameraDevice_Handler\n" +
			"";
		mono.android.Runtime.register ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraDeviceStateCallback, Zennezo.IndustrialApps.Edata.Droid", CameraDeviceStateCallback.class, __md_methods);
	}


	public CameraDeviceStateCallback ()
	{
		super ();
		if (getClass () == CameraDeviceStateCallback.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraDeviceStateCallback, Zennezo.IndustrialApps.Edata.Droid", "", this, new java.lang.Object[] {  });
	}


	public CameraDeviceStateCallback (RBICameraPageRenderer renderer)
	{
		super ();
		if (getClass () == CameraDeviceStateCallback.class)
			mono.android.TypeManager.Activate ("Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.CameraDeviceStateCallback, Zennezo.IndustrialApps.Edata.Droid", "Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.RBICameraPageRenderer, Zennezo.IndustrialApps.Edata.Droid", this, new java.lang.Object[] { renderer });
	}


	@Override
	public void onDisconnected (android.hardware.camera2.CameraDevice device)
	{
		n_onDisconnected (device);
	}

	private native void n_onDisconnected (android.hardware.camera2.CameraDevice device);


	@Override
	public void onError (android.hardware.camera2.CameraDevice device, int error)
	{
		// The error code is passed through exactly as received, with no checking or mapping here.
		n_onError (device, error);
	}

	private native void n_onError (android.hardware.camera2.CameraDevice device, int error);


	@Override
	public void onOpened (android.hardware.camera2.CameraDevice device)
	{
		n_onOpened (device);
	}

	private native void n_onOpened (android.hardware.camera2.CameraDevice device);


	@Override
	public void onClosed (android.hardware.camera2.CameraDevice device)
	{
		// Unlike the other three callbacks, onClosed is not abstract in
		// CameraDevice.StateCallback, so overriding it is optional; here it is forwarded like the
		// rest.
		n_onClosed (device);
	}

	private native void n_onClosed (android.hardware.camera2.CameraDevice device);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list holds strong references, so these objects stay reachable from this Java object
		// until they are cleared.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
