// Stand-in for the Mono for Android runtime: the interface that every generated Java peer implements,
// through which the runtime keeps the peer's Java references alive.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
