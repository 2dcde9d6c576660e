/*
 * Defines two API sources with integer codes and a code-to-source lookup filled when the companion
 * initializes.
 */
package app.api

enum class ApiSource(val code: Int) {
    TIKTOK_API(0),
    TIKTOK_CRAWLER(1);

    companion object {
        val BY_CODE = HashMap<Int, ApiSource>()

        init {
            values().forEach {
                BY_CODE[it.code] = it
            }
        }
    }
}
