// Stand-in for a Media3 PlayerControlView track adapter (renamed package playerui): its control view.
package playerui

class PanelHost(@JvmField val surface: ControlSurface)
