package locationpermission

/** Whether location may be captured: the experiment's request filter that the capture screens inject. */
typealias AllowCapture = app.experiment.RequestFilter
