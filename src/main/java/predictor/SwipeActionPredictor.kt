package predictor

/** The daily-recommendation stack asks the same predictor under these names. */
typealias SwipeActionPredictor = SwipePredictor

typealias SwipeActionRequest = PredictionInput
