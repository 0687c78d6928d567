package profiles

/**
 * The extras the report-misuse wizard opens with: which wizard (report a profile, or report misuse
 * by it), its title naming the profile, and the name itself.
 */
object ReportPropertiesBuilder {
    fun forReport(name: DisplayNameHolder): Map<String, String> = build("report", "Report ${name.displayName}", name)

    fun forMisuse(name: DisplayNameHolder): Map<String, String> =
        build("misuse", "Report misuse by ${name.displayName}", name)

    private fun build(type: String, title: String, name: DisplayNameHolder) =
        mapOf("wizard_type" to type, "title" to title, "display_name" to name.displayName)
}
