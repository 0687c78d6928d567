package reportblock

/** Who is being reported or blocked, as the report-misuse screen names the profile. */
data class ReportBlockMeta(val displayName: String)

/** The report and block helpers under the second-version card's name. */
typealias ReportBlockHelper = report.ReportMisuseUtils

/** Hears the block dialog's choice under the second-version card's name. */
typealias BlockConfirmationListener = report.BlockDialogListener
