package app.result

/** The outcome of a call: DataResult on success, ErrorResult on failure. */
interface ResultModel
