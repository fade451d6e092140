/* Stand-in for the second Media3 copy's decoder details. */
package enginedecoder

class DecoderDetails
