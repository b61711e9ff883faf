/*
 * Exercises the Java peers of the renderer, the service and four camera listener classes against
 * the stub Mono runtime under Robolectric. setUp clears the static call and activation logs and
 * builds a fresh renderer, so each test sees only what it caused. argsOf then reads back the
 * arguments of the latest call recorded for a peer and handler. The camera helpers open a shadow
 * camera and configure a session, idling the main looper so the callbacks run, and later tests
 * chain them to get real device, session and request objects. The last tests reflect over every
 * peer to check type registration, native binding, activation and reference retention.
 */
package solvidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import com.zennezo.envisionapps.manualdataentry.droid.autosync.AuthenticatorService;
import crc6432cdf3e1a0995a9d.RBICameraPageRenderer;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mono.android.IGCUserPeer;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;

@RunWith(RobolectricTestRunner.class)
public class PeersTest {
  /**
   * Every managed type name ends with this assembly suffix. A listener's full name is therefore,
   * for example, LISTENERS + "CameraCaptureListener" + APP.
   */
  static final String APP = ", Zennezo.IndustrialApps.Edata.Droid";
  static final String LISTENERS = "Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.Listeners.";
  static final String RENDERER = "Zennezo.IndustrialApps.Edata.Droid.CustomRenderers.RBICameraPageRenderer" + APP;
  /**
   * Each listener class must have both a no-argument constructor and one that takes the renderer,
   * since the reflective tests call both.
   */
  static final List<Class<?>> LISTENER_CLASSES = Arrays.asList(CameraDeviceStateCallback.class,
      CameraCaptureSessionStateCallback.class, CameraCaptureListener.class, CameraCaptureStillPictureSessionCallback.class);

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Camera callbacks are posted here, and the tests drain the main looper with idle() before
   * reading the call log.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private RBICameraPageRenderer renderer;

  @Before
  public void setUp() {
    // Both logs are static and outlive a test, so they are cleared before the renderer is built.
    // That keeps its activation at index 0.
    Runtime.calls.clear();
    TypeManager.activations.clear();
    renderer = new RBICameraPageRenderer(context);
  }

  /** The arguments of the last call that reached the stand-in from this peer under this handler. */
  public static Object[] argsOf(Object peer, String handler) {
    // Scanning from the end returns the newest match, so a handler reached twice yields the later
    // arguments. The peer is matched by identity.
    for (int i = Runtime.calls.size() - 1; i >= 0; i--) {
      Object[] call = Runtime.calls.get(i);
      if (call[0] == peer && handler.equals(call[1]))
        return (Object[]) call[2];
    }
    // Throwing instead of returning null makes a missing call fail the test at the lookup.
    throw new AssertionError("no call to " + handler);
  }

  private CameraDevice open(CameraDeviceStateCallback callback) throws Exception {
    CameraManager manager = context.getSystemService(CameraManager.class);
    // The shadow CameraManager knows no camera until one is added, so id "0" is added before it is
    // opened.
    shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    manager.openCamera("0", callback, handler);
    // idle() runs the onOpened callback posted to handler. Without it, argsOf would find no call
    // and throw.
    shadowOf(Looper.getMainLooper()).idle();
    return (CameraDevice) argsOf(callback, "GetOnOpened_Landroid_hardware_camera2_CameraDevice_Handler")[0];
  }

  private CameraCaptureSession configure(CameraDevice device, CameraCaptureSessionStateCallback callback) throws Exception {
    // The session is created with an empty surface list, and the test relies on the shadow still
    // reporting onConfigured for it.
    device.createCaptureSession(new ArrayList<>(), callback, handler);
    shadowOf(Looper.getMainLooper()).idle();
    return (CameraCaptureSession) argsOf(callback,
        "GetOnConfigured_Landroid_hardware_camera2_CameraCaptureSession_Handler")[0];
  }

