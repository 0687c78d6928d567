package eventhandling

/** The experiment module's names for the deep-link Base64 helper and the experiment tracker. */
typealias Base64Encoder = bi0.Base64Helper
typealias DefaultBase64Encoder = bi0.Base64Helper
typealias Tracking = kh0.ExperimentTracker
typealias DefaultTracking = kh0.PipelineExperimentTracker

/** One handler of the experiment config's events; nothing reads them yet. */
interface EventHandler

class PayloadEventHandler(base64: Base64Encoder) : EventHandler

class TrackingEventHandler(base64: Base64Encoder, tracking: Tracking) : EventHandler

class BatchEventHandler(base64: Base64Encoder) : EventHandler
