/*
 * Internal scan types, each reachable by an integer index through at(), which falls back to
 * SelromexBasic for any out-of-range index.
 */
package ai.selromex.tcheksdk.domain

internal enum class InternalSelromexScanType {
    SelromexBasic,
    SelromexOne,
    SelromexLiveApi,
    Selromex360,
    /**
     * The semicolon closes the entry list, which Kotlin requires before the companion object.
     */
    SelromexApp;

    companion object {
        /**
         * Maps 0 to 4 in declaration order; any other index, negatives included, yields
         * SelromexBasic.
         */
        fun at(index: Int): InternalSelromexScanType {
            return when(index) {
                0 -> SelromexBasic
                1 -> SelromexOne
                2 -> SelromexLiveApi
                3 -> Selromex360
                4 -> SelromexApp
                else -> SelromexBasic
            }
        }
    }
}
