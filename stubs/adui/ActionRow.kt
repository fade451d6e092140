// Stand-in for myTarget's action row (renamed package adui): the panel its clicks go to.
package adui

class ActionRow(@JvmField val listener: OptionsPanel)
