// Placeholder for the Open Measurement script that app.ads2.RawResourceReader reads (resource id 2131951627): it does nothing.
