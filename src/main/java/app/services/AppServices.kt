package app.services

/** The app's services as the camera screen looks them up (ServiceLookupLambda kind 1). */
class AppServices
