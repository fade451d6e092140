/* Stand-in for a success callback's payload. */
package payloads

class Payload
