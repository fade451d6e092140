// Stand-in for the internals of an analytics SDK that the app bundles (renamed here; not served):
// the listener of its sessions.
package sdk.listener

interface SessionListener
