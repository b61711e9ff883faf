// Stand-in for the Mono for Android runtime: activation of a peer's managed object. No managed code
// runs on a JVM, so each activation is recorded exactly as the peer gave it.
package mono.android;

import java.util.ArrayList;
import java.util.List;

public class TypeManager
{
	/** One entry an activation: type name, constructor signature, the peer and its arguments. */
	public static final List<Object[]> activations = new ArrayList<> ();

	public static void Activate (String typeName, String signature, Object instance, Object[] args)
	{
		activations.add (new Object[] { typeName, signature, instance, args });
	}
}
