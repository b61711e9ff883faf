/*
 * Uses Robolectric to check three things about AuthenticatorService: the manifest exposes it for
 * the account-authenticator action, building it activates its managed peer with an empty
 * constructor signature, and create and bind reach the stub runtime under the expected handler
 * names with their arguments.
 */
package com.zennezo.envisionapps.manualdataentry.droid.autosync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.Arrays;
import java.util.List;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import solvidex.PeersTest;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorServiceTest {
  @Test
  public void theSystemFindsCreatesAndBindsTheService() {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = new Intent("android.accounts.AccountAuthenticator").setPackage(context.getPackageName());
    List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
    assertEquals(1, found.size());
    assertEquals(AuthenticatorService.class.getName(), found.get(0).serviceInfo.name);

    // The activation log is static, so it is cleared here to make index 0 the activation done by
    // buildService.
    TypeManager.activations.clear();
    ServiceController<AuthenticatorService> controller = Robolectric.buildService(AuthenticatorService.class, intent);
    AuthenticatorService service = controller.get();
    // subList(0, 3) leaves out the args array, which a list comparison would only match by
    // identity.
    assertEquals(Arrays.asList("Zennezo.IndustrialApps.Edata.Droid.AutoSync.AuthenticatorService, Zennezo.IndustrialApps.Edata.Droid",
        "", service), Arrays.asList(TypeManager.activations.get(0)).subList(0, 3));

    controller.create().bind();
    // onCreate takes no arguments, so its recorded call holds an empty array.
    assertEquals(0, PeersTest.argsOf(service, "GetOnCreateHandler").length);
    assertEquals(Arrays.asList(intent),
        Arrays.asList(PeersTest.argsOf(service, "GetOnBind_Landroid_content_Intent_Handler")));
    // The stub runtime returns null from every bound native, so onBind yields null.
    assertNull(service.onBind(intent));
  }
}
