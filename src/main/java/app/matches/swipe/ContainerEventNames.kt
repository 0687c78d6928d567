package app.matches.swipe

/** The container screen's names for the router's events. */
typealias ShowJustJoinUpgradeToConnectEvent = ShowJustJoinUpgradeToConnect
typealias StartReportMisuseWizardEvent = StartReportMisuseWizard