  @Test
  public void deviceStateReachesItsHandlers() throws Exception {
    CameraDeviceStateCallback callback = new CameraDeviceStateCallback(renderer);
    CameraDevice device = open(callback);

    callback.onError(device, CameraDevice.StateCallback.ERROR_CAMERA_SERVICE);
    assertEquals(Arrays.asList(device, CameraDevice.StateCallback.ERROR_CAMERA_SERVICE),
        Arrays.asList(argsOf(callback, "GetOnError_Landroid_hardware_camera2_CameraDevice_IHandler")));

    // The disconnect goes through the shadow manager, so onDisconnected arrives only after the
    // looper is idled.
    shadowOf(context.getSystemService(CameraManager.class)).triggerDisconnect();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(device, argsOf(callback, "GetOnDisconnected_Landroid_hardware_camera2_CameraDevice_Handler")[0]);

    device.close();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(device, argsOf(callback, "GetOnClosed_Landroid_hardware_camera2_CameraDevice_Handler")[0]);
  }

  @Test
  public void sessionStateReachesItsHandlers() throws Exception {
    CameraCaptureSessionStateCallback callback = new CameraCaptureSessionStateCallback(renderer);
    CameraCaptureSession session = configure(open(new CameraDeviceStateCallback(renderer)), callback);

    callback.onConfigureFailed(session);
    assertEquals(session, argsOf(callback,
        "GetOnConfigureFailed_Landroid_hardware_camera2_CameraCaptureSession_Handler")[0]);
  }

  @Test
  public void captureStartedPassesItsArgumentsInOrder() throws Exception {
    CameraDevice device = open(new CameraDeviceStateCallback(renderer));
    CameraCaptureSession session = configure(device, new CameraCaptureSessionStateCallback(renderer));
    CaptureRequest request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).build();
    CameraCaptureListener listener = new CameraCaptureListener(renderer);

