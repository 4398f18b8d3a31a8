package app.report

/**
 * A crash report ready to send.
 */
class ReportBundle
