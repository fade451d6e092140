// Stand-in for the unidentified ad SDK's adapters controller.
package app.ads2

class AdaptersController(val dispatcher: Dispatcher, val seatBid: SeatBidRenderer2, val vast: VastRouter, val sdk: Sdk)