    // Distinct values for the two longs prove their order is kept. JJ in the handler name is the
    // JNI code for two long parameters.
    listener.onCaptureStarted(session, request, 123456789L, 42L);
    assertEquals(Arrays.asList(session, request, 123456789L, 42L), Arrays.asList(argsOf(listener,
        "GetOnCaptureStarted_Landroid_hardware_camera2_CameraCaptureSession_Landroid_hardware_camera2_CaptureRequest_JJHandler")));
  }

  @Test
  public void stillPictureCompletedPassesTheResult() throws Exception {
    CameraDevice device = open(new CameraDeviceStateCallback(renderer));
    CameraCaptureSession session = configure(device, new CameraCaptureSessionStateCallback(renderer));
    CaptureRequest request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).build();
    TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
    CameraCaptureStillPictureSessionCallback callback = new CameraCaptureStillPictureSessionCallback(renderer);

    // Called directly, so the test checks only that session, request and result reach the handler
    // in that order.
    callback.onCaptureCompleted(session, request, result);
    assertEquals(Arrays.asList(session, request, result), Arrays.asList(argsOf(callback,
        "GetOnCaptureCompleted_Landroid_hardware_camera2_CameraCaptureSession_Landroid_hardware_camera2_CaptureRequest_Landroid_hardware_camera2_TotalCaptureResult_Handler")));
  }

  @Test
  public void eachPeerRegistersItsTypeAndBindsEveryNative() throws Exception {
    List<Object> peers = new ArrayList<>(Arrays.asList(renderer, new AuthenticatorService()));
    for (Class<?> cls : LISTENER_CLASSES)
      peers.add(cls.getConstructor().newInstance());
    for (Object peer : peers) {
      Class<?> cls = peer.getClass();
      // The expected registration name is derived from the class. For example,
      // CameraCaptureListener gives LISTENERS + "CameraCaptureListener" + APP.
      String type = cls == RBICameraPageRenderer.class ? RENDERER
          : cls == AuthenticatorService.class ? "Zennezo.IndustrialApps.Edata.Droid.AutoSync.AuthenticatorService" + APP
          : LISTENERS + cls.getSimpleName() + APP;
      assertEquals(type, Runtime.managedTypes.get(cls));
      // getDeclaredMethods includes private natives, and only natives are invoked.
      for (Method method : cls.getDeclaredMethods()) {
        if (!Modifier.isNative(method.getModifiers()))
          continue;
        Object[] args = new Object[method.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
          Class<?> param = method.getParameterTypes()[i];
          // Only long and int parameters get boxes, both 7, since invoke cannot unbox null into
          // those primitives. Every other parameter gets null.
          args[i] = param == long.class ? (Object) 7L : param == int.class ? (Object) 7 : null;
        }
        // The natives may be private, so access is opened before invoke.
        method.setAccessible(true);
        // The stub runtime answers every bound native with null.
        assertNull(method.invoke(peer, args));
        // Uses the same class-and-native-name key that the stub's invoke builds from the calling
        // frame, so the recorded handler must match this one.
        String handler = Runtime.handlers.get(cls.getName() + "." + method.getName());
        assertNotNull(method.getName(), handler);
        assertEquals(Arrays.asList(args), Arrays.asList(argsOf(peer, handler)));
      }
    }
  }

  @Test
  public void onlyTheExactClassActivatesItsManagedPeer() throws Exception {
    // Index 0 is the renderer built in setUp, activated with the Context signature and its one
    // argument.
    assertEquals(Arrays.asList(RENDERER, "Android.Content.Context, Mono.Android", renderer, Arrays.asList(context)),
        activation(0));
    // The class of an anonymous subclass differs from the declared class, so neither constructor
    // calls Activate and the count stays at 1.
    new CameraDeviceStateCallback(renderer) {};
    new AuthenticatorService() {};
    assertEquals(1, TypeManager.activations.size());
    for (Class<?> cls : LISTENER_CLASSES) {
      // The log is cleared for each class, so index 0 is the plain instance and index 1 the one
      // built with the renderer.
      TypeManager.activations.clear();
      Object plain = cls.getConstructor().newInstance();
      Object withRenderer = cls.getConstructor(RBICameraPageRenderer.class).newInstance(renderer);
      // The no-argument constructor activates with an empty signature and no arguments. The
      // renderer constructor uses RENDERER as the signature.
      assertEquals(Arrays.asList(LISTENERS + cls.getSimpleName() + APP, "", plain, Arrays.asList()), activation(0));
      assertEquals(Arrays.asList(LISTENERS + cls.getSimpleName() + APP, RENDERER, withRenderer, Arrays.asList(renderer)),
          activation(1));
    }
  }

  private static List<Object> activation(int index) {
    Object[] entry = TypeManager.activations.get(index);
    // The args array is turned into a list so that assertEquals compares its contents, not array
    // identity.
    return Arrays.asList(entry[0], entry[1], entry[2], Arrays.asList((Object[]) entry[3]));
  }

  @Test
  public void referencesStayReachableUntilCleared() throws Exception {
    List<IGCUserPeer> peers = new ArrayList<>(Arrays.asList(renderer, new AuthenticatorService()));
    for (Class<?> cls : LISTENER_CLASSES)
      peers.add((IGCUserPeer) cls.getConstructor().newInstance());
    for (IGCUserPeer peer : peers) {
      // The new object is reachable only through this weak reference and, after the next line,
      // through the peer's list.
      WeakReference<Object> held = new WeakReference<>(new Object());
      peer.monodroidAddReference(held.get());
      // System.gc is only a request, but the object must survive it because the peer still holds
      // it.
      System.gc();
      assertNotNull(held.get());
      peer.monodroidClearReferences();
      // After clearing, up to ten collection requests are made, since a single request may not
      // reclaim the object.
      for (int i = 0; i < 10 && held.get() != null; i++)
        System.gc();
      assertNull(held.get());
    }
  }
}
