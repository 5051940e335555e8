package report

/**
 * A section header of the report's lists: what the state mappers and header providers hand out.
 */
interface ReportHeaderItem
