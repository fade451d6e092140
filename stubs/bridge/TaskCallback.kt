// Stand-in for the OM SDK's tree-walker state that the hierarchy tasks share (last hierarchy sent).
package bridge

class TaskCallback {
    @JvmField var lastHierarchy: Any? = null
}
