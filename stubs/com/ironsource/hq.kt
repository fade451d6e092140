/* Stand-in for an IronSource SDK internal under its compiled name. */
package com.ironsource

class hq
