// Stand-in for the unidentified ad SDK's VAST router.
package app.ads2

class VastRouter(val seatBid: SeatBidRenderer2, val downloader: Downloader)
