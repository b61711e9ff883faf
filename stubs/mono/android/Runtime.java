// Stand-in for the Mono for Android runtime: registration of a peer's native methods. The library
// built from stubs/monodroid.c binds each listed native with RegisterNatives; every bound call comes
// back to invoke, which records it under the managed handler's name. No managed code runs on a JVM.
package mono.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Runtime
{
	static {
		System.load (System.getProperty ("monodroid.library"));
	}

	/** The managed type name that each registered Java class was registered under. */
	public static final Map<Class<?>, String> managedTypes = new HashMap<> ();
	/** The managed handler of each bound native, keyed by class name and native name. */
	public static final Map<String, String> handlers = new HashMap<> ();
	/** One entry a bound call: the peer, the handler's name and the arguments as passed. */
	public static final List<Object[]> calls = new ArrayList<> ();

	public static void register (String managedType, Class<?> javaClass, String methods)
	{
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] parts = line.split (":");
			bind (javaClass, parts [0], parts [1]);
			handlers.put (javaClass.getName () + "." + parts [0], parts [2]);
		}
		managedTypes.put (javaClass, managedType);
	}

	private static native void bind (Class<?> javaClass, String name, String signature);

	// Called by the library for every bound native; the frame below this one is that native's own.
	static Object invoke (Object peer, Object[] args)
	{
		StackTraceElement caller = new Throwable ().getStackTrace () [1];
		calls.add (new Object[] { peer, handlers.get (caller.getClassName () + "." + caller.getMethodName ()), args });
		return null;
	}
}
