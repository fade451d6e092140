// Stand-in for the SDK's initialization scope.
package app.ads2

class InitScope
